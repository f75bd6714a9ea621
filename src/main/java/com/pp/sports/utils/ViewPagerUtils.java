package com.pp.sports.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Common setup of the channel pagers: no over-scroll glow at the first and last page. */
public class ViewPagerUtils {

    public static void setup(ViewPager viewPager) {
        // viewPager must not be null. Only the over-scroll mode is changed.
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
