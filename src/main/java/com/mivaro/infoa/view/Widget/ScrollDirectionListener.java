/*
 * Turns RecyclerView scroll events into one of four callbacks, chosen by edge position first and
 * scroll direction second.
 */
package com.mivaro.infoa.view.Widget;

import android.support.v7.widget.RecyclerView;

/**
 * 监听滚动方向变化的RecycleView.OnScrollListener
 */
public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The edge checks come first, so at the top onScrollToBottom fires whatever dy is. A
        // middle scroll with dy of 0 fires nothing.
        if (!recyclerView.canScrollVertically(-1)) {              // 顶部
            onScrollToBottom();
        } else if (!recyclerView.canScrollVertically(1) ){    // 底部
            onScrollDown();
        } else if (dy < 0) {                                      // 滚动中，向上滑动
            onScrollUp();
        } else if (dy > 0) {                                      // 滚动中，向下滑动
            onScrollToTop();
        }
    }

    /**
     * 顶部时
     */
    public abstract void onScrollToBottom();

    /**
     * 底部时
     */
    public abstract void onScrollDown();

    /**
     * 滚动中，向上滑动时
     */
    public abstract void onScrollUp();

    /**
     * 滚动中，向下滑动时
     */
    public abstract void onScrollToTop();
}
