// Stand-in for the base module's performance logger: writes to the Android log only.
package com.mivaro.sports.modulepublic.utils;

import android.util.Log;

public class PerfLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
