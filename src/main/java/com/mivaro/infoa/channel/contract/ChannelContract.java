package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

/**
 * Contract of the programme schedule: the presenter loads one day's schedule and the view shows
 * it, or a message when the load fails while data is shown.
 */
public interface ChannelContract {

    interface ChannelView extends PresenterView {
        void showData(Object data);

        void showMessage(String msg);

        boolean hasData();

        /**
         * This defaults to showData, so a view that takes one item or a whole schedule needs to
         * implement only showData.
         */
        default void showItem(Object data) {
            showData(data);
        }
    }

    interface ChannelPresenter extends InfoPresenter {
        void load();
    }
}
