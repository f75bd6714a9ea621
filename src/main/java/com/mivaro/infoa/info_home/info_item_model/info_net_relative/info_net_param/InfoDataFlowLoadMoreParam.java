/*
 * Builds the request for one more page of a channel feed. The channel id, page number and version
 * timestamp go straight into a fixed path under UrlConfig.snsisApiBaseUrl, and the response type
 * is InfoDataFlowResult.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;

/**
 * 频道数据流上拉加载
 */
public class InfoDataFlowLoadMoreParam extends JGetParams {
    /**
     * 频道id
     */
    public String channelId;
    /**
     * 页码
     */
    public int pageNum;
    /**
     * 版本时间戳
     */
    public String versionTimestamp;

    /**
     * 上拉加载参数
     *
     * @param channelId        频道id
     * @param pageNum          页码
     * @param versionTimestamp 版本时间戳
     */
    public InfoDataFlowLoadMoreParam(String channelId, int pageNum, String versionTimestamp) {
        this.channelId = channelId;
        // pageNum is not range-checked, so 0 or a negative number is formatted as is.
        this.pageNum = pageNum;
        this.versionTimestamp = versionTimestamp;
    }

    public String getAction() {
        // For example, channel 7, page 2 and timestamp 100 give
        // /snsis-web/client/channelContentUpRefresh/7/2/100.htm. A null id or timestamp is written
        // as null.
        return String.format("/snsis-web/client/channelContentUpRefresh/%s/%s/%s.htm", channelId, pageNum, versionTimestamp);
    }

    public Class<? extends IResult> getResultClass() {
        return InfoDataFlowResult.class;
    }

    /**
     * Set host for the request
     *
     * @return url host
     */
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
