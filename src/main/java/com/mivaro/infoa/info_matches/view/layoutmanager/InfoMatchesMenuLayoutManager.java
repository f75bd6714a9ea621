/*
 * Sizes a RecyclerView to a fixed number of rows. The first item is measured against the incoming
 * specs, and its height sets the row unit. The list is then given 2.5 rows, or fewer when there
 * are fewer items. An empty list falls back to the parent class's measuring.
 */
package com.mivaro.infoa.info_matches.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;

public class InfoMatchesMenuLayoutManager extends TryLinearLayoutManager {

    /**
     * Number of row heights the list is sized to. When rows are equal in height, the extra half
     * leaves the third row cut in half.
     */
    private static final float VISIBLE_ITEM_RATIO = 2.5f;

    public InfoMatchesMenuLayoutManager(Context context) {
        super(context);
    }

    public InfoMatchesMenuLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public InfoMatchesMenuLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Height is the first item's height times 2.5, or times the item count when there are fewer items.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int itemCount = state.getItemCount();
        if (itemCount > 0) {
            // The ratio is the item count, capped at 2.5. For example, 2 items give 2, and 5 items
            // with a 120 px first item give (int)(120 * 2.5) = 300 px.
            float heightRatio = Math.min(VISIBLE_ITEM_RATIO, itemCount);
            int width = 0;
            int height = 0;
            // Only position 0 is measured, so later items of a different height do not change the
            // result.
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                // The width comes from the spec size, not from the child, so the list takes the
                // width its parent offers.
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight();
                width = Math.max(width, measuredWidth);
                height = (int) (measuredHeight * heightRatio);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(recycler, state, widthSpec, 0);
        }
    }
}
