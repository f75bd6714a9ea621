/*
 * Reserves a gap after each child of a RecyclerView, below it when vertical and to its right for
 * any other orientation, and draws the drawable centred in that gap. gap() sets both the offset in
 * getItemOffsets and the centring in onDraw, so the two stay in step when the drawable or spacing
 * changes. With no drawable, only the spacing is reserved and nothing is drawn.
 */
package com.mivaro.infoa.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider drawable between the items of a list (vertical by default), in a gap of at least
 * the given spacing.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private Drawable drawable;
    private int spacing;

    public DividerItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Takes the drawable's size along the list's axis, raised to spacing. For example, a 2 px tall
     * divider with spacing 20 gives 20, and with no drawable the gap is spacing alone.
     */
    private int gap() {
        int size = drawable == null ? 0 : (orientation == LinearLayoutManager.VERTICAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth());
        return Math.max(size, spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, gap());
        } else {
            outRect.set(0, 0, gap(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Centres the drawable in the gap: a gap of 20 and a height of 2 give top = child
                // bottom + 9.
                int top = child.getBottom() + (gap() - drawable.getIntrinsicHeight()) / 2;
                drawable.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + drawable.getIntrinsicHeight());
            } else {
                int left = child.getRight() + (gap() - drawable.getIntrinsicWidth()) / 2;
                drawable.setBounds(left, parent.getPaddingTop(), left + drawable.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            drawable.draw(c);
        }
    }
}
