/*
 * Holds process-wide state for the info module: static fields for the most recently read content
 * and model, refresh and loaded flags, and a shared string cache. A lazily created singleton keeps
 * the application context and a statistics tracker. init must run before getAppContext or
 * getStatsTracker return anything but null.
 */
package com.mivaro.infoa.common2;

import android.content.Context;

import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;

import java.util.HashMap;

public class InfoAppState {

    // 最近一次读取内容模块的content 和 model
    public static InfoItemModelBaseContent currentContent;
    public static InfoItemAllBaseModel currentModel;
    public static boolean isRefreshing = false;
    public static boolean isLoaded;
    private static InfoAppState instance;
    private Context appContext;
    private com.mivaro.statistics.tracker.StatsTracker statsTracker;
    public static HashMap<String, String> cacheMap = new HashMap<>();

    public static InfoAppState getInstance() {

        if (instance == null) {
            instance = new InfoAppState();
        }
        return instance;

    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        // Each init call stores the application context rather than the passed one and creates a
        // new tracker, replacing any earlier one.
        statsTracker = new com.mivaro.statistics.tracker.StatsTracker(appContext, "FOOTBALL");
    }

    public Context getAppContext() {
        return appContext;
    }

    public com.mivaro.statistics.tracker.StatsTracker getStatsTracker() {
        return statsTracker;
    }

}
