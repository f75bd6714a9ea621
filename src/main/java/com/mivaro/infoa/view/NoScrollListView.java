/*
 * ListView that asks for all the height its rows need, so it can sit inside a scrolling parent and
 * show every row instead of scrolling on its own.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        this(context,null);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST limit this large lets ListView measure every row. The value still fits the
        // spec's size bits without touching the mode bits.
        int expandSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
