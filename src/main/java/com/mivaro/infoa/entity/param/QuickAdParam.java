/*
 * Describes a GET request for ads on the host in UrlConfig.deAsUrl, decoded into QuickAdResult.
 * Replies go through a DefaultArrayParser instead of whatever parser the base class would supply.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultArrayParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.QuickAdResult;

public class QuickAdParam extends JGetParams {
    public String title;
    public String count;
    public String dpid;
    public String imgflag;
    public String style;
    /**
     * These three are fixed defaults, not constructor arguments, so a caller can change them only
     * by assigning the fields.
     */
    public String pos = "510080";
    public String os = "android";
    public String platform = "32";

    /**
     * Sets only title and count; dpid, imgflag and style stay null until the caller assigns them.
     */
    public QuickAdParam(String title, String count) {
        this.title = title;
        this.count = count;
    }

    @Override
    public String getAction() {
        return "/ikandelivery/ipadad";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return QuickAdResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.deAsUrl;
    }

    @Override
    public IParser getParser() {
        return new DefaultArrayParser();
    }
}
