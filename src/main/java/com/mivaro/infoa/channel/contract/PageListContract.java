/*
 * Defines a paged-list presenter that refreshes (optionally forced), loads more, reloads and
 * releases, and a view that shows a numeric state, replaces or appends items, toggles load-more,
 * shows an empty state and reports activity and remaining pages.
 */
package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

public interface PageListContract {
    interface Presenter extends InfoPresenter {
        void refresh(boolean force);

        void loadMore();

        void reload();

        void release();
    }

    interface View<T> extends PresenterView {
        void showState(int state);

        void showRefreshList(List<T> items);

        void setLoadMoreEnabled(boolean enabled);

        void showMoreList(List<T> items);

        void showEmpty();

        boolean isActive();

        boolean hasMore();
    }
}
