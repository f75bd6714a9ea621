/*
 * Builds a GET ad request for a subject page, with the same host, path and array parser as
 * AdDetailParam and AdSpecialDetailResult as the result type. pos and count have fixed defaults.
 * subjectid, sid, competition, match and dpid start as null and are left for the caller to fill.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultArrayParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AdSpecialDetailResult;

public class AdSpecialParam extends JGetParams {
    /**
     * 需要的广告数量
     */
    public String count = "1";

    /**
     * 广告位关联id
     */
    public String pos = "510088";
    /**
     * 平台
     */
    public String platform = "32";
    /**
     * Unlike AdProgramParam, which reads the device IMEI on construction, dpid has no default
     * here.
     */
    public String dpid;
    public String os = "android";
    /**
     * 唯一标识
     */
    public String subjectid;
    public String sid;
    public String competition;
    public String match;

    @Override
    public String getAction() {
        return "/ikandelivery/ipadad";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AdSpecialDetailResult.class;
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
