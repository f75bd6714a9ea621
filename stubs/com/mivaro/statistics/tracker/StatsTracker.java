// Stand-in for the statistics tracker's flag store: keeps its flags in local SharedPreferences.
package com.mivaro.statistics.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public class StatsTracker {
    private final SharedPreferences prefs;

    public StatsTracker(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
