/*
 * Data holder for a fixed-position ad item in the feed. It stores the ad image, title, jump type
 * and jump URL, plus a news type and video ids. It extends InfoItemCommonModel and overrides only
 * the show-label accessors, which keep the label in a field of its own. All other methods read or
 * write one field without checks.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

/**
 * <p>
 * 固定位item model[信息流广告]
 */
public class InfoItemFixedPositionModel extends InfoItemCommonModel {
    private String advImgUrl;
    /**
     * advJumpType is a raw int with no values defined in this class, and it defaults to 0.
     */
    private int advJumpType;
    private String advJumpUrl;
    private String advTitle;
    private int newsType;
    private String vedioSetId;
    private String videoId;
    private String showLabel;

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvImgUrl(final String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

    public int getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(final int advJumpType) {
        this.advJumpType = advJumpType;
    }

    public String getAdvJumpUrl() {
        return advJumpUrl;
    }

    public void setAdvJumpUrl(final String advJumpUrl) {
        this.advJumpUrl = advJumpUrl;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(final int newsType) {
        this.newsType = newsType;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(final String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }
    /**
     * This override keeps the label in this class's showLabel field, so the supertype's versions
     * are replaced for this type.
     */
    @Override
    public String getShowLabel() {
        return showLabel;
    }

    @Override
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }
}
