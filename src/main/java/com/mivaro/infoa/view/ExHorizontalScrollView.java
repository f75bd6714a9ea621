/*
 * A HorizontalScrollView that turns off the fling gesture of its hosting BaseFlingActivity while
 * the user drags it, and turns it back on shortly after the touch ends. In any other context it
 * behaves as a plain HorizontalScrollView.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.mivaro.sports.modulepublic.base.BaseFlingActivity;

public class ExHorizontalScrollView extends HorizontalScrollView {

    public ExHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ExHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // re-enable the activity's fling once the drag has ended
                if (getContext() != null && getContext() instanceof BaseFlingActivity) {
                    // Re-enabling is delayed by 400 ms, so the activity's fling stays off briefly
                    // after the finger lifts; each up or cancel posts its own Runnable.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseFlingActivity) getContext()).setFlingEnabled(true);
                        }
                    },400);

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Fling is disabled on every move event, not only the first, and the event still
                // goes to super so scrolling continues.
                if (getContext() != null && getContext() instanceof BaseFlingActivity) {
                    ((BaseFlingActivity) getContext()).setFlingEnabled(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
