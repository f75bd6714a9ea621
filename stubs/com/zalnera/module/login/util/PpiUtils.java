// Stand-in for the sign-in module's PPI helper (also called as utils.LoginUtils.getPpi): the signed-in user's PPI, or null.
package com.zalnera.module.login.util;

import android.content.Context;

import com.zalnera.module.login.Invocation.PPUserAccessManager;

public class PpiUtils {
    public static String getPpi(Context context) {
        return PPUserAccessManager.getAccess().getPPI();
    }
}
