/*
 * Holds one quick-watch video: an id, title, cover image and duration as strings, plus amv and
 * isRm, all read through getters only.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One quick-watch video. */
public class InfoQuickData implements Serializable {
    private String videoId;
    private String title;
    private String coverImg;
    private String duration;
    private String amv;
    /**
     * isRm is an int, not a boolean, so callers compare it to numbers.
     */
    private int isRm;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDuration() {
        return duration;
    }

    public String getAmv() {
        return amv;
    }

    public int getIsRm() {
        return isRm;
    }
}
