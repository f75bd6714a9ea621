/*
 * A serializable large-picture feed item that adds counts, duration and an external author, all as
 * strings exactly as received; its fields are public, so they can be set with or without the
 * accessors.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 大图
 */
public class InfoLargePicModel extends InfoBaseModel implements Serializable {
    public String aggregationCount;
    /**
     * 播放时长
     */
    public String duration;
    /**
     * 外部作者
     */
    public String externalAuthor;

    /**
     * Has no accessors and is read or written only as the public field.
     */
    public String playCount;

    public String getExternalAuthor() {
        return externalAuthor;
    }

    public void setExternalAuthor(String externalAuthor) {
        this.externalAuthor = externalAuthor;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAggregationCount() {
        return aggregationCount;
    }

    public void setAggregationCount(String aggregationCount) {
        this.aggregationCount = aggregationCount;
    }


}
