/*
 * Overlay that fades its alpha between 0 and 0.4 over 400 ms. show and hide each cancel the
 * other's running animator and start their own unless it is already running, and isHidden reports
 * whether alpha is exactly 0. The view starts fully transparent once inflated.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * description: 蒙层效果view
 */
public class IntellectLayerView extends View {

    private static final float SHOWN_ALPHA = 0.4f;
    private static final float HIDDEN_ALPHA = 0.0f;

    /**
     * Built on first use and reused; each start alpha is read from getAlpha() only when the
     * animator is built, and later runs start from that same value.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;

    /**
     * When false, show and hide do nothing; no shown code changes it from true.
     */
    private boolean animationEnabled = true;

    public IntellectLayerView(Context context) {
        super(context);
    }

    public IntellectLayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IntellectLayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(Color.parseColor("#0D0D0E"));
        // Starts transparent, so isHidden is true before any show.
        setAlpha(HIDDEN_ALPHA);
    }

    public void hide() {
        if (animationEnabled) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            if (hideAnimator == null) {
                hideAnimator = ValueAnimator.ofFloat(getAlpha(), HIDDEN_ALPHA);
                hideAnimator.setDuration(400);
                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float alpha = (float) animation.getAnimatedValue();
                        setAlpha(alpha);
                    }
                });
            }
            // A running fade is left to finish instead of being restarted.
            if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        }
    }

    public void show() {
        if (animationEnabled) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
            if (showAnimator == null) {
                showAnimator = ValueAnimator.ofFloat(getAlpha(), SHOWN_ALPHA);
                showAnimator.setDuration(400);
                showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float alpha = (float) animation.getAnimatedValue();
                        setAlpha(alpha);
                    }
                });
            }
            if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
        }
    }

    public boolean isHidden(){
        // Exact comparison: true only at alpha 0, such as after a finished hide; mid-fade it is
        // false.
        return getAlpha() == HIDDEN_ALPHA;
    }

}
