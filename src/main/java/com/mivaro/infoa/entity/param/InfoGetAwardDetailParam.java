/*
 * Describes a GET request for award details, sent to UrlConfig.snspsUrl with the reply read as
 * InfoRedPacketsDetailResult. getExtFlag and getExtFlag2 both return false, and the device id is
 * taken only through the constructor.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;

public class InfoGetAwardDetailParam extends JGetParams {
    public String deviceId;

    public InfoGetAwardDetailParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAction() {
        return "/snsps-web/promotion/award/getAwardDetail.htm";
    }

    public Class<? extends IResult> getResultClass() {
        return InfoRedPacketsDetailResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.snspsUrl;
    }

    @Override
    public boolean getExtFlag() {
        return false;
    }

    @Override
    public boolean getExtFlag2() {
        return false;
    }
}
