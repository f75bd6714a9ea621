package com.pp.sports.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Holds the application context for the base module and reads the app's version and installed packages.
 * The application calls {@link #init(Context)} once when it starts.
 */
public class AppUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context, so this static field never holds an Activity.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    private static PackageInfo getPackageInfo() {
        // Before init, sContext is null. The resulting exception is caught here, so the version
        // getters return "" and 0.
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Needs init first: only NameNotFoundException is caught, so a null context throws.
            sContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The id the servers know this device by (see {@link com.pptv.thridapp.tools.DeviceUtils}). */
    public static String getDeviceId(Context context) {
        return com.pptv.thridapp.tools.DeviceUtils.getDeviceImei(context);
    }

    public static String getDeviceId() {
        return getDeviceId(sContext);
    }

    /**
     * Same value as getDeviceId().
     */
    public static String getDpid() {
        return getDeviceId(sContext);
    }

    /** Maker, model and Android version, e.g. "Google Pixel 8 / Android 14", sent with task reports. */
    public static String getDeviceInfo(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " / Android " + android.os.Build.VERSION.RELEASE;
    }
}
