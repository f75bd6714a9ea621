package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** Posted on RxBus when the comment count or the content id of a video page changes; commentNum -1 means unchanged. */
public class InfoUpdateDataForRxBus implements Serializable {
    private String id;
    private int commentNum;
    /**
     * idChange starts false and commentNum starts at 0, not -1, so set -1 explicitly when the
     * count has not changed.
     */
    private boolean idChange;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isIdChange() {
        return idChange;
    }

    public void setIdChange(boolean idChange) {
        this.idChange = idChange;
    }
}
