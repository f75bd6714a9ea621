/*
 * Defines a view that shows one loaded value or an error and reports whether it is active, plus a
 * presenter that starts loading.
 */
package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

public interface DataContract {
    interface View<T> extends PresenterView {
        void showData(T data);

        void showError(String message);

        boolean isActive();
    }

    interface Presenter extends InfoPresenter {
        void loadData();
    }
}
