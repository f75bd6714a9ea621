/*
 * Fallback delegate that matches any item not of the three excluded bean classes and shows the
 * info_itemview_nofound_layout row with nothing bound.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ClubBean;
import com.mivaro.infoa.entity.ClubShowMoreBean;
import com.mivaro.infoa.entity.TopicBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 未查找到此类型Item代理
 */
public class NotFoundDelegate implements ItemViewDelegate {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_itemview_nofound_layout;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Null also matches, because instanceof is false for null.
        return !(item instanceof TopicBean) && !(item instanceof ClubBean) && !(item instanceof ClubShowMoreBean);
    }

    /**
     * Left empty, so the inflated layout is shown as is, with no item data.
     */
    @Override
    public void convert(ViewHolder holder, Object o, int position) {

    }
}
