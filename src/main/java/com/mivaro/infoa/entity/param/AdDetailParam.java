/*
 * Describes one GET request for ad placements. The constructor takes the placement id, and the
 * public fields hold the request values, with defaults for platform, OS and ad count. The
 * overrides choose the host from UrlConfig.deAsUrl, the ipadad path, AdDetailResult as the result
 * type and an array parser.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultArrayParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AdDetailResult;

/**
 * 广告 接口
 */
public class AdDetailParam extends JGetParams {

    public AdDetailParam(String pos) {
        // The placement id is the only value the constructor needs; every other field stays null
        // or keeps its default until a caller assigns it.
        this.pos = pos;
    }

    /**
     * 请求标签
     */
    public String title;
    /**
     * 广告位版本号
     */
    public String imgflag;

    public String sid;

    public String style;

    public String dpid;

    /**
     * 广告位关联id
     */
    public String pos;
    /**
     * 平台
     */
    public String platform = "32";

    public String os = "android";

    /**
     * 需要的广告数量
     */
    public String count = "1";

    @Override
    public String getAction() {
        return "/ikandelivery/ipadad";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return AdDetailResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.deAsUrl;
    }

    @Override
    public IParser getParser() {
        // Each call returns a new DefaultArrayParser instance rather than a shared one.
        return new DefaultArrayParser();
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }
}
