/*
 * Contract for a pull-to-refresh list: layout manager and adapter setup, switches for pull refresh
 * and load-more, a finishRefresh call, and a nested listener that receives refresh and load-more
 * requests.
 */
package com.mivaro.infoa.ui.base.contract;

import android.support.v7.widget.RecyclerView;

import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

public interface ListViewContract {

    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    void setAdapter(InfoBaseAdapter adapter);

    void setRefreshAndLoadMoreListener(RefreshListener listener);

    void setPullRefreshEnable(boolean enable);

    void setPullLoadEnable(boolean enable);

    void finishRefresh();

    interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
