package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.ui.adapter.delegate.TwoVideoDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

/**
 * The Class SearchTypeAdapter.
 *
 * @描述:搜索结果类型适配器
 */

public class SearchTypeAdapter extends InfoBaseAdapter<SearchTypeBean> {

    /**
     * Instantiates a new search type adapter.
     *
     * @param context      the context
     * @param applications the search results
     */
    public SearchTypeAdapter(Context context, List<SearchTypeBean> applications) {
        // Every item in this list is rendered by the two-video delegate.
        super(context, applications);
        addItemViewDelegate(new TwoVideoDelegate(context));
    }

}
