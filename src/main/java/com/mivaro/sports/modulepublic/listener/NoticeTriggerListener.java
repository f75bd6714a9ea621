package com.mivaro.sports.modulepublic.listener;

import com.mivaro.sports.modulepublic.bean.NoticeTrigger;

/** Receives the notices dispatched by NoticeCenter. */
public interface NoticeTriggerListener {
    /**
     * Always called on the main thread, once per dispatch while registered.
     */
    void onTopicTrigger(NoticeTrigger trigger);
}
