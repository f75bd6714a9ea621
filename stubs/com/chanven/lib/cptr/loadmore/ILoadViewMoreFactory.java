// Stand-in for com.chanven.lib.cptr.loadmore ILoadViewMoreFactory (library not served): makes the list footer that shows the load-more state.
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface ILoadViewMoreFactory {

    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {

        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showLoading();

        void showFail(Exception e);

        void showNomore();

        void setFooterVisibility(boolean isVisible);
    }

    interface FootViewAdder {

        View addFootView(int layoutId);
    }
}
