/*
 * A TextView that reads a border width and color, a start X and Y, and a fill color from its
 * PraiceNoteView styleable attributes into fields, and leaves drawing to TextView. Every
 * constructor chains to the three-argument one, so the attributes are read however the view is
 * created.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.mivaro.infoa.R;

public class PraiceNoteView extends TextView {

    public static final float HALF_DP = 0.5f;
    /**
     * 画笔
     */
    private Paint paint = new Paint();

    /**
     * 边框宽度
     */
    private int strokeWidth;

    /**
     * 边框颜色
     */
    private int strokeColor;

    /**
     * 图标的开始坐标X
     */
    private int startX;

    /**
     * 图标的开始坐标Y
     */
    private int startY;

    /**
     * 填充颜色
     */
    private int solidColor;

    public PraiceNoteView(Context context) {
        this(context, null);
    }

    public PraiceNoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiceNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts HALF_DP to pixels and truncates the result, e.g. 0.5dp at a density of 3 is 1.5
        // and becomes 1.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                HALF_DP, context.getResources().getDisplayMetrics());
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PraiceNoteView, defStyleAttr, 0);
        // The attribute value replaces the figure computed above. Each read here falls back to 0
        // when the attribute is missing, and each dimension is cut to whole pixels by the cast.
        strokeWidth = (int) a.getDimension(R.styleable.PraiceNoteView_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.PraiceNoteView_strokeColor, 0);
        startX = (int) a.getDimension(R.styleable.PraiceNoteView_mStartX, 0);
        startY = (int) a.getDimension(R.styleable.PraiceNoteView_mStartY, 0);
        solidColor = a.getColor(R.styleable.PraiceNoteView_mSolidColor, 0);
        // The TypedArray must be recycled once and not read after this.
        a.recycle();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
    	super.onDraw(canvas);
    }
}
