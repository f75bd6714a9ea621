/*
 * Describes a match request to UrlConfig.livecenterBaseUrl with action /v1/sdsp/match and
 * InfoHomeMatchResult as the result type. The caller sets matchId and ppi, while terminal type,
 * app id, app version and format start with defaults.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoHomeMatchResult;

public class InfoHomeMatchParam extends JGetParams
{

    public String matchId ;

    public String ppi ;

    //终端类型
    public String appplt = "aph" ;

    //终端软件标识
    public String appid = "pptv.aphone.sports" ;

    //终端软件版本
    public String appver = AppUtils.getVersionName() ;

    //返回格式
    public String format = "json" ;

    @Override
    public String getHost ()
    {
        return UrlConfig.livecenterBaseUrl ;
    }

    public String getAction ()
    {
        return "/v1/sdsp/match" ;
    }

    public Class<? extends IResult> getResultClass ()
    {
        return InfoHomeMatchResult.class ;
    }

    /**
     * Only getExtFlag2 is overridden here, so getExtFlag keeps whatever JGetParams returns.
     */
    @Override
    public boolean getExtFlag2 ()
    {
        return true ;
    }
}
