/*
 * Holds one episode of a programme. Its id, title, cover, length text, play count and type are
 * read-only, while playing can be set so that a list can mark the episode now on.
 */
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
    /**
     * Defaults to false, and nothing here clears it on the other episodes when one episode is set.
     */
    private boolean playing;

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getContentLengthTime() {
        return contentLengthTime;
    }

    public long getPlayNum() {
        return playNum;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
