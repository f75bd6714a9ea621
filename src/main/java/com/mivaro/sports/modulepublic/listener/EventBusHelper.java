package com.mivaro.sports.modulepublic.listener;

import com.mivaro.sports.modulepublic.bean.NoticeTrigger;

/**
 * Page-side entry to the notices: a page that is a NoticeTriggerListener registers while it
 * lives, and a posted NoticeTrigger reaches all of them through NoticeCenter.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Objects that are not NoticeTriggerListener are ignored. Registering twice still gives one
     * entry, because NoticeCenter skips a listener it already holds.
     */
    public void register(Object subscriber) {
        if (subscriber instanceof NoticeTriggerListener) {
            NoticeCenter.getInstance().addListener((NoticeTriggerListener) subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber instanceof NoticeTriggerListener) {
            NoticeCenter.getInstance().removeListener((NoticeTriggerListener) subscriber);
        }
    }

    /**
     * Delivery always happens on the main thread. Called from the main thread, the listeners run
     * before post returns.
     */
    public void post(NoticeTrigger trigger) {
        NoticeCenter.getInstance().dispatch(trigger);
    }
}
