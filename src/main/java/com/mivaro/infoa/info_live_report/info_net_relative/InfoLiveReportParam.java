/*
 * Describes the GET request for live report content. The host comes from UrlConfig.snsisApiBaseUrl
 * and the path from getAction, and the response class is InfoLiveReportResult. The public fields
 * carry the app type, version, user name and device id, plus the label id and type given to the
 * constructor. Both ext flags are returned as true.
 */
package com.mivaro.infoa.info_live_report.info_net_relative;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_live_report.info_net_relative.result.InfoLiveReportResult;

public class InfoLiveReportParam extends JGetParams {

    /**
     * These fields are filled when each instance is created, so they reflect the user and device
     * at that moment. If PPUserAccessManager.getUser() returns null, construction throws
     * NullPointerException.
     */
    public String apptype = "Android";
    public String appversion = AppUtils.getVersionName();
    public String username = PPUserAccessManager.getUser().getName();
    public String pptvVisitId = DeviceUtils.getDeviceImei(InfoaApplication.getContext());

    public String labelId;
    public String labelType;

    /**
     * Both values are stored exactly as passed, including null.
     */
    public InfoLiveReportParam(String id, String type){
        labelId = id;
        labelType = type;
    }

    public String getAction() {
        return "/snsis-web/client/matchReport/queryContent.htm";
    }

    public Class<? extends IResult> getResultClass() {
        return InfoLiveReportResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
