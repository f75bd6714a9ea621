/*
 * Fades pages by offset: the centred page is fully opaque, and alpha falls linearly to minAlpha at
 * one page away and stays there beyond that. For example, position -0.5 gives 0.8 + 0.5 × 0.2 =
 * 0.9.
 */
package com.mivaro.infoa.view.cardview.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p>Description:</p>
 * <p>透明度变换<p/>
 */
public class AlphaTransformer implements ViewPager.PageTransformer {
    private float minAlpha = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(minAlpha);
        } else if (position < 0) {
            float factor = minAlpha + (1 + position) * (1 - minAlpha);
            page.setAlpha(factor);
        } else {
            float factor = minAlpha + (1 - position) * (1 - minAlpha);
            page.setAlpha(factor);
        }
    }
}
