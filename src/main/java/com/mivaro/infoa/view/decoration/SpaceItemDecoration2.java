/*
 * Draws the theme's listDivider below each child of a vertical RecyclerView, after the children
 * are drawn, and reserves its intrinsic height under each one so the line does not cover content.
 * With hasHeader set, the child at adapter position 0 gets neither space nor line. When the theme
 * has no listDivider, nothing is reserved or drawn.
 */
package com.mivaro.infoa.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line below each item of a vertical list, inset on both sides by dividerPadding.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    protected Drawable divider;
    protected int dividerPadding;
    /**
     * The list starts with a header row, which gets no divider.
     */
    public boolean hasHeader;

    public SpaceItemDecoration2(Context context) {
        this(context, 0);
    }

    public SpaceItemDecoration2(Context context, int dividerPadding) {
        // Reads the drawable from the context's theme. recycle returns the TypedArray for reuse,
        // so the array must not be read after that call.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.dividerPadding = dividerPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || (hasHeader && parent.getChildAdapterPosition(view) == 0)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasHeader && parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Places the line just past the child's bottom margin, where the space from
            // getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(dividerPadding, top, right - dividerPadding, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
