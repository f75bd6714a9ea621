/*
 * Defines a list view that shows single items, whole lists, errors and plain messages and reports
 * whether it is active, plus a presenter that starts loading.
 */
package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

public interface ListContract {
    interface View<T> extends PresenterView {
        void showItem(T item);

        void showList(List<T> items);

        void showError(String message);

        void showMessage(String message);

        boolean isActive();
    }

    interface Presenter extends InfoPresenter {
        void loadData();
    }
}
