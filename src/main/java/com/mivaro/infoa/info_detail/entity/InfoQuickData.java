package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One quick-watch video. */
public class InfoQuickData implements Serializable {
    private String videoId;
    private String title;
    private String coverImg;
    private String duration;
    private String amv;
    private int isRm;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAmv() {
        return amv;
    }

    public void setAmv(String amv) {
        this.amv = amv;
    }

    public int getIsRm() {
        return isRm;
    }

    public void setIsRm(int isRm) {
        this.isRm = isRm;
    }
}
