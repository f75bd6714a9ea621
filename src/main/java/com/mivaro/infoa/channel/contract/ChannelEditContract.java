package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

/**
 * Contract of the channel lists: the presenter refreshes (setEditing), loads more (startEdit),
 * loads the recommendations (cancelEdit) and stores the page (saveOrder); the view shows the
 * channel items or a load state (1 no network, 2 load error, 3 no data).
 */
public interface ChannelEditContract {

    interface ChannelEditView<T> extends PresenterView {
        void finishRefresh();

        void showChannels(List<T> channels);

        void showSavedChannels(List<T> channels);

        void showProgress(int state);

        boolean isEditing();

        boolean isSortable();

        void setLoading(boolean loading);

        // the names the other versions of the presenters use for the same calls
        default void showFinished() {
            finishRefresh();
        }

        /**
         * showList, showItems and showData all end in showChannels. showSavedChannels is separate
         * and has no alias.
         */
        default void showList(List<T> channels) {
            showChannels(channels);
        }

        default void showItems(List<T> channels) {
            showChannels(channels);
        }

        default void showData(List<T> channels) {
            showChannels(channels);
        }

        /**
         * All three state aliases pass the code unchanged to showProgress.
         */
        default void showStatus(int state) {
            showProgress(state);
        }

        default void showLoadState(int state) {
            showProgress(state);
        }

        default void showLoadStatus(int state) {
            showProgress(state);
        }

        /**
         * The flag goes straight to setLoading, so selecting the fragment sets the loading flag
         * and deselecting clears it.
         */
        default void setFragmentSelected(boolean selected) {
            setLoading(selected);
        }
    }

    interface ChannelEditPresenter extends InfoPresenter {
        void setEditing(boolean isEditing);

        void startEdit();

        void cancelEdit();

        void saveOrder();
    }
}
