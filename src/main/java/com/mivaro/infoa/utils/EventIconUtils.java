/*
 * Maps an event type code to its icon drawable; some codes share an icon, and a code without a
 * case returns null.
 */
package com.mivaro.infoa.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mivaro.infoa.R;

public class EventIconUtils {
    /**
     * Callers must handle null: only codes 1, 2, 3, 5, 6, 7, 8, 11, 12, 13 and 20 have a case.
     * Each call asks Resources for the drawable anew.
     */
    public static Drawable getEventIcon(Context context, int type) {
        Drawable  drawable = null;
        switch (type) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.info_img_goal);
                break;
            case 12:
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.info_img_ptykickin);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.info_img_oolongball);
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.info_img_yelowcard);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.info_img_redcard);
                break;
            case 7:
                drawable = context.getResources().getDrawable(R.drawable.info_img_yellow2red);
                break;
            case 8:
            case 11:
            case 13:
                drawable = context.getResources().getDrawable(R.drawable.info_img_ptymishit);
                break;
            case 20:
                drawable = context.getResources().getDrawable(R.drawable.info_img_disputed);
                break;
        }
        return drawable;
    }
}
