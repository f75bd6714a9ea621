/*
 * A category page list on InfoListView that inflates its own layout for the refresh view and
 * supplies an InfoListAdapter; the remaining overrides pass straight to the base class.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.adapter.InfoListAdapter;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.ui.base.view.InfoListView;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;

import java.util.List;

public class InfoCategoryPageView extends InfoListView<InfoItemModelBase> {

    private InfoListAdapter adapter2;

    public InfoCategoryPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the layout's root a child here, and refreshView is then
        // found by the expaned_xrefreshview id inside that layout.
        inflater.inflate(R.layout.info_view_category_page_layout,this,true);
        refreshView = ((ExpandPtrRefreshView) findViewById(R.id.expaned_xrefreshview));
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    public InfoBaseAdapter<InfoItemModelBase> getAdapter() {
        // Each call creates a new adapter and replaces adapter2, so the base class should ask for
        // it only once.
        adapter2 = new InfoListAdapter(context);
        return adapter2;
    }

    @Override
    public void showChannels(List<InfoItemModelBase> list) {
        super.showChannels(list);
    }

    public void releasePresenter() {
        // Only clears this view's presenter field; later code here that reads presenter sees null.
        presenter = null;
    }

    @Override
    public void showSavedChannels(List<InfoItemModelBase> list) {
        super.showSavedChannels(list);
    }
}
