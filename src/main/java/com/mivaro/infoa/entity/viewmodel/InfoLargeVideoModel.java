/*
 * Holds a large-picture video item on top of InfoBaseModel: duration text, an int play count, a
 * share URL and a video id, as public fields that the setters also write.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/** A video shown with a large picture. */
public class InfoLargeVideoModel extends InfoBaseModel implements Serializable {
    public String duration;
    public int playCount;
    public String shareUrl;
    public String videoId;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
