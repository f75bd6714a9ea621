package com.pptv.thridapp.tools;

import android.content.Context;
import android.provider.Settings;

/** Device identity as the system gives it to apps. */
public class DeviceUtils {

    /**
     * The id the server knows this device by: the system's ANDROID_ID for this app (the IMEI is
     * not given to apps); "" when the system gives none.
     */
    public static String getDeviceImei(Context context) {
        // A null context gives "" instead of an exception.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null from the system is mapped to "", so this never returns null.
        return id == null ? "" : id;
    }
}
