/*
 * One expert entry in the recommended-experts module: the author's id, nickname, avatar, intro
 * text, a link with an int link type, and whether the current user follows the author. It is a
 * plain data holder with getter and setter pairs.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelRecommendAuthorItem extends InfoItemModelBase {
    private String authorUrl;
    private int authorUrlType;
    private String authorId;//专家ID
    private String authorName;//专家昵称
    private String headPic;//专家头像
    private String introductionRemark;//专家简介
    /**
     * Read by isFollowed and written by setFollowed, both working on this one field; a newly built
     * entry reports false until setFollowed(true) is called.
     */
    private boolean isFollowed = false;//默认 false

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
        this.isFollowed = followed;
    }
}
