/*
 * Wraps the private preferences file of the module in a lazily made singleton. Each write applies
 * to memory at once and is saved to disk in the background.
 */
package com.mivaro.sports.modulepublic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pp.sports.utils.AppUtils;

/** One shared-preferences file of the module, with typed reads and writes. */
public class PreferenceUtils {

    private static PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // The application context is kept, so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences("modulepublic_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            // The first caller's context fixes the file for the process, and a null context falls
            // back to the app context from AppUtils.
            instance = new PreferenceUtils(context != null ? context : AppUtils.getContext());
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
