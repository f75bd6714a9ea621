package com.pp.sports.utils;

import android.os.SystemClock;

/** Drops taps that come too soon after the previous accepted one. */
public class ClickUtils {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long DOUBLE_CLICK_INTERVAL = 1000;
    /**
     * One time shared by every caller and interval, so an accepted tap on one button also blocks a
     * quick tap on another.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClickWithin(FAST_CLICK_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        return isFastClickWithin(interval);
    }

    public static boolean isDoubleClick() {
        return isFastClickWithin(DOUBLE_CLICK_INTERVAL);
    }

    /** True when the last accepted tap was less than {@code interval} ms ago (a clock that went back counts as none); otherwise records this tap. */
    public static synchronized boolean isFastClickWithin(long interval) {
        // elapsedRealtime counts from boot and ignores wall-clock changes. A lastClickTime of 0
        // means no tap yet.
        long now = SystemClock.elapsedRealtime();
        // Rejected taps leave lastClickTime alone. At 500 ms, with a tap accepted at 1000, a tap
        // at 1300 is dropped and one at 1600 is accepted.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
