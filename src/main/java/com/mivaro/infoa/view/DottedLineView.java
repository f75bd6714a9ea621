/*
 * Draws a white band with a semicircular notch cut into the middle of each short end, plus a grey
 * dashed line along its centre between the notches. Both paths are rebuilt from the current width
 * and height on every draw.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DottedLineView extends View {

    public DottedLineView(Context context) {
        super(context);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int spacing = 10; // 空间间距
    public int radius = 14; // 半径

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // radius is overwritten from the height on each draw, so the notch radius is always half
        // the height and the initial 14 has no effect on drawing.
        radius = getHeight()/2;

        RectF rect = new RectF(-radius, 0, radius, getHeight());

        RectF rect2 = new RectF(getWidth() - radius, 0, getWidth() + radius, getHeight());

        Paint paint = new Paint();

        Path path1 = new Path();

        paint.reset();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        paint.setColor(Color.WHITE);
        Path path = new Path();
        path.moveTo(0,0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());

        // path1 starts at the bottom-right corner and follows a half circle bulging inward from
        // the right edge. It then runs along the top to the left edge and follows a half circle
        // bulging inward from there. Intersecting it with the full rectangle keeps the body with
        // both notches cut out.
        path1.arcTo(rect2, 90, 180);
        path1.arcTo(rect, 270, 180);

        path.close();
        path.op(path1, Path.Op.INTERSECT);

        canvas.drawPath(path, paint);

        Paint paintTuxing = new Paint();
        //清除画笔
        paintTuxing.reset();
        paintTuxing.setAntiAlias(true);
        paintTuxing.setStyle(Paint.Style.STROKE);
        paintTuxing.setStrokeWidth(5);
        paintTuxing.setColor(Color.parseColor("#D8D8D8"));
        paintTuxing.setPathEffect(new DashPathEffect(new float[]{12, 10}, 0));
        Path path2 = new Path();
        // The dash starts spacing pixels past the left notch and ends the same distance before the
        // right one: with height 28 and spacing 10, radius is 14 and the line runs from x = 24 to
        // width - 24.
        int start = radius + spacing;
        path2.moveTo(start, getHeight() / 2);
        path2.lineTo(getWidth() - start, getHeight() / 2);
        canvas.drawPath(path2, paintTuxing);

    }
}
