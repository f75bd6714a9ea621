/*
 * Plain holder for an int author type and a string video title and author id, set and read back
 * through paired accessors with no checks.
 */
package com.mivaro.infoa.info_detail.entity;

/**
 * classname: InfoCommentNeed
 */
public class InfoCommentNeed {
    /**
     * Stays 0 until set, because the field has no initializer.
     */
    private int authorType;
    private String videoTitle;
    private String authorId;

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }
    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
}
