/*
 * Spaces the items of a RecyclerView that uses a LinearLayoutManager along its scroll axis. The
 * first item gets edgeSpacing on its leading side, the last item gets edgeSpacing on its trailing
 * side, and each gap between items is itemSpacing. Other layout managers get no offsets.
 */
package com.mivaro.infoa.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {


    private int edgeSpacing;
    private int itemSpacing;

    public SpacingItemDecoration(int edgeSpacing,int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        applyOffsets(((LinearLayoutManager) layoutManager).getOrientation(), outRect, itemPosition, itemCount);
    }


    /**
     * Example, horizontal, edge 16 and item 8, with three items: position 0 gets left 16 and right
     * 8, position 1 gets right 8, and position 2 gets right 16. A single item takes the first
     * branch, so its trailing side gets itemSpacing, not edgeSpacing.
     */
    private void applyOffsets(int orientation, Rect outRect, int itemPosition, int itemCount) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (itemPosition == 0) {
                outRect.set(edgeSpacing, 0, itemSpacing, 0);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, edgeSpacing, 0);
            } else {
                outRect.set(0, 0, itemSpacing, 0);
            }
        }else{
            if (itemPosition == 0) {
                outRect.set(0, edgeSpacing, 0, itemSpacing);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, 0, edgeSpacing);
            } else {
                outRect.set(0, 0, 0, itemSpacing);
            }
        }
    }
}
