/*
 * Builds a GET ad request for a program page. It uses the same host, path and array parser as the
 * other ad params, but maps the reply to AdSpecialDetailResult. The title comes from the
 * constructor and the placement id has a fixed default. dpid is filled from DeviceUtils with the
 * InfoaApplication context each time an instance is created, so that context must exist before
 * construction.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultArrayParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.AdSpecialDetailResult;

import java.util.HashMap;

public class AdProgramParam extends JGetParams {
    /**
     * 接口参数params
     */
    HashMap<String, String> params = new HashMap<String, String>();

    /**
     * 需要的广告数量
     */
    public String count = "1";
    /**
     * 请求标签
     */
    public String title;

    /**
     * 广告位关联id
     */
    public String pos = "510091_510092";
    /**
     * 平台
     */
    public String platform = "32";
    /**
     * 设备IMEI
     */
    public String dpid = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
    public String os = "android";

    public AdProgramParam(String title) {
        // The title is the only value taken from the caller; pos keeps "510091_510092" unless it
        // is reassigned after construction.
        this.title = title;
    }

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
