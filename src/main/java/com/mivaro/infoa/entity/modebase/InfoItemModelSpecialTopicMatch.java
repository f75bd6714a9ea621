/*
 * Holds a special-topic block of matches on top of InfoItemModelBase: a channel description and a
 * list of recommended match items, which the setter stores by reference without copying.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

/** The matches of a special topic. */
public class InfoItemModelSpecialTopicMatch extends InfoItemModelBase {

    private String channelDes;
    private List<InfoItemModelRecommendMatchItem> recommendMatchesList;

    public void setChannelDes(String channelDes) {
        this.channelDes = channelDes;
    }

    public void setRecommendMatchesList(List<InfoItemModelRecommendMatchItem> recommendMatchesList) {
        this.recommendMatchesList = recommendMatchesList;
    }
}
