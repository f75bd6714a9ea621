package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.ui.adapter.delegate.PPDelegate;
import com.mivaro.infoa.ui.adapter.delegate.TwoVideoDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

/**
 * Search type list of the more pages: pairs of videos, or PP rows.
 */
public class SearchTypeAdapter2 extends InfoBaseAdapter<SearchTypeBean> {

    public SearchTypeAdapter2(Context context, List<SearchTypeBean> list) {
        super(context, list);
        addItemViewDelegate(new TwoVideoDelegate(context));
        addItemViewDelegate(new PPDelegate(context));
    }
}
