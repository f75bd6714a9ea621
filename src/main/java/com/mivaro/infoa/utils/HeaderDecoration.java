/*
 * Draws, on top of every visible RecyclerView row, a one-pixel divider along the row's top edge.
 * For rows whose adapter position maps to a non-empty string from the TextProvider, it also draws
 * a rounded white label box centered on that divider, with the string inside. All sizes are fixed
 * in the constructor from the screen width and dp/sp conversions, and the paints are built once
 * and reused on every frame.
 */
package com.mivaro.infoa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;

public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;

    /**
     * Thickness in pixels of the divider drawn at each child's top; no item offset is reserved for
     * it, so the divider is painted over the row's own content.
     */
    private int dividerHeight = 1;

    private TextPaint textPaint;

    private Paint borderPaint;

    private TextProvider textProvider;

    private int headerWidth;

    private int headerHeightPx;

    private int headerGap;

    private Context context;

    public HeaderDecoration(Context context, TextProvider textProvider) {
        this.context = context;
        // The box and text are centered on the full screen width rather than on the RecyclerView's
        // width, so the layout assumes the list spans the screen.
        headerWidth = ScreenUtils.getScreenWidth();
        // headerHeightPx is used as the box's width and headerGap as its height and corner
        // diameter; see drawHeaderBox.
        headerHeightPx = DensityUtils.dip2px(85.0F);
        headerGap = DensityUtils.dip2px(25.0F);
        this.textProvider = textProvider;

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.common_e8));

        // One paint serves both the fill and the border passes; drawHeaderBox switches its style
        // and colour and then sets them back to the values chosen here.
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.common_e8));//边框

        //头部标的文字
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(10.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);// 文字居中
        textPaint.setColor(context.getResources().getColor(R.color.common_90));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() + params.topMargin;
            final int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);

            String tag = textProvider.getText(position);
            // Null or empty text skips the box and label, so only positions the provider labels
            // get one, while the divider above is drawn for every child.
            if (!TextUtils.isEmpty(tag)) {
                drawHeaderBox(top, c);

                Rect rect = new Rect();
                textPaint.getTextBounds(tag, 0, 1, rect);
                int fontWidth = rect.right - rect.left;
                int fontHeight = rect.bottom - rect.top;
                // The baseline sits half the measured glyph height below the divider line, which
                // places the text roughly centered in the box that drawHeaderBox centers on the
                // same line.
                c.drawText(tag, (headerWidth - fontWidth) / 2, top + fontHeight / 2, textPaint);
            }
        }
    }

    //画前面的边框背景等渲染效果
    private void drawHeaderBox(int top, Canvas c) {
        // The fill pass comes first so that the stroke pass paints the border over the filled
        // edge; the stroke pass ends with the paint back in its constructor state.
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.white));

        RectF rectF = new RectF();
        // With a 1080px screen and dip2px returning 170 and 50, the box spans x 455..625 and y
        // top-25..top+25 with corner radius 25, a pill centered on the divider.
        rectF.left = (headerWidth / 2) - (headerHeightPx / 2);
        rectF.top = top - (headerGap / 2);
        rectF.right = rectF.left + headerHeightPx;
        rectF.bottom = rectF.top + headerGap;
        c.drawRoundRect(rectF, headerGap / 2, headerGap / 2, borderPaint);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.common_e8));
        c.drawRoundRect(rectF, headerGap / 2, headerGap / 2, borderPaint);
    }

    public interface TextProvider {
        String getText(int position);
    }
}
