/*
 * A column page list on InfoListView that also serves as ColumnContract.ColumnView. It builds its
 * refresh view in code rather than from a layout, supplies an InfoListAdapter, and turns every
 * loadData into a refresh.
 */
package com.mivaro.infoa.ui.view;

import com.mivaro.infoa.channel.contract.ColumnContract;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.adapter.InfoListAdapter;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.ui.base.view.InfoListView;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.view.LoadMoreFooterFactory;

import java.util.List;

public class InfoColumnCategoryPageView extends InfoListView<InfoItemModelBase> implements ColumnContract.ColumnView<InfoItemModelBase> {
    private InfoListAdapter adapter3;

    public InfoColumnCategoryPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        // Built in code and given the expaned_xrefreshview id, the same id that
        // InfoCategoryPageView finds in its layout.
        refreshView = new ExpandPtrRefreshView<>(context, null);
        refreshView.setId(R.id.expaned_xrefreshview);
        LoadMoreFooterFactory loadMoreFooterView = new LoadMoreFooterFactory();
        // A load-more footer is installed and load-more is then switched off, so the list only
        // refreshes.
        refreshView.ptrLayout.setFooterView(loadMoreFooterView);//添加footer属性
        refreshView.ptrLayout.setLoadMoreEnable(false); //关闭加载更多
        addView(refreshView);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    public InfoBaseAdapter<InfoItemModelBase> getAdapter() {
        // Each call creates a new adapter and replaces adapter3.
        adapter3 = new InfoListAdapter(context);
        return adapter3;
    }

    @Override
    public void showChannels(List<InfoItemModelBase> list) {
        super.showChannels(list);
    }

    /**
     * Empty, so this view ignores saved lists.
     */
    @Override
    public void showSavedChannels(List<InfoItemModelBase> list) {
    }

    @Override
    public void loadData() {
        // Every loadData goes through onRefresh.
        onRefresh();
    }
}
