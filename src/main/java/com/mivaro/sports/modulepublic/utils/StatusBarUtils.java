package com.mivaro.sports.modulepublic.utils;

import android.app.Activity;

import com.pp.sports.utils.DisplayUtils;

/** Lays the page out under a transparent status bar. */
public class StatusBarUtils {

    /**
     * Does nothing itself; DisplayUtils.initStatusBar does all of the work.
     */
    public static void setImmersive(Activity activity) {
        DisplayUtils.initStatusBar(activity);
    }
}
