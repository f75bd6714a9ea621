/*
 * Container that slides the ll_info_search_view child in or out by animating its top margin when
 * the user flings vertically. dispatchTouchEvent records Y and time at ACTION_DOWN, then at
 * ACTION_UP passes the travel and elapsed time to handleFling. handleFling turns these into pixels
 * per second and calls animateTopMargin when the speed passes flingThreshold. Nothing happens
 * until setBDynamicShowSearchView(true), and touch events are always passed on to the children.
 */
package com.mivaro.infoa.info_home.customview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;

/**
 * Description: 快速滑动时显示或隐藏顶部搜索栏的容器view
 */

public class InfoCommonContentView extends RelativeLayout {

    private Context context;
    /**
     * Speed in pixels per second that a swipe must exceed to toggle the search bar.
     */
    private int flingThreshold = 1000;
    /**
     * Set to 42dp in pixels in onFinishInflate. A top margin of -searchHeight means the bar is
     * hidden, and 0 means it is fully shown.
     */
    private int searchHeight;
    private LinearLayout searchLayout;
    private int animDuration = 400;
    private int touchDownY;
    private long touchDownTime;
    private ValueAnimator scrollAnimator;
    private boolean dynamicShowSearch = false;
    private QuickScrollListener quickScrollListener;

    public InfoCommonContentView(Context context) {
        this(context, null);
    }

    public InfoCommonContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoCommonContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoCommonContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchLayout = findViewById(R.id.ll_info_search_view);
        searchHeight = DensityUtils.dip2px(42);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The view only observes events here. The super call still dispatches them, so scrolling
        // children underneath behave normally.
        if (dynamicShowSearch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = (int) ev.getY();
                    touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    // Timing covers the whole gesture from down to up, so a slow drag that ends
                    // quickly still counts as a slow swipe.
                    long duration = System.currentTimeMillis() - touchDownTime;
                    int dY = (int) (ev.getY() - touchDownY);
                    handleFling(duration, dY);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void handleFling(long duration, int dy) {
        // Guards the division below: a down and up in the same millisecond is ignored.
        if (0L == duration)
            return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // A fling while the bar is already animating is dropped, so two animations never fight
        // over the margin.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            return;
        }
        int velocity = 0;
        if (dy > 0) {
            // For example, 150px down in 100ms gives 150*1000/100 = 1500 px/s, which is above
            // 1000. Unless the margin is already 0, the bar then animates from -searchHeight to 0.
            velocity = (int) (dy * 1000 / duration);
            if (velocity > flingThreshold && params.topMargin != 0) {
                animateTopMargin(-searchHeight, 0);
                // Only a downward fling that reveals the bar notifies the listener.
                if (quickScrollListener != null) {
                    quickScrollListener.onQuickScroll();
                }
            }
        } else if (dy < 0) {
            velocity = (int) ((-dy * 1000) / duration);
            // An upward fling hides the bar, starting from its current margin.
            if (velocity > flingThreshold && params.topMargin != -searchHeight) {
                animateTopMargin(params.topMargin, -searchHeight);
            }
        }
        LogUtils.debug("FragmentRecommendView", "speed:" + velocity);
    }

    private void animateTopMargin(int from, int to) {
        // Wrapping the ints in Offset lets ValueAnimator.ofObject interpolate them with
        // OffsetEvaluator.
        Offset startOffset = new Offset(from);
        Offset endOffset = new Offset(to);
        scrollAnimator = ValueAnimator.ofObject(new OffsetEvaluator(), startOffset, endOffset);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Offset offset = (Offset) animation.getAnimatedValue();
                // Each frame re-reads and re-sets the layout params. setLayoutParams triggers the
                // relayout that moves the bar.
                LayoutParams params = (LayoutParams) searchLayout.getLayoutParams();
                LogUtils.debug("FragmentRecommendView", "y" + offset.getValue());
                params.topMargin = offset.getValue();
                searchLayout.setLayoutParams(params);
            }
        });
        scrollAnimator.setDuration(animDuration).start();
    }

    public void setBDynamicShowSearchView(boolean boo) {
        dynamicShowSearch = boo;
    }

    public class Offset {

        private int value;

        public Offset(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public class OffsetEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Offset start = (Offset) startValue;
            Offset end = (Offset) endValue;
            // Linear interpolation truncated to int. For example, from -120 to 0 at fraction 0.25
            // gives -120 + 0.25*120 = -90.
            int value = (int) (start.getValue() + fraction * (end.getValue() - start.getValue()));
            return new Offset(value);
        }
    }

    public void setOnQuickScrollListener(QuickScrollListener listener) {
        this.quickScrollListener = listener;
    }

    public interface QuickScrollListener {
        void onQuickScroll();
    }
}
