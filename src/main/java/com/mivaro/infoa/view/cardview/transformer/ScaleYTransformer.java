/*
 * Shrinks pages vertically as they leave the centre, never below 0.9 scale. Within one page of
 * offset the scale is 1 − |position|, floored at 0.9, so position 0.05 gives 0.95 and position 0.5
 * gives 0.9.
 */
package com.mivaro.infoa.view.cardview.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p>Description:</p>
 * <p>Y轴的缩放变换<p/>
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { //a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            page.setScaleY(0.9f);
        } else if (position <= 1) {
            float scaleFactor = Math.max(0.9f, 1 - Math.abs(position));
            page.setScaleY(scaleFactor);

        } else {
            page.setScaleY(0.9f);
        }
    }


}
