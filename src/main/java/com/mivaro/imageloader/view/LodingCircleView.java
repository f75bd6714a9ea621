/*
 * Draws a faint full ring with a white arc over it whose sweep follows the stored progress;
 * setProgress clamps the value and redraws only when asked.
 */
package com.mivaro.imageloader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with the load progress (0-100).
 */
public class LodingCircleView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public LodingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp in pixels, e.g. 9 pixels at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress, boolean invalidate) {
        // Clamped to 0-100, e.g. 150 becomes 100 and -5 becomes 0; with invalidate false the new
        // value shows only at the next redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        if (invalidate) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring stays inside the view's bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; e.g. progress 25 gives a 90 degree
        // arc.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
