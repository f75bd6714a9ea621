/*
 * Binds the "show all" row of the search list. It handles only ClubShowMoreBean items, inflates
 * search_item_showmore and sets the row's single text view to the bean's label.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ClubShowMoreBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ShowMoreItemDelegate implements ItemViewDelegate<SearchTypeBean> {
    /**
     * Overwritten on each convert, so it refers only to the row bound most recently.
     */
    public TextView showAllView;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_showmore;
    }

    @Override
    public boolean isForViewType(final SearchTypeBean item, int position) {
        return item instanceof ClubShowMoreBean;
    }

    @Override
    public void convert(final ViewHolder holder, final SearchTypeBean item, int position) {
        ClubShowMoreBean bean = (ClubShowMoreBean) item;
        showAllView = (TextView) holder.itemView.findViewById(R.id.tv_show_all);
        showAllView.setText(bean.getShowMoreName());
    }
}
