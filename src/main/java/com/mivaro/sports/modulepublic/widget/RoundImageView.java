/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, rebuilding the
 * clip path whenever the size or radius changes and applying it only when the radius is positive.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mivaro.sports.modulepublic.R;

/**
 * ImageView drawn inside a rectangle with rounded corners (radius from the radius attribute or
 * setRoudis).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    /**
     * Corner radius in pixels; zero or less turns clipping off.
     */
    private float roudis;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            roudis = array.getDimensionPixelSize(R.styleable.RoundImageView_radius, 0);
            array.recycle();
        }
    }

    public void setRoudis(float roudis) {
        this.roudis = roudis;
        // Before the first layout, width and height are 0 and the path is empty, which is harmless
        // because onSizeChanged rebuilds it with the real size.
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), roudis, roudis, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roudis <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Restoring to the saved count limits the clip to the image drawing, so whatever the
        // canvas draws afterwards is not cut to the corners.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
