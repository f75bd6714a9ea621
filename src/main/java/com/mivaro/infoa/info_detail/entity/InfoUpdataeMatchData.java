/*
 * Holds the changed parts of a match video page on top of InfoBaseDetailData: title, cover, intro
 * text, creation time, comment, praise and play counts, and like and collection flags. Every field
 * has a getter and a setter, so a caller can build the object from fresh data and update single
 * fields later.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** The changed parts of a match video page: title, cover, counts and flags. */
public class InfoUpdataeMatchData extends InfoBaseDetailData implements Serializable {
    private String videoTitle;
    private String cover;
    private String introContent;
    private String createTime;
    private int commentNum;
    private int praiseNum;
    /**
     * playNum is a long while the other counts are ints.
     */
    private long playNum;
    /**
     * Both flags are ints rather than booleans, so callers compare them to numbers; their values
     * are not defined here.
     */
    private int likeFlag;
    private int collectionFlag;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroContent() {
        return introContent;
    }

    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getPlayNum() {
        return playNum;
    }

    public void setPlayNum(long playNum) {
        this.playNum = playNum;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }
}
