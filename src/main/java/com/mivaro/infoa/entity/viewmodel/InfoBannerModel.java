/*
 * Scrolling top banner holding a list of banner items and a recommend flag. Setting its channel
 * pushes the same channel object down to every item in the list at that moment.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.util.List;

/**
 * 顶部滚动图标
 */
public class InfoBannerModel extends InfoBaseModel {
    private List<InfoItemBannerModel> itemModelBanners;
    private boolean isRecommend;

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public List<InfoItemBannerModel> getItemModelBanners() {
        return itemModelBanners;
    }

    public void setItemModelBanners(List<InfoItemBannerModel> itemModelBanners) {
        this.itemModelBanners = itemModelBanners;
    }

    @Override
    public ChannelModel getChannelModel() {
        return channelModel;
    }

    /**
     * Items assigned later through setItemModelBanners do not receive the channel, so the list
     * should be set before this call; a null list skips propagation.
     */
    @Override
    public void setChannelModel(ChannelModel channelModel) {
        this.channelModel = channelModel;
        if (itemModelBanners != null){
            for (InfoItemBannerModel itemModelBanner : itemModelBanners) {
                itemModelBanner.setChannelModel(channelModel);
            }
        }
    }
}
