package com.mivaro.infoa.info_home.info_item_view.subbanner_view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.view.cardview.MZBannerView;

/**
 * The banner of the home feed: MZBannerView over the feed's banner model, whose turning the list
 * player stops and resumes around a banner video.
 */
public class InfoMZBannerView extends MZBannerView {

    private InfoItemAllBaseModel bannerData;

    public InfoMZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(InfoItemAllBaseModel bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * pause and start turn MZBannerView's paging off and on; the list player stops it while a
     * banner video plays and resumes it afterwards.
     */
    public void pauseScroll() {
        pause();
    }

    public void resumeScroll() {
        start();
    }

    /**
     * A banner page of the feed that can play its video in place.
     */
    public interface BannerItemView {
        /**
         * The video the list player plays in place for this page.
         */
        VideoInfo getVideo();

        InfoItemBannerSubBaseModel getItem();
    }
}
