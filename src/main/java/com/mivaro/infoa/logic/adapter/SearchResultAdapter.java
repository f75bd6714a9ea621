package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.ui.adapter.delegate.PlayerItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SearchTypeFallbackDelegate;
import com.mivaro.infoa.ui.adapter.delegate.TeamItemDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

/**
 * The Class SearchResultAdapter.
 *
 * @描述:搜索结果适配器
 */

public class SearchResultAdapter extends InfoBaseAdapter<SearchTypeBean> {


    /**
     * Instantiates a new search result adapter.
     *
     * @param context        the context
     * @param applications   the search results
     * @param mClickCallback the click callback
     */
    public SearchResultAdapter(Context context, List<SearchTypeBean> applications, ClickEventCallback mClickCallback) {
        // Search results mix team and player rows. The fallback delegate is registered last so it
        // covers any other type.
        super(context, applications);
        addItemViewDelegate(new TeamItemDelegate(context, mClickCallback));
        addItemViewDelegate(new PlayerItemDelegate(context, mClickCallback));
        addItemViewDelegate(new SearchTypeFallbackDelegate());
    }
}
