/*
 * Reads and writes one private preferences file, sports_sp, through the context AppUtils stores,
 * so AppUtils.init must run first. The put overloads pick the typed setter by the type of the
 * value.
 */
package com.pp.sports.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences, read and written with the application context. */
public class SpUtils {

    private static final String NAME = "sports_sp";

    private static SharedPreferences getSp() {
        return AppUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getSp().getBoolean(key, false);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }
}
