/*
 * Runs keyed polling tasks on one Android Handler, and each task re-posts itself after every run.
 * scheduleTask stores one runnable per key and posts it at once. stopTask and stopAll only remove
 * pending runs and keep the map, so triggerAll can restart the tasks, while removeTask and
 * stopAndClear also forget them. The no-argument Handler binds to the Looper of the thread that
 * first calls getInstance, and every task runs on that thread.
 */
package com.mivaro.infoa.event;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class PollScheduler {

    /**
     * Static so that the static PollRunnable class can re-post itself; it is assigned in the
     * constructor, so it exists once getInstance has run.
     */
    private static Handler handler;
    private static PollScheduler INSTANCE = null;


    private Map<String, PollRunnable> tasks;

    private PollScheduler() {
        handler = new Handler();
        tasks = new HashMap<>();
    }

    public static PollScheduler getInstance() {
        if (INSTANCE == null) {
            synchronized (PollScheduler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PollScheduler();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * A task with an existing key replaces the stored runnable, and the old runnable's pending
     * callback is removed.
     */
    public void scheduleTask(PollTask pollTask) {
        PollRunnable pollRunnable = new PollRunnable(pollTask);
        // put returns the runnable stored earlier under this key, or null when the key is new.
        handler.removeCallbacks(tasks.put(pollTask.getKey(), pollRunnable));
        handler.post(pollRunnable);
    }

    public void removeTask(String taskKey) {
        stopTask(taskKey);
        tasks.remove(taskKey);
    }

    public void stopAndClear() {
        stopAll();
        tasks.clear();
    }

    /**
     * The task stays in the map, so a later triggerAll starts it again.
     */
    public void stopTask(String taskKey) {
        PollRunnable runnable = tasks.get(taskKey);
        handler.removeCallbacks(runnable);
    }

    public void stopAll() {
        for (Map.Entry<String, PollRunnable> entry : tasks.entrySet()) {
            handler.removeCallbacks(entry.getValue());
        }
    }

    /**
     * Removing before posting keeps one pending run per task; without it the old delayed run would
     * stay queued next to the new one, both would keep re-posting, and the request rate would
     * double.
     */
    public void triggerAll() {
        for (Map.Entry<String, PollRunnable> entry : tasks.entrySet()) {
            PollRunnable runnable = entry.getValue();
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    private static class PollRunnable implements Runnable {

        private PollTask task;

        public PollRunnable(PollTask pollTask) {
            task = pollTask;
        }

        @Override
        public void run() {
            // The next run is queued after execute returns, whatever the request's outcome; with
            // an interval of 30 it comes 30,000 ms later, and with the builder default of 0 it
            // comes 60,000 ms later.
            task.execute();
            // intervals of 10 seconds or less fall back to one minute
            if(task.getInterval()<=10L){
                handler.postDelayed(this, 60 * 1000);
            }else{
                handler.postDelayed(this,task.getInterval()*1000);
            }
        }
    }
}
