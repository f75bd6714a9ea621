// Stand-in for the base module's page tracker (also imported as com.mivaro.infoa.view.stat.PageTracker): logged, never sent.
package com.mivaro.sports.modulepublic.stats;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

public class PageTracker {
    public static void onPageStart(String pageName, Context context) {
        Log.d("PageTracker", "start " + pageName);
    }

    public static void onPageEnd(String pageName, Context context) {
        Log.d("PageTracker", "end " + pageName);
    }

    public static void onPageStart(String pageName, int type, String extra, Context context) throws JSONException {
        Log.d("PageTracker", "start " + pageName + " " + type + " " + extra);
    }

    public static void onPageEnd(String pageName, int type, String extra, Context context) throws JSONException {
        Log.d("PageTracker", "end " + pageName + " " + type + " " + extra);
    }
}
