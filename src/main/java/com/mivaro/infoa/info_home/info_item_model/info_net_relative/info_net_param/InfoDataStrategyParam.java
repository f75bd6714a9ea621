/*
 * Describes a request to UrlConfig.recommendUserNewsPath on UrlConfig.snsisApiBaseUrl, with
 * InfoDataStrategyResult as the result type. There is no constructor that sets fields, so callers
 * assign each public field directly, and any left unset stays null.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataStrategyResult;

public class InfoDataStrategyParam extends JGetParams {

    /**
     * None of these fields is read by the methods here, because getAction returns the fixed path
     * constant.
     */
    public String username;//当前登录用户
    public String contentId;//新闻ID
    public String contentType;//类型
    public String appversion;//app版本
    public String iversion;
    public String apptype;//app类型
    public String pptvVisitId;//匿名设备ID

    public String getAction() {
        return UrlConfig.recommendUserNewsPath;
    }

    public Class<? extends IResult> getResultClass() {
        return InfoDataStrategyResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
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
}
