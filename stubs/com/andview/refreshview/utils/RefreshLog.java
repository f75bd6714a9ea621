// Stand-in for com.andview:refreshview's log helper (library not served): the refresh views' debug, info and error log lines.
package com.andview.refreshview.utils;

import android.util.Log;

public class RefreshLog {

    private static final String TAG = "RefreshLog";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
