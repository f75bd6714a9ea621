/*
 * Detects a fast rightward fling while the pager shows its first page, where the pager itself has
 * nowhere to go. A GestureDetector receives every event in dispatchTouchEvent before normal
 * dispatch, so paging keeps working.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager that reports a quick fling to the right made on its first page, where there is no
 * page left to go to.
 */
public class FlingLeftViewPager extends ViewPager {

    public interface OnFlingLeftListener {
        void onFlingLeft();
    }

    private OnFlingLeftListener listener;
    private final GestureDetector gestureDetector;

    public FlingLeftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight times the platform's scaled minimum fling speed.
        final int minVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 8;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only page index 0 counts; flings on any other page are left entirely to the
                // pager.
                if (listener == null || getCurrentItem() != 0 || e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Needs a rightward move more than twice its vertical extent, and a positive
                // horizontal speed above the threshold; a leftward fast fling never passes.
                if (dx > 0 && Math.abs(dx) > 2 * Math.abs(e2.getY() - e1.getY()) && velocityX > minVelocity) {
                    listener.onFlingLeft();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnFlingLeftViewPagerListener(OnFlingLeftListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
