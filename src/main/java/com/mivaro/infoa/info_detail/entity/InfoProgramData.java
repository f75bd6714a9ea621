package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One episode of a programme. */
public class InfoProgramData implements Serializable {
    private String contentId;
    private String contentTitle;
    private String contentCover;
    private String contentLengthTime;
    private long playNum;
    private int type;
    private boolean playing;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentLengthTime() {
        return contentLengthTime;
    }

    public void setContentLengthTime(String contentLengthTime) {
        this.contentLengthTime = contentLengthTime;
    }

    public long getPlayNum() {
        return playNum;
    }

    public void setPlayNum(long playNum) {
        this.playNum = playNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
