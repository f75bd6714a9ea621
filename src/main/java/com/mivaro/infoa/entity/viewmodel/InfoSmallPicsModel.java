/*
 * Holds a three-small-pictures item on top of InfoBaseModel: a list of cover strings, an
 * aggregation count kept as text, duration text, an int play count and a video id. setCovers
 * stores the caller's list itself, so later changes to that list show here.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;
import java.util.List;

/** A content shown with three small pictures. */
public class InfoSmallPicsModel extends InfoBaseModel implements Serializable {
    public List<String> covers;
    public String aggregationCount;
    public String duration;
    public int playCount;
    public String videoId;

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public void setAggregationCount(String aggregationCount) {
        this.aggregationCount = aggregationCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
