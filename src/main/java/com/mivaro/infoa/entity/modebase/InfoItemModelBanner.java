/*
 * Groups a list of banner items with a recommend flag and keeps their channel model in step with
 * its own. setChannelModel stores the model through the base class and then copies it onto every
 * item already in the list, so the list must be set first; items added afterwards do not receive
 * it.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

public class InfoItemModelBanner extends InfoItemModelBase {

    private boolean isRecommend;
    /**
     * May be null; setChannelModel checks for that before iterating.
     */
    private List<InfoItemModelBannerItem> itemModelBanners;

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }


    public List<InfoItemModelBannerItem> getItemModelBanners() {
        return itemModelBanners;
    }

    public void setItemModelBanners(List<InfoItemModelBannerItem> itemModelBanners) {
        this.itemModelBanners = itemModelBanners;
    }

    @Override
    public ChannelModel getChannelModel() {
        return channelModel;
    }

    @Override
    public void setChannelModel(ChannelModel channelModel) {
        // The base setter runs first so this banner holds the model even when the item list is
        // null.
        super.setChannelModel(channelModel);
        if (itemModelBanners != null) {
            for (InfoItemModelBannerItem itemModelBannerItem : itemModelBanners) {
                itemModelBannerItem.setChannelModel(channelModel);
            }
        }
    }
}
