/*
 * Adds an 8dp gap, converted to pixels, below every RecyclerView item.
 */
package com.mivaro.infoa.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pp.sports.utils.DensityUtils;

public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge is set; the other offsets keep the superclass values.
        outRect.bottom = DensityUtils.dip2px(8.0f);
    }
}
