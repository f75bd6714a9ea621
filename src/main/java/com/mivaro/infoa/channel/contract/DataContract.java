package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.channel.base.BasePresenter;
import com.mivaro.infoa.ui.base.view.BaseView;

/**
 * Contract pairing a view that shows one loaded value or an error with a presenter that loads it.
 */
public interface DataContract {
    interface View<T> extends BaseView {
        void showData(T data);

        void showError(String message);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadData();
    }
}
