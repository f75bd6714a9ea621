/*
 * Watches every touch that reaches the list for a fast, mostly horizontal fling and reports its
 * direction to a listener. dispatchTouchEvent feeds each event to a GestureDetector before the
 * normal dispatch, so the list still scrolls and its children still get touches. Detection needs a
 * listener to be set and flinging to be enabled.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.mivaro.sports.modulepublic.base.listener.FlingLeftListener;

/**
 * RecyclerView that reports a quick horizontal fling to its listener (a fling to the right lets
 * the page close itself), unless flinging is turned off.
 */
public class FlingLeftRecyclerView extends RecyclerView {

    private boolean flingEnable = true;
    private FlingLeftListener mFlingLeftListener;
    private final GestureDetector gestureDetector;

    public FlingLeftRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight times the platform's scaled minimum fling speed; if that minimum is 50 px/s, the
        // threshold is 400 px/s.
        final int minVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 8;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can report a fling whose first event is null, so both events are
                // checked.
                if (!flingEnable || mFlingLeftListener == null || e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The move must be more than twice as wide as it is tall. Example: from (100, 300)
                // to (400, 350) gives dx 300 against 2 × 50 = 100, which passes if the speed is
                // also high enough.
                if (Math.abs(dx) > 2 * Math.abs(dy) && Math.abs(velocityX) > minVelocity) {
                    // A finger moving right (dx > 0) goes to onFlingLeft, and a finger moving left
                    // goes to onFlingRight.
                    if (dx > 0) {
                        mFlingLeftListener.onFlingLeft();
                    } else {
                        mFlingLeftListener.onFlingRight();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setFlingEnable(boolean flingEnable) {
        this.flingEnable = flingEnable;
    }

    public void setmFlingLeftListener(FlingLeftListener listener) {
        this.mFlingLeftListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so a detected fling does not consume the event.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
