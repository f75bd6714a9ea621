/*
 * A GridView that measures itself to the full height of all its rows, so it can sit inside another
 * scrolling container, and that draws its own horizontal lines between rows. onMeasure replaces
 * the height constraint before GridView measures, and onDraw draws the lines over the items with a
 * one-pixel stroke paint built by initPaint from a color resource.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.mivaro.infoa.R;

public class NestGridView extends GridView {

    private static final int baseValue = 1;


    Paint paint;


    private int rowCount;

    public NestGridView(Context context) {
        super(context);

    }

    public NestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NestGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec; with AT_MOST every row gets measured instead of being cut to the height the
        // parent offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The paint is rebuilt on every measure, so a view made with the one-argument constructor
        // also has a paint before its first onDraw.
        initPaint();
    }


    private void initPaint() {
        // 边框效果全靠自己画
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        paint.setColor(getContext().getResources().getColor(R.color.color_e5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int columnCount = getNumColumns();
        int childCount = getChildCount();        //返回GridView手机屏幕上可见的item数量
        // 画横线
        if (childCount > 0) {
            // Rounds the visible item count up to whole rows, e.g. 7 items in 3 columns give 7 / 3
            // + 1 = 3 rows.
            if (childCount % columnCount == 0) {
                rowCount = childCount / columnCount;
            } else {
                rowCount = (childCount / columnCount) + 1;
            }
            // One line per boundary between rows and none under the last row: with 3 rows of 3
            // columns, i = 1 joins children 0 and 2, and i = 2 joins children 3 and 5, one pixel
            // below their bottoms.
            for (int i = 1; i < rowCount; i++) {
                View child = getChildAt(i * columnCount - columnCount);
                View child2 = getChildAt(i * columnCount - 1);
                //以每一行第一个item左下方顶点为起点画横线，一直到最后一个item右下方顶点
                canvas.drawLine(child.getLeft(), child.getBottom() + 1, child2.getRight() + getPaddingRight(),
                        child2.getBottom() + 1, paint);
            }
        }
    }

}
