package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * LinearLayoutManager that drops a layout pass which fails because the adapter's list changed
 * without a notification (the known "Inconsistency detected" IndexOutOfBoundsException).
 */
public class TryLinearLayoutManager extends LinearLayoutManager {

    public TryLinearLayoutManager(Context context) {
        super(context);
    }

    public TryLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TryLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A layout pass that throws IndexOutOfBoundsException is abandoned and only its stack trace
     * printed. Any other exception still propagates.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
