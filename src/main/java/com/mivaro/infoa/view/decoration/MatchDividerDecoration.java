/*
 * Adds a fixed spacing below every child of a vertical RecyclerView. While showDivider is true and
 * a divider is set, it draws that divider across the parent's width inside its padding, centred
 * vertically in the spacing. Turning the divider off keeps the spacing in place.
 */
package com.mivaro.infoa.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing below each match row, with the divider drawable drawn in it unless turned off.
 */
public class MatchDividerDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean showDivider = true;
    private Drawable divider;

    public MatchDividerDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!showDivider || divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Centres the divider in the spacing: spacing 16 and a divider height of 2 give top =
            // child bottom + 7.
            int top = child.getBottom() + (spacing - divider.getIntrinsicHeight()) / 2;
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
