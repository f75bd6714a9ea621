package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** A notice passed between pages and web views: an id and its parameter. */
public class NoticeTrigger implements Serializable {
    private NoticeTriggerID triggerID;
    /**
     * There is no setter, so callers can read lParam1 but never set it.
     */
    private String lParam1;

    public NoticeTriggerID getTriggerID() {
        return triggerID;
    }

    public void setTriggerID(NoticeTriggerID triggerID) {
        this.triggerID = triggerID;
    }

    public String getlParam1() {
        return lParam1;
    }
}
