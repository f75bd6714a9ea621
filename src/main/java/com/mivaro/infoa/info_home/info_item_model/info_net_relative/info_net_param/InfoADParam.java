/*
 * Describes an ad request with a fixed platform, device id and os, plus the title, count and slot
 * id the caller gives. It uses UrlConfig.deAsUrl as host and a fixed action path, names
 * InfoADResult as its result class and supplies a DefaultArrayParser.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultArrayParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoADResult;

public class InfoADParam extends JGetParams {
    /**
     * These initializers run for each new instance, so dpid is read from DeviceUtils with the
     * application context every time an object is built.
     */
    public String platform = "32";
    //终端id,设备号
    public String dpid = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
    //是苹果端还是安卓端
    public String os = "android";
    //兴趣类别
    public String title;
    //要拉取的广告条数
    public int count;
    //广告位ID
    public String pos;

    /**
     * Nothing is checked here: a count of 0 or below is kept as given, and a null title or pos is
     * stored as null.
     */
    public InfoADParam(String title, int count, String pos) {
        this.title = title;
        this.count = count;
        this.pos = pos;
    }

    public String getAction() {
        return "/ikandelivery/ipadad";
    }

    public Class<? extends IResult> getResultClass() {
        return InfoADResult.class;
    }

    /**
     * Set host for the request
     *
     * @return url host
     */
    @Override
    public String getHost() {
        return UrlConfig.deAsUrl;
    }

    @Override
    public boolean getExtFlag ()
    {
        return true ;
    }

    @Override
    public boolean getExtFlag2 ()
    {
        return true ;
    }

    @Override
    public IParser getParser ()
    {
        // Each call returns a new parser, not a shared one.
        return new DefaultArrayParser() ;
    }
}
