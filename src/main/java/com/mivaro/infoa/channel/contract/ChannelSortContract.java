package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

/**
 * Contract of the detail pages: the presenter loads the page data (and syncs it again on demand)
 * and hands each loaded item, or a notice on failure, to the view.
 */
public interface ChannelSortContract {

    interface ChannelSortView<T> extends PresenterView {
        boolean isActive();

        void showItems(List<T> items);

        void showItem(T item);

        void showNotice(String msg);

        void showError2(String msg);

        boolean isEmpty2();
    }

    interface ChannelSortPresenter extends InfoPresenter {
        void sync();
    }
}
