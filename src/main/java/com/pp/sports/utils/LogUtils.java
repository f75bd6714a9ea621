/*
 * Thin wrappers that send each message to android.util.Log at a fixed level. The names come in
 * pairs, such as d and debug, that log the same way.
 */
package com.pp.sports.utils;

import android.util.Log;

/**
 * 日志工具：各级别的日志都写到 android.util.Log。
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * trace logs at verbose level, the same as verbose.
     */
    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
