/*
 * A fixed-size circular toggle that paints a full circle in white when checked or light grey when
 * not, and flips its state on each tap, telling an optional StatusListener. It also implements
 * animator callbacks that, when an animator is attached, step the fill through a fade palette as
 * the sweep value grows and restore the click handler at the end. The side length is one third of
 * the screen width left after three fixed dp margins, so every instance has the same size.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;

public class AnimatorBlueStrokeView extends View implements View.OnClickListener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public AnimatorBlueStrokeView(@NonNull Context context) {
        this(context, null);
    }

    public AnimatorBlueStrokeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorBlueStrokeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public interface StatusListener {
        void onStatusChanged(boolean checked);
    }

    private int[] gradientColors = new int[]{Color.parseColor("#FD7259"), Color.parseColor("#EE3B2F"), Color.parseColor("#FD7259")};
    private int backgroundColor = Color.parseColor("#F2F5F9");
    private int checkedColor = Color.parseColor("#FFFFFF");
    private Paint paint;
    private RectF boundsRect;
    private RectF strokeRect;
    private float sweepAngle;
    private boolean checked;
    private StatusListener statusListener;
    private int[] fadeColors = new int[]{Color.parseColor("#EDEDED"), Color.parseColor("#F1F1F1"), Color.parseColor("#F4F4F4"),
            Color.parseColor("#F8F8F8"), Color.parseColor("#FBFBFB"), Color.parseColor("#FFFFFF")};
    /**
     * Computed per instance from the whole screen width, not from the parent: if the three dip2px
     * calls return 132, 153 and 252 on a 1080-px screen, size is (1080 - 537) / 3 = 181 px.
     */
    private int size = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(44.0f)
            - DensityUtils.dip2px(51.0f) - DensityUtils.dip2px(84.0f)) / 3;

    private ValueAnimator showAnimator, hideAnimator;

    private void initPaint() {
        setOnClickListener(this);
        // Field initialisers run before the constructor body calls initPaint, so size is already
        // set when boundsRect is built here.
        boundsRect = new RectF(0, 0, size, size);
        int strokeWidth = DensityUtils.dip2px(2.0f);
        strokeRect = new RectF(0 + strokeWidth / 2, 0 + strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);

        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * check and uncheck change state and colour without calling the StatusListener, and do nothing
     * if the state already matches; only a tap notifies the listener.
     */
    public void check() {
        if (!checked) {
            checked = true;
            sweepAngle = 360.0f;
            paint.setColor(checkedColor);
            invalidate();
        }
    }

    public void uncheck() {
        if (checked) {
            checked = false;
            sweepAngle = 0.0f;
            paint.setColor(backgroundColor);
            invalidate();
        }
    }


    private boolean showArc = true;

    public void setShowArc(boolean show) {
        showArc = show;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is forced to size by size after super, so layout_width, layout_height
        // and the parent's constraints have no effect.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showArc) {
            // The whole circle is drawn regardless of sweepAngle; only the paint colour shows the
            // state.
            canvas.drawArc(boundsRect, 0.0f, 360.0f, true, paint);
        }

    }

    private void startShowAnimation() {
        // Removing the click listener blocks taps while the animator runs. onAnimationEnd puts it
        // back, which depends on this view being registered as that animator's listener.
        setOnClickListener(null);
        showAnimator.start();
    }

    private void startHideAnimation() {
        setOnClickListener(null);
        hideAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // A tap flips the state and repaints at once without animation, then reports the new
        // state.
        checked = !checked;
        if (checked) {
            sweepAngle = 360;
            paint.setColor(checkedColor);
            invalidate();
        } else {
            sweepAngle = 0;
            paint.setColor(backgroundColor);
            invalidate();
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(checked);
        }
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        paint.setColor(checked ? checkedColor : backgroundColor);
        invalidate();
        setOnClickListener(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        sweepAngle = (float) animation.getAnimatedValue();
        // The animator must produce Float values for this cast to work. Each 72 degrees moves one
        // step through fadeColors: a sweep of 150 gives index 2 and 360 gives index 5, the last
        // entry. The length check skips any sweep of 432 or more instead of indexing out of range.
        int index = (int) (sweepAngle / 72);
        if (fadeColors.length > index) {
            paint.setColor(fadeColors[index]);
        }

        invalidate();
    }

    public void setOnStatusChangedListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
