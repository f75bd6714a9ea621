/*
 * Builds a refresh request from a channel id, subject id and version timestamp. getAction puts
 * them together with a fixed app type, the app version and a fixed interface version into the
 * subjectChannelInfoRefresh path, which is sent to UrlConfig.snsisApiBaseUrl with
 * InfoDataFlowResult as result type.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;

public class InfoCommonRefreshParam extends JGetParams {
    public String apptype = "android";
    /*app版本*/
    public String appversion = AppUtils.getVersionName();
    /**
     * A fixed literal that fills the third path slot.
     */
    public String iversion = "1.2";
    /*频道id*/
    public String channelId;
    /*专题id*/
    public String subjectId;
    /*版本时间戳*/
    public String versionTimestamp;

    /**
     * 通用模板par
     *
     * @param channelId        频道id
     * @param subjectId        专题id
     * @param versionTimestamp 版本时间戳
     */
    public InfoCommonRefreshParam(String channelId, String subjectId, String versionTimestamp) {
        // No checks, so null values are kept and later appear as the text null in the path.
        this.channelId = channelId;
        this.subjectId = subjectId;
        this.versionTimestamp = versionTimestamp;
    }

    public String getAction() {
        // The path order is apptype, appversion, iversion, channelId, subjectId, versionTimestamp.
        // For example, channel 12, subject 5, timestamp 0 and version 3.0 give
        // /snsis-web/client/subjectChannelInfoRefresh/android/3.0/1.2/12/5/0.htm.
        return String.format("/snsis-web/client/subjectChannelInfoRefresh/%s/%s/%s/%s/%s/%s.htm",
                apptype,appversion,iversion,channelId,subjectId, versionTimestamp);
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
