/*
 * Supplies the divider decoration the live-report fragment adds to its RecyclerView. Both
 * constructors pass straight to ItemDividerDecoration, and getItemOffsets only calls the parent,
 * so spacing and drawing come from the base class.
 */
package com.mivaro.infoa.info_live_report;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.infoa.info_home.customview.ItemDividerDecoration;

/**
 * 类描述:信息流直播报道显示divider间隔线
 */
public class LiveReportItemDecoration extends ItemDividerDecoration {
    public LiveReportItemDecoration(
            Context context) {
        super(context);
    }

    /**
     * The orientation is forwarded unchanged; the fragment itself uses the context-only
     * constructor.
     */
    public LiveReportItemDecoration(
            Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

    }
}
