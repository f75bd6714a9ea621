/*
 * Converts dp and sp sizes to whole pixels, rounding to the nearest.
 */
package com.pp.sports.utils;

import android.content.Context;
import android.content.res.Resources;

/** Converts dp and sp values to pixels with the screen's density. */
public class DensityUtils {

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds: 7 dp at density 1.5 is 10.5, which gives 11 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Uses the display metrics of the given context rather than the system ones.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
