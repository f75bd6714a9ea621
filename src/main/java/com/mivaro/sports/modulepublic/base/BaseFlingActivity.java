package com.mivaro.sports.modulepublic.base;

import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A page that closes when the user flings it away to the right (a quick horizontal swipe of at least
 * a quarter of the screen). Pages with their own horizontal gestures switch this off.
 */
public class BaseFlingActivity extends AppCompatActivity {

    private boolean flingEnabled = true;
    private GestureDetector flingDetector;

    public void setFlingEnabled(boolean enabled) {
        flingEnabled = enabled;
    }

    /** Closes the page after a fling. */
    public void finishByFling() {
        finish();
    }

    /** Whether a fling closes this page now; pages may decide it themselves. */
    protected boolean isSwipeBackEnabled() {
        return isSwipeEnabled();
    }

    public boolean isSwipeEnabled() {
        return flingEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            // The detector is made on the first touch seen while fling-close is on, then kept and
            // reused.
            if (flingDetector == null) {
                flingDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // The detector may report a fling without its first event; such a fling is
                        // ignored.
                        if (e1 == null || e2 == null) {
                            return false;
                        }
                        float dx = e2.getX() - e1.getX();
                        float dy = e2.getY() - e1.getY();
                        // Only a rightward move counts: on a 1080 px wide screen dx must exceed
                        // 270 px and be more than twice the vertical move.
                        if (dx > getResources().getDisplayMetrics().widthPixels / 4f && Math.abs(dx) > 2 * Math.abs(dy)) {
                            finishByFling();
                            return true;
                        }
                        return false;
                    }
                });
            }
            flingDetector.onTouchEvent(ev);
        }
        // The detector only watches; every event still reaches the views as usual.
        return super.dispatchTouchEvent(ev);
    }
}
