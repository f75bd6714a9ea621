package com.mivaro.infoa.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pp.sports.utils.DensityUtils;

/**
 * Spacing of a horizontal list of video cards: an edge space before the first card and after
 * the last, and a smaller gap between cards.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The dp values are converted to pixels on each call, so they follow the current display
        // density.
        int edge = DensityUtils.dip2px(14.0F);
        int gap = DensityUtils.dip2px(8.0F);
        // A single card gets the edge space on both sides. Every card but the last has only the
        // gap on its right.
        outRect.set(position == 0 ? edge : 0, 0, position == count - 1 ? edge : gap, 0);
    }
}
