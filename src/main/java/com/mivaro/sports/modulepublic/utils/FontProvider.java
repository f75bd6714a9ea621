/*
 * Gives one shared condensed bold typeface, which is created on the first getTypeface call and
 * returned on every later call.
 */
package com.mivaro.sports.modulepublic.utils;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface of scores and counters: condensed bold, made once. */
public class FontProvider {

    /**
     * Created with the class, so every caller gets the same holder and therefore the same cached
     * typeface.
     */
    private static final FontProvider INSTANCE = new FontProvider();
    private Typeface typeface;

    public static FontProvider getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return typeface;
    }
}
