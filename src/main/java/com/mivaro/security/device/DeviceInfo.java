package com.mivaro.security.device;

import android.os.Build;

/**
 * Description of this device as the system reports it, sent along when the server is asked for
 * the device fingerprint.
 */
public class DeviceInfo {

    public static String getSrcStr() {
        // Fields joined by "|", such as "android|maker|model|release|sdk level".
        return "android|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }
}
