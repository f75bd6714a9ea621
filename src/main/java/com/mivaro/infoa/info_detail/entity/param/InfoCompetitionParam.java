/*
 * Describes a GET request to the live-center match endpoint for one competition, paged by pageNum
 * and pageSize. Its fields preset the app identity and json format, and season defaults to -1 and
 * pageSize to 30. The response is read as InfoMatchResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.InfoMatchResult;

public class InfoCompetitionParam extends JGetParams {

    public String ppi;
    public String appplt = "aph";
    public String appid = "pptv.aphone.sports";
    public String appver = AppUtils.getVersionName();
    public int season = -1;
    public String format = "json";

    public int competitionId;
    public int pageSize = 30;
    public int pageNum;


    @Override
    public String getHost() {
        return UrlConfig.livecenterBaseUrl;
    }

    @Override
    public String getAction() {
        return "/v1/sdsp/match";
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
        return InfoMatchResult.class;
    }
}
