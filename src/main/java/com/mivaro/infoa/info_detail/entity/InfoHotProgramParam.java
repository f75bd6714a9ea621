/*
 * Describes a GET request for the hot-program data of one competition. The host comes from
 * UrlConfig, the action path is built from the four public fields, and the response is parsed as
 * InfoHotProgramResult. competitionId has no default, so it should be set before getAction runs.
 */
package com.mivaro.infoa.info_detail.entity;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.result.InfoHotProgramResult;

public class InfoHotProgramParam extends JGetParams {

    /**
     * 类型 android
     */
    public String apptype ="android";
    /**
     * 版本号
     */
    public String appversion = AppUtils.getVersionName();

    public String iversion = "1.0";

    /**
     * 赛事Id
     */
    public  String competitionId;

    @Override
    public String getHost() {
        return  UrlConfig.clientBasePath;
    }

    @Override
    public String getAction() {
        // With appversion "V" and competitionId "55" this gives
        // "/vedio/detail/match/android/V/1.0/55.htm"; a null competitionId ends the path in
        // "null.htm".
        return String.format("/vedio/detail/match/%s/%s/%s/%s.htm", apptype, appversion, iversion,competitionId);
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoHotProgramResult.class;
    }
}
