package com.mivaro.sports.modulepublic.utils;

import android.content.Context;

import com.zalnera.module.login.Invocation.PPUserAccessManager;

/** The PPI of the signed-in user that the video and image services take; null when signed out. */
public class ImageUtils {

    /**
     * The login module's access is read on every call, so the value follows sign-in and sign-out.
     */
    public static String getPpi(Context context) {
        return PPUserAccessManager.getAccess().getPPI();
    }
}
