/*
 * Holds the display data for one recommended author entry in the feed: a link and its link type,
 * an id, a name, a head picture, introduction text and whether the user follows the author. Each
 * field is read and written only through its paired getter and setter, with no checks, so a null
 * string stays null.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;

/**
 * 推荐自媒体号子Item
 */

public class InfoItemModelRecommendAuthorItem extends InfoItemModelBase {

    private String authorUrl;
    /**
     * Stored as a bare int with no range check; it starts at 0 until set.
     */
    private int authorUrlType;
    private String authorId;
    private String authorName;
    private String headPic;
    private String introductionRemark;
    /**
     * Starts false, so a new entry reads as not followed until setFollowed(true) is called; the
     * accessor pair is isFollowed/setFollowed.
     */
    private boolean isFollowed = false;

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public int getAuthorUrlType() {
        return authorUrlType;
    }

    public void setAuthorUrlType(int authorUrlType) {
        this.authorUrlType = authorUrlType;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIntroductionRemark() {
        return introductionRemark;
    }

    public void setIntroductionRemark(String introductionRemark) {
        this.introductionRemark = introductionRemark;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }
}
