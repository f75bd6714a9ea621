/*
 * POST request that reports a promotion award for a device to snspsUrl, parsed into
 * InfoRedPacketsReportResult. The device id comes from the constructor, while detect and dfpToken
 * are set afterwards.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoRedPacketsReportResult;

/**
 * 上报 推广信息 接口
 */
public class InfoAwardReportParam extends JPostParams {
    /**
     * deviceId 设备ID
     */
    public String deviceId;

    public String detect;
    /**
     * 采集令牌
     */
    public String dfpToken;

    public InfoAwardReportParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAction() {
        return "/snsps-web/promotion/award/awardReport.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoRedPacketsReportResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.snspsUrl;
    }

    @Override
    public boolean getExtFlag() {
        // Both extension flags are forced to false here, unlike the comment and video params,
        // which return true.
        return false;
    }

    @Override
    public boolean getExtFlag2() {
        return false;
    }
}
