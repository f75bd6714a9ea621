/*
 * Makes a linear layout manager's smooth scroll stop with the target item centred in the visible
 * box instead of just brought into view. Each smoothScrollToPosition call builds a new
 * CenterScroller for the requested position. The scroller's calculateDtToFit returns the distance
 * between the box midpoint and the item midpoint, and in landscape it first recomputes the end
 * edge of the box.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pp.sports.utils.DisplayUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.common.InfoLinearLayoutManager;

/**
 * RecyclerView 居中显示
 */

public class CenterLayoutManager extends InfoLinearLayoutManager {
    private static final int defaultSpace = DisplayUtils.getDefaultSpace();

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // The RecyclerView's context is handed to the scroller so calculateDtToFit can read the
        // current screen orientation from its resources.
        RecyclerView.SmoothScroller scroller = new CenterScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterScroller extends LinearSmoothScroller {
        private final Context context;

        CenterScroller(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            int parentEnd = boxEnd;
            if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration()
                    .orientation) {
                // Landscape only: the end edge becomes the layout manager's width minus its bottom
                // padding minus the gap between the screen size and the layout manager's height;
                // in portrait boxEnd is used unchanged.
                int fixSpace = ScreenUtils.getScreenSize() - getLayoutManager().getHeight();
                parentEnd = getLayoutManager().getWidth() - getLayoutManager().getPaddingBottom() - fixSpace;
            }

            LogUtils.debug("ZalneRaLog", viewStart + ", " + viewEnd + ", " + boxStart + ", " +
                    parentEnd);
            // Box midpoint minus item midpoint, with integer division. For example, box 0..1000
            // and item 100..300 give 500 - 200 = 300, and an item already centred gives 0.
            return (parentEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
        }
    }
}
