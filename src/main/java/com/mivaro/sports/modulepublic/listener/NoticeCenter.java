/*
 * Keeps one shared list of notice listeners and hands each dispatched trigger to them on the main
 * thread. Adding, removing and the copy made by dispatch all hold the same lock, so a listener may
 * register or unregister during delivery without breaking the loop.
 */
package com.mivaro.sports.modulepublic.listener;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.sports.modulepublic.bean.NoticeTrigger;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a NoticeTrigger to every registered listener, on the main thread.
 */
public class NoticeCenter {

    private static final NoticeCenter INSTANCE = new NoticeCenter();
    private final List<NoticeTriggerListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NoticeCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(NoticeTriggerListener listener) {
        // A listener already in the list is not added again, so it gets each trigger once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(NoticeTriggerListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(final NoticeTrigger trigger) {
        final List<NoticeTriggerListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (NoticeTriggerListener listener : targets) {
                    listener.onTopicTrigger(trigger);
                }
            }
        };
        // On the main thread delivery runs at once; from any other thread it is posted and runs
        // later, to the listeners copied when dispatch was called.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
