/*
 * Draws a rounded speech-bubble label whose left-pointing arrow ends in a small white dot, sized
 * to fit one line of text. setText measures the text with the shared Paint, derives the bubble
 * height, arrow width and total width from it, then requests layout. onMeasure reports those
 * sizes, and onDraw reuses them together with textBounds. A non-empty setText call must come
 * before the first draw, because textBounds is only created there.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pp.sports.utils.DensityUtils;

public class PhotoProductView extends View {

    private String text = "";

    private float verticalPadding; // 商品文字上下padding
    private float horizontalPadding; // 商品文字左右padding

    private float bubbleHeight; // 气泡高度
    private float bubbleWidth; // 气泡总宽度
    private float arrowWidth; // 气泡中指向图片的小箭头的宽度,设置文字后等于bubbleHeight的一半
    private float dotRadius; // 图片中点击点的半径
    private float cornerRadius; // 文字背景两侧圆角半径

    private Rect textBounds;

    private Paint paint;

    public PhotoProductView(Context context) {
        this(context, null);
    }

    public PhotoProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        verticalPadding = DensityUtils.dip2px(6.0F);
        horizontalPadding = DensityUtils.dip2px(8.0F);
        // Only a starting value: setText overwrites it with half the bubble height.
        arrowWidth = DensityUtils.dip2px(10.0F);
        dotRadius = DensityUtils.dip2px(2.0F);
        cornerRadius = DensityUtils.dip2px(4.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.sp2px(11.0F));
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the previous text and sizes stay in place.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;

            textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);

            // Example at density 3: text bounds 12 px high and 100 px wide give height 12 + 2×18 =
            // 48, arrowWidth 24 and width 100 + 2×24 + 24 = 172.
            bubbleHeight = textBounds.bottom - textBounds.top + verticalPadding * 2;
            arrowWidth = bubbleHeight / 2;
            bubbleWidth = textBounds.right - textBounds.left + horizontalPadding * 2 + arrowWidth;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and reports the text-derived size plus 10 px of width; before
        // any setText this is 10 × 0.
        setMeasuredDimension((int) bubbleWidth + 10, (int) bubbleHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw bubble
        Path path = new Path();
        // The outline starts at the dot centre on the vertical midline, rises to the arrow's top
        // joint, then runs along the top edge, round both right corners and along the bottom edge,
        // and returns to the dot. The ±5 px offsets and quad curves round the joints where the
        // arrow meets the body.
        path.moveTo(dotRadius, bubbleHeight / 2);
        path.lineTo(arrowWidth - 5, 5);
        path.quadTo(arrowWidth, 0, arrowWidth + 5, 0);

        path.lineTo(bubbleWidth - cornerRadius, 0);
        path.quadTo(bubbleWidth, 0, bubbleWidth, cornerRadius);

        path.lineTo(bubbleWidth, bubbleHeight - cornerRadius);
        path.quadTo(bubbleWidth, bubbleHeight, bubbleWidth - cornerRadius, bubbleHeight);

        path.lineTo(arrowWidth + 5, bubbleHeight);
        path.quadTo(arrowWidth, bubbleHeight, arrowWidth - 5, bubbleHeight - 5);
        path.lineTo(dotRadius, bubbleHeight / 2);
        path.close();

        // The shared paint ends every draw in FILL style, so this first pass fills the bubble with
        // the semi-transparent black background.
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);


        // draw dot
        paint.setColor(Color.WHITE);
        // Restoring FILL keeps the dot, the text and the next onDraw's background fill from being
        // drawn as outlines.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(dotRadius, bubbleHeight / 2, dotRadius, paint);

        // draw text
        int startY = (getMeasuredHeight() - textBounds.bottom + textBounds.top) / 2 - textBounds.top;
        // The text starts after the arrow and the left padding, pulled 5 px left.
        canvas.drawText(text, 0, text.length(), arrowWidth + horizontalPadding - 5, startY, paint);
    }
}
