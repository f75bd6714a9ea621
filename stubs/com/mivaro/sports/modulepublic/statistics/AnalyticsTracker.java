// Stand-in for the base module's page and event tracker (also imported as analytics/stats.AnalyticsTracker): logged, never sent.
package com.mivaro.sports.modulepublic.statistics;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public static void trackEvent(String eventId, String pageName, String value, Context context) {
        Log.d(TAG, "event " + eventId + " " + pageName + " " + value);
    }

    public static void trackPage(String eventId, String pageName, Context context) {
        Log.d(TAG, "page " + eventId + " " + pageName);
    }

    public static void trackPageEvent(String eventId, String pageName, String value, Context context) {
        Log.d(TAG, "page " + eventId + " " + pageName + " " + value);
    }

    public static void trackClick(String eventId, String pageName, String value, Context context) {
        Log.d(TAG, "click " + eventId + " " + pageName + " " + value);
    }

    public static void trackClickEvent(String eventId, String pageName, String value, Context context) {
        trackClick(eventId, pageName, value, context);
    }

    public static void trackExposure(String eventId, String pageName, String value, Context context) {
        Log.d(TAG, "exposure " + eventId + " " + pageName + " " + value);
    }

    public static void onPageStart(String pageName, Context context) {
        Log.d(TAG, "start " + pageName);
    }

    public static void onPageEnd(String pageName, Context context) {
        Log.d(TAG, "end " + pageName);
    }

    public static void onPageResume(String pageName, Context context) {
        onPageStart(pageName, context);
    }

    public static void onPagePause(String pageName, Context context) {
        onPageEnd(pageName, context);
    }
}
