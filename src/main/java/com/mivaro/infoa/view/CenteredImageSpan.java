/*
 * Draws the span's drawable so its vertical midpoint sits halfway between the font's ascent and
 * descent lines of the current line, instead of resting on the baseline.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * A span that aligns an {@link ImageSpan} vertically centered on the text.
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // This is the sum of the descent and ascent lines, and ascent is negative. Example: y=100,
        // ascent=-40 and descent=10 give 170, halved to 85, so a 30px-high drawable is moved to
        // 85-15=70.
        int transY = y + fontMetricsInt.descent +
                y + fontMetricsInt.ascent;
        transY = transY / 2 - drawable.getBounds().bottom / 2;
        // save and restore undo the translation, so later drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
