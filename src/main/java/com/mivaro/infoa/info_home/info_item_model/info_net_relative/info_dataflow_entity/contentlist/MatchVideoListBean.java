/*
 * Feed-side bean for one video of a match video block. It carries the same per-video fields as
 * InfoHomeMatchResult's VodBean, plus uiType and a browsed flag. Its setters store values as
 * given.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import java.io.Serializable;

/** One video of a match video block; uiType 2 marks the "more" entry at the end. */
public class MatchVideoListBean implements Serializable {
    private int uiType;
    private String id;
    private String title;
    private String picUrl;
    /**
     * duration is a long, and no unit is fixed by this class.
     */
    private long duration;
    /**
     * eventTime is kept as the string received, not parsed into a time.
     */
    private String eventTime;
    private String eventType;
    private int eventTypeId;
    private int programTypeId;
    /**
     * browsed has no counterpart in VodBean, so filling this bean from VodBean's fields never sets
     * it. It starts false.
     */
    private boolean browsed;

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * eventType can be set, but unlike in VodBean there is no getter for it here.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public int getProgramTypeId() {
        return programTypeId;
    }

    public void setProgramTypeId(int programTypeId) {
        this.programTypeId = programTypeId;
    }

    public boolean isBrowsed() {
        return browsed;
    }

    public void setBrowsed(boolean browsed) {
        this.browsed = browsed;
    }
}
