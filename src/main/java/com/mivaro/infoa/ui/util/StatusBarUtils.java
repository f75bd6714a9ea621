package com.mivaro.infoa.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar colour of the special topic page, with the alpha (0-255) applied to the colour.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Below Lollipop (API 21) there is no status bar colour call, so nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour's own alpha is replaced: 0xFF112233 with alpha 128 gives 0x80112233.
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
