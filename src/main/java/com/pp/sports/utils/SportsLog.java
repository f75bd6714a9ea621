package com.pp.sports.utils;

import android.util.Log;

/** Log lines of the sports modules. */
public class SportsLog {

    public static void debug(String tag, String msg) {
        // Unlike LogUtils, the message goes to Log as given, without String.valueOf.
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
