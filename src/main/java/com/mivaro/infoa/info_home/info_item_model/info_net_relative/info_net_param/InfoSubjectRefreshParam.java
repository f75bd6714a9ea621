/*
 * Builds a subject refresh request from a channel id and version timestamp plus fixed app type,
 * app version and interface version. These fill UrlConfig.subjectInfoRefreshFormat under
 * UrlConfig.snsisApiBaseUrl, with InfoDataFlowResult as result type.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;

public class InfoSubjectRefreshParam extends JGetParams {
    public String apptype = "android";
    /*app版本*/
    public String appversion = AppUtils.getVersionName();
    /**
     * This literal is 1.1, while the other refresh params here use 1.0 or 1.2, so each request
     * sends its own fixed value.
     */
    public String iversion = "1.1";
    /*频道id*/
    public String channelId;
    /*版本时间戳*/
    public String versionTimestamp;

    /**
     * No subject id is taken, unlike InfoThemeRefreshParam. Only channel and timestamp vary per
     * request, and both are stored without checks.
     */
    public InfoSubjectRefreshParam(String channelId, String versionTimestamp) {
        this.channelId = channelId;
        this.versionTimestamp = versionTimestamp;
    }

    /**
     * The template is filled in the order apptype, appversion, iversion, channelId,
     * versionTimestamp; UrlConfig.subjectInfoRefreshFormat must have five matching placeholders.
     */
    public String getAction() {
        return String.format(UrlConfig.subjectInfoRefreshFormat, apptype,appversion,iversion,channelId,versionTimestamp);
    }

    public Class<? extends IResult> getResultClass() {
        return InfoDataFlowResult.class;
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
