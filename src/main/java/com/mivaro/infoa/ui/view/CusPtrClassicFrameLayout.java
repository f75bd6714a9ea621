/*
 * Lets the pull-to-refresh frame pass horizontal swipes through without its refresh handling, so a
 * horizontally scrolling child keeps the gesture. A GestureDetector classes each gesture once, on
 * its first scroll step, by comparing horizontal and vertical distance. dispatchTouchEvent then
 * sends later events either through dispatchTouchEventSupper or through the normal refresh path.
 * The listener and dispatchTouchEvent share the flags, which are reset when the gesture ends with
 * up or cancel.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * 类描述：横向滑动时绕过下拉刷新的触摸处理,避免与横向滑动冲突;
 */
public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private static final String TAG = CusPtrClassicFrameLayout.class.getSimpleName();

    private GestureDetector gestureDetector;

    /**
     * Mirrors the last requestDisallowInterceptTouchEvent call from a child until the gesture
     * ends.
     */
    private boolean disallowIntercept = false;
    private boolean isHorizontalScroll = false;
    /**
     * True until the first onScroll of a gesture fixes the direction; later scroll steps leave
     * isHorizontalScroll as it is.
     */
    private boolean directionPending = true;

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
        initGestureDetector();
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        // ACTION_UP and ACTION_CANCEL clear the direction state so the next gesture is classed
        // afresh; the up or cancel event itself always takes the normal path.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // up
            directionPending = true;
            isHorizontalScroll = false;
            disallowIntercept = false;
            result = super.dispatchTouchEvent(ev);
        } else {
            // 横向滑动时跳过下拉刷新的处理
            result = gestureDetector.onTouchEvent(ev);
            // Whichever way the first test goes, a gesture classed as horizontal reaches
            // dispatchTouchEventSupper and any other reaches super.dispatchTouchEvent. Events
            // before the first scroll step therefore take the normal refresh path.
            result = result && disallowIntercept && isHorizontalScroll ?
                    dispatchTouchEventSupper(ev) :
                    (isHorizontalScroll ? dispatchTouchEventSupper(ev) : super.dispatchTouchEvent(ev));
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown keeps the detector tracking the gesture, so onScroll is
            // delivered.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean consume;
            // Ties count as vertical: with distanceX 5 and distanceY -5 the gesture is not classed
            // as horizontal.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (directionPending) {
                    isHorizontalScroll = true;
                    directionPending = false;
                }
                consume = true;
            } else {
                if (directionPending) {
                    isHorizontalScroll = false;
                    directionPending = false;
                }
                consume = false;
            }
            return consume;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    };

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is recorded before the call is passed on, and dispatchTouchEvent clears it
        // again on up or cancel.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
