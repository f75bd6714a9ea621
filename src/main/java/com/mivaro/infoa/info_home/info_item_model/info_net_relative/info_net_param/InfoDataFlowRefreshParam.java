/*
 * Takes the same three inputs as InfoCommonRefreshParam but formats them into the
 * hotChannelInfoRefreshNew path, with channelId first instead of fourth. The host, result type and
 * both flags match the other refresh params.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;

public class InfoDataFlowRefreshParam extends JGetParams {
    public String apptype = "android";
    /*app版本*/
    public String appversion = AppUtils.getVersionName();
    public String iversion = "1.2";
    /*频道id*/
    public String channelId;
    /*专题id*/
    public String subjectId;
    /*版本时间戳*/
    public String versionTimestamp;

    public InfoDataFlowRefreshParam(String channelId, String subjectId, String versionTimestamp) {
        this.channelId = channelId;
        this.subjectId = subjectId;
        this.versionTimestamp = versionTimestamp;
    }

    public String getAction() {
        // Order is channelId, apptype, appversion, iversion, subjectId, versionTimestamp. For
        // example, channel 12, subject 5, timestamp 0 and version 3.0 give
        // /snsis-web/client/hotChannelInfoRefreshNew/12/android/3.0/1.2/5/0.htm.
        return String.format("/snsis-web/client/hotChannelInfoRefreshNew/%s/%s/%s/%s/%s/%s.htm",
                channelId,apptype,appversion,iversion,subjectId, versionTimestamp);
    }

    public Class<? extends IResult> getResultClass() {
        return InfoDataFlowResult.class;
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
