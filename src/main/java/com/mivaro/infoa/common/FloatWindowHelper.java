package com.mivaro.infoa.common;

import android.app.Activity;

/**
 * Keeps the activity that the floating video window is shown over: attached when the window has
 * slid in, detached when it stops.
 */
public class FloatWindowHelper {
    private static final FloatWindowHelper INSTANCE = new FloatWindowHelper();

    /**
     * The activity is held until detach is called or a later attach replaces it.
     */
    private Activity activity;

    public static FloatWindowHelper getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        activity = null;
    }
}
