/*
 * Plain data holder for one ad entry in a banner-style slot. It extends InfoItemBannerSubBaseModel
 * and overrides that class's cover, title and show-label accessors with fields of its own. Apart
 * from those overrides, each method only reads or writes one field with no checks or defaults, so
 * an unset string stays null and isVideo stays false.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;

public class InfoItemAdModel extends InfoItemBannerSubBaseModel {
    private boolean isVideo;
    private String posid;
    private String contentCover;
    private String contentTitle;
    private String link;
    private String deeplink;
    private String start;
    private String click;
    private String play;
    private String video;
    /**
     * Backs the overridden show-label getter and setter below.
     */
    private String mShowLabel;
    private String sDKmonitor;

    public String getsDKmonitor() {
        return sDKmonitor;
    }

    public void setsDKmonitor(final String sDKmonitor) {
        this.sDKmonitor = sDKmonitor;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(final String posid) {
        this.posid = posid;
    }

    public void setIsVideo(final boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getVideo() {
        return video;
    }

    /**
     * This overload takes a String and stores it in video, not isVideo. The boolean flag is
     * changed only by the boolean overload above, so a call with a string never alters what
     * isVideo() returns.
     */
    public void setIsVideo(final String video) {
        this.video = video;
    }

    /**
     * The cover and title overrides keep their values in this class's own fields, so callers
     * holding the supertype read and write these fields for this type.
     */
    @Override
    public String getContentCover() {
        return contentCover;
    }

    @Override
    public void setContentCover(final String contentCover) {
        this.contentCover = contentCover;
    }

    @Override
    public String getContentTitle() {
        return contentTitle;
    }

    @Override
    public void setContentTitle(final String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(final String deeplink) {
        this.deeplink = deeplink;
    }

    public String getStart() {
        return start;
    }

    public void setStart(final String start) {
        this.start = start;
    }

    public String getClick() {
        return click;
    }

    public void setClick(final String click) {
        this.click = click;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(final String play) {
        this.play = play;
    }

    @Override
    public void setShowLabel(String showLabel) {
        mShowLabel = showLabel;
    }

    @Override
    public String getShowLabel() {
        return mShowLabel;
    }
}
