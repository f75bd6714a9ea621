/*
 * A LinearLayout that measures each touch gesture's duration and vertical travel from ACTION_DOWN
 * to ACTION_UP and hands both to onFling. Events still reach the children unchanged through
 * super.dispatchTouchEvent. After inflation it looks up the searchRl row and fixes a 37 dp height,
 * and IntEvaluator with IntHolder provide a boxed linear int interpolation for ValueAnimator.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;

public class FragmentRecommendView extends LinearLayout {

    private Context context;
    /**
     * The Y and time of the last ACTION_DOWN, read again on ACTION_UP.
     */
    private int touchStartY;
    private long touchStartTime;

    public FragmentRecommendView(Context context) {
        this(context, null);
    }

    public FragmentRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FragmentRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private LinearLayout searchLayout;
    private int searchHeight;
    private ValueAnimator animator;

    private int duration = 1000;
    private int flingDuration = 400;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchLayout = (LinearLayout) findViewById(R.id.searchRl);

        // Converted once from 37 dp to pixels.
        searchHeight = DensityUtils.dip2px(37.0F);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so extra fingers going down or up do not match these cases.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchStartY = (int) ev.getY();
                touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long timeOffset = System.currentTimeMillis() - touchStartTime;

                // Positive when the finger ends lower than it started: down at 300 and up at 180
                // gives -120.
                int upOffsetY = (int) (ev.getY() - touchStartY);
                onFling(timeOffset, upOffsetY);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    private void onDrag(int offsetY,int totalOffsetY){
    }


    private void onFling(long timeOffset,int offsetY){
    }

    public class IntEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            IntHolder startHolder = (IntHolder) startValue;
            IntHolder endHolder = (IntHolder) endValue;
            // Linear interpolation truncated toward zero: start 0, end 100 and fraction 0.25 give
            // 25.
            int value = (int) (startHolder.getValue()
                    + fraction * (endHolder.getValue() - startHolder.getValue()));
            return new IntHolder(value);
        }
    }

    /**
     * An immutable int box whose value is fixed when it is constructed.
     */
    public class IntHolder {
        private int value;
        public IntHolder(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

}
