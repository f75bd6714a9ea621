/*
 * Describes a GET request to the same live-center match endpoint that the competition request
 * uses, here keyed by a single matchId with the app identity and json format preset. The response
 * is read as InfoMatchResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.InfoMatchResult;

public class InfoMatchParam extends JGetParams {

    public String ppi;
    public String appplt = "aph";
    public String appid = "pptv.aphone.sports";
    public String appver = AppUtils.getVersionName();
    public String format = "json";
    /**
     * matchId is an int, so it stays 0 until it is assigned.
     */
    public int matchId;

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
