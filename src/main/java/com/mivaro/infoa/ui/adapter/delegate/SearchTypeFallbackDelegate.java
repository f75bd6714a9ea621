/*
 * Acts as the fallback row for search-type lists. Any SearchTypeBean that is neither a TeamBean
 * nor a PlayerBean, including a null entry, is claimed and shown with the nofound layout.
 * bindSearchType leaves that inflated layout as it is.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.PlayerBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TeamBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 搜索类型别的item
 */

public class SearchTypeFallbackDelegate implements ItemViewDelegate {
    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
        bindSearchType(holder,(SearchTypeBean)obj, position);
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        // Any list element that is not a SearchTypeBean throws ClassCastException here, so this
        // list must hold only that type.
        SearchTypeBean itemModel = (SearchTypeBean) obj;
        return isNoFoundType(itemModel, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_itemview_nofound_layout;
    }

    public boolean isNoFoundType(SearchTypeBean bean, int position) {
        // The test is negated: a TeamBean makes the inner test true and the result false.
        // instanceof is false for null, so a null bean returns true.
        return !((bean instanceof TeamBean) || (bean instanceof PlayerBean));
    }

    public void bindSearchType(ViewHolder holder, SearchTypeBean item, int position) {

    }
}
