/*
 * Shows search results by registering four delegates on InfoBaseAdapter: not-found, club, topic
 * and show-more rows. Each one picks the SearchTypeBean items it draws through its own
 * isForViewType. The result list given to the constructor becomes the adapter's backing data.
 */
package com.mivaro.infoa.ui.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.ui.adapter.delegate.ClubDelegate;
import com.mivaro.infoa.ui.adapter.delegate.NotFoundDelegate;
import com.mivaro.infoa.ui.adapter.delegate.ShowMoreItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.TopicItemDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

/**
 * 搜索结果列表适配器
 */
public class SearchResultAdapter extends InfoBaseAdapter<SearchTypeBean> {

    public SearchResultAdapter(Context context, List<SearchTypeBean> resultBeanList) {
        super(context, resultBeanList);
        // ClubDelegate accepts only ClubBean items. TopicItemDelegate is the only delegate here
        // that needs the context.
        addItemViewDelegate(new NotFoundDelegate());
        addItemViewDelegate(new ClubDelegate());
        addItemViewDelegate(new TopicItemDelegate(context));
        addItemViewDelegate(new ShowMoreItemDelegate());
    }
}
