/*
 * Sets windows up to draw under the status bar and measures that bar. Keyboard and dp calls are
 * passed on to KeyboardUtils and DensityUtils.
 */
package com.pp.sports.utils;

import com.mivaro.sports.modulepublic.utils.KeyboardUtils;
import android.content.Context;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/** Status bar height and translucent status bar setup. */
public class DisplayUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks the platform's own status_bar_height dimension up by name. A missing one gives id
        // 0 and a height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Default spacing between items, 12dp. */
    public static int getDefaultSpace() {
        // Rounded as in DensityUtils.dip2px, e.g. 36 px at density 3.
        return DensityUtils.dip2px(12);
    }

    /** Draws the page under a transparent status bar. */
    public static void initStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lays the page out under the status bar, and LAYOUT_STABLE keeps
            // the insets steady when bars show or hide.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setTranslucent(Activity activity) {
        // Does nothing before KitKat, where this flag is not available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int dip2px(float dp) {
        return DensityUtils.dip2px(dp);
    }

    public static int getSoftInputHeight(Activity activity, int orientation) {
        return KeyboardUtils.getKeyboardHeight(activity, orientation);
    }

    public static int getDefaultSoftInputHeight(Context context, int defaultHeight, int orientation) {
        return KeyboardUtils.getKeyboardHeightOrDefault(context, defaultHeight, orientation);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    public static void hideSoftInput(View[] views) {
        KeyboardUtils.hideSoftInput(views);
    }

    public static void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }
}
