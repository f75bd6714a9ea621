/*
 * Answers questions about the active network. A call without a context, or with null, falls back
 * to the context stored by AppUtils.
 */
package com.pp.sports.utils;

import android.os.Build;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state of the device, read with the application context. */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        // AppUtils.init must have run before a null context reaches here.
        Context c = context != null ? context : AppUtils.getContext();
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callers treat a missing manager and a missing active network alike, as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(null);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // Only a connected active network of type WIFI counts. A Wi-Fi network that is present but
        // not active gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWifi(null);
    }

    /** Mobile data may be used when the active network is a mobile one. */
    public static boolean isMobileDataAllowed() {
        NetworkInfo info = activeInfo(null);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** True when the user has restricted background data (Data Saver) for this app. */
    public static boolean isRestricted(Context context) {
        // Background restriction status came with Android 7.0; before it the app counts as
        // unrestricted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the ENABLED status counts; whitelisted or disabled both give false.
        return cm != null && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
