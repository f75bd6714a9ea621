package com.mivaro.sports.modulepublic.utils;

import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/** Slows the page change of a ViewPager by giving it a scroller of a fixed duration. */
public class ViewPagerScrollUtils {

    public static void setDuration(ViewPager viewPager, final int duration) {
        try {
            // ViewPager keeps its scroller in a private field, so it can only be swapped by
            // reflection.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    // The requested duration d is dropped: every page change, from a swipe or from
                    // setCurrentItem, takes the fixed duration.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // If the field cannot be found or set, the pager keeps its own scroller and timing.
            e.printStackTrace();
        }
    }
}
