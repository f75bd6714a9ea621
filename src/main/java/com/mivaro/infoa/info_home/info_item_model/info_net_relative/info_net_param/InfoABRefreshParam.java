/*
 * Reuses InfoContinueRefreshParam's constructor defaults, host, result class and flags. Only
 * getAction is overridden: it fills a different path with the same seven values in the same order.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

public class InfoABRefreshParam extends InfoContinueRefreshParam {
    public InfoABRefreshParam(String channelId) {
        super(channelId);
    }

    @Override
    public String getAction() {
        return String.format("/snsis-web/client/ABHotChannelInfoRefresh/%s/%s/%s/%s/%s/%s/%s.htm",
                                channelId,strategyCode,apptype,appversion,iversion,pptvVisitId,logonAccId);
    }
}
