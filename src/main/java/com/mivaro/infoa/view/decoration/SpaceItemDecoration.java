package com.mivaro.infoa.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A space below each item of a vertical list, and above the first one when includeEdge is set.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean includeEdge;

    public SpaceItemDecoration(Context context, int space) {
        this(context, space, false);
    }

    public SpaceItemDecoration(Context context, int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the space above it. Every item, the last too, gets the
        // space below it.
        int top = includeEdge && parent.getChildAdapterPosition(view) == 0 ? space : 0;
        outRect.set(0, top, 0, space);
    }
}
