// Stand-in for the base module's analytics entry (also imported as stat/statistics/track.Analytics): events are logged, never sent.
package com.mivaro.sports.modulepublic.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
    private static final String TAG = "Analytics";

    private static void log(String kind, String id, String name, Object params) {
        Log.d(TAG, kind + " " + id + " " + name + " " + params);
    }

    public static void onEvent(Context context, String eventId, String pageName) {
        log("event", eventId, pageName, null);
    }

    public static void onEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        log("event", eventId, pageName, params);
    }

    public static void onEvent(String eventId, String pageName, String name, String value, int position, Context context) {
        log("event", eventId, pageName, name + " " + value + " " + position);
    }

    public static void onPageResume(String pageName, Context context) {
        log("resume", "", pageName, null);
    }

    public static void onPagePause(String pageName, Context context) {
        log("pause", "", pageName, null);
    }

    public static void trackEvent(Context context, String eventId, String pageName) {
        log("event", eventId, pageName, null);
    }

    public static void trackEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        log("event", eventId, pageName, params);
    }

    public static void trackPageEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        log("page", eventId, pageName, params);
    }

    public static void trackClickEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        log("click", eventId, pageName, params);
    }

    public static void trackExposure(Context context, String eventId, String pageName) {
        log("exposure", eventId, pageName, null);
    }

    public static void sendEvent(Context context, String eventId, String pageName, Map<String, String> params) {
        log("event", eventId, pageName, params);
    }

    public static void sendEvent(Context context, String eventId, String pageName, Map<String, String> params, Map<String, String> extra, String ext) {
        log("event", eventId, pageName, params + " " + ext);
    }

    public static void sendEventDirect(Context context, String eventId, String pageName, Map<String, String> params, Map<String, String> extra, String ext) {
        log("direct", eventId, pageName, params + " " + ext);
    }
}
