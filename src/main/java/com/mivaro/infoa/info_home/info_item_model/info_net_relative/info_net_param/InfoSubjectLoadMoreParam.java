/*
 * Builds a page request for a subject channel. The channel id, page number and version timestamp
 * fill UrlConfig.specialChannelUpRefreshFormat, which is sent to UrlConfig.snsisApiBaseUrl with
 * InfoDataFlowResult as result type.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;

public class InfoSubjectLoadMoreParam extends JGetParams {
    /*频道id*/
    public String channelId;
    /*页码*/
    public int pageNum;
    /*版本时间戳*/
    public String versionTimestamp;

    /**
     * 专题频道
     * @param channelId 频道id
     * @param pageNum 页码
     * @param versionTimestamp 版本时间戳
     */
    public InfoSubjectLoadMoreParam(String channelId, int pageNum, String versionTimestamp) {
        this.channelId = channelId;
        // Not range-checked, so any int, including 0 or a negative, goes into the path.
        this.pageNum = pageNum;
        this.versionTimestamp = versionTimestamp;
    }

    public String getAction() {
        // The arguments are passed in the order channelId, pageNum, versionTimestamp. A template
        // with fewer placeholders silently drops the later values, and a %d in the first or third
        // slot would throw, since those are strings.
        return String.format(UrlConfig.specialChannelUpRefreshFormat, channelId, pageNum, versionTimestamp);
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
