package com.mivaro.sports.modulepublic.bean;

/** What a NoticeTrigger asks for. */
public enum NoticeTriggerID {
    /**
     * Each id names what a NoticeTrigger asks for. Its lParam1 carries the parameter.
     */
    WEB_GET_FOLLOW_REL,
    WEB_DO_FOLLOW,
    WEB_PLAY_VIDEO,
    CLOSE_VIDEO
}
