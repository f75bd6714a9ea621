package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView under a collapsing bar; the scrolling behaviour passes it the bar's offset. The
 * part of the list pushed below the screen by that offset is given back as bottom padding, so the
 * last items can still be scrolled into view.
 */
public class BehaviorRecyclerView extends RecyclerView {

    /**
     * Only this constructor exists, so the view is made from layout XML.
     */
    public BehaviorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateOffset(int left, int top) {
        // Unclipped, the items scroll through the bottom padding instead of being cut off above
        // it.
        setClipToPadding(false);
        // The left offset is not used; a negative top gives no padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), Math.max(0, top));
    }
}
