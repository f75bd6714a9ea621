/*
 * A category page list view that plugs a layout and an InfoListAdapter into the InfoListView base
 * class. initView inflates the page and binds the inherited refreshView, getAdapter creates the
 * adapter and keeps it in adapter4, and setHasSearch forwards its flag to that adapter. Channel
 * lists are handled by the base class, while saved channels are not displayed.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.adapter.InfoListAdapter;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.ui.base.view.InfoListView;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;

import java.util.List;

/**
 * Description:分类页面
 */

public class WcCategoryPageView extends InfoListView<InfoItemModelBase> {
    /**
     * Assigned only in getAdapter, so it is null until that method has run.
     */
    private InfoListAdapter adapter4;
    private boolean hasSearch;

    public WcCategoryPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        View rootview = LayoutInflater.from(context).inflate(R.layout.info_view_category_page_layout_for_wc, this, true);
        // refreshView is inherited from InfoListView, which works with the refresh view found
        // here.
        refreshView = (ExpandPtrRefreshView) rootview.findViewById(R.id.expaned_xrefreshview);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    public InfoBaseAdapter<InfoItemModelBase> getAdapter() {
        // Each call builds a new adapter and replaces adapter4, so later setHasSearch calls reach
        // only the latest adapter.
        adapter4 = new InfoListAdapter(context, true);
        return adapter4;
    }

    @Override
    public void showChannels(List<InfoItemModelBase> list) {
        super.showChannels(list);
    }


    /**
     * Empty body, so the saved list passed in is not shown by this view.
     */
    @Override
    public void showSavedChannels(List<InfoItemModelBase> totalModels) {

    }

    /**
     * Passes the flag to the adapter's setRecommendEnabled and throws a NullPointerException if
     * getAdapter has not run yet.
     */
    public void setHasSearch(boolean hasSearch) {
        this.adapter4.setRecommendEnabled(hasSearch);
    }
}
