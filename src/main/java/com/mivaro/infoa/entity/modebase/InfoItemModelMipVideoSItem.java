/*
 * One video of a set row, holding the collection and video ids, a cover, an int content type, a UI
 * style and a browsed flag. getAction builds the tap target from the video and collection ids the
 * first time it is asked, and keeps it for later calls. setCollectionId has no getter, so the
 * collection id is only read when that action is built.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/** One video of a video set row; a tap opens the video in its set. */
public class InfoItemModelMipVideoSItem extends InfoItemModelBase {

    private String collectionId;
    private String cover;
    private int contentType;
    private String videoId;
    private int uiStyle;
    private boolean browsed;

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public boolean isBrowsed() {
        return browsed;
    }

    public void setBrowsed(boolean browsed) {
        this.browsed = browsed;
    }

    /**
     * Builds the action once and caches it in the inherited action field. Later changes to videoId
     * or collectionId therefore do not reach an action that has already been built. For example,
     * videoId v1 and collectionId c1 give a link from the news detail address carrying vid v1,
     * content type 5 and collection c1, with the target native. The content type in the link is
     * always the literal 5, whatever the contentType field holds.
     */
    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/detail/?").setVid(videoId)
                    .setContentType("5").setCollectionId(collectionId);
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
