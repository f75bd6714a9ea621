/*
 * Holds one video of the current match. Every field except playing is read-only, and only playing
 * can be set, so a list can mark which clip is now on.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One video of the current match: a highlight (programTypeId "4") or an event clip. */
public class InfoCurrentMatchData implements Serializable {
    private String id;
    private String title;
    private String picUrl;
    /**
     * duration is a long while eventTime is a String, so the two need different handling when
     * shown.
     */
    private long duration;
    private String eventTime;
    private String eventType;
    private int eventTypeId;
    private String programTypeId;
    private boolean playing;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public String getProgramTypeId() {
        return programTypeId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
