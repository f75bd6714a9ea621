package com.mivaro.sports.modulepublic.cache;

import android.app.Activity;

import com.mivaro.sports.modulepublic.utils.PreferenceUtils;

/** What the module keeps across pages: the main page, its selected tab, and the stored drafts. */
public class AppCacheHolder {

    /**
     * Created once at class load, so getInstance always returns this one holder.
     */
    private static final AppCacheHolder INSTANCE = new AppCacheHolder();

    public static Activity mainActivity;
    public static int infoTabIndex;

    public static AppCacheHolder getInstance() {
        return INSTANCE;
    }

    /** The stored values, such as the unsent comment draft. */
    public PreferenceUtils getCache() {
        return PreferenceUtils.getInstance(null);
    }

    /**
     * Returns the same object as getCache. Both names reach the same stored values.
     */
    public PreferenceUtils getPreferences() {
        return getCache();
    }
}
