/*
 * Supplies a RecyclerView with a vertical LinearLayoutManager as the pulled content, and lets the
 * zoom start only when the list is at its top.
 */
package com.mivaro.sports.modulepublic.widget.pullzoom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * PullZoomBaseView around a RecyclerView with a vertical linear layout.
 */
public class PullZoomRecyclerView extends PullZoomBaseView<RecyclerView> {

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRootView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the list cannot scroll further up, that is, when
        // it rests at its top.
        return !rootView.canScrollVertically(-1);
    }

    public RecyclerView getRecyclerView() {
        return rootView;
    }
}
