/*
 * Callback that supplies the scrolling View and is told about position changes and the end of
 * scrolling.
 */
package com.mivaro.infoa.common;

import android.view.View;

public interface ScrollTargetCallback {
    /**
     * 返回滚动部分的View
     */
    View getScrollTargetView();

    void onScrollPositionChanged(int position);

    void onScrollEnd();
}
