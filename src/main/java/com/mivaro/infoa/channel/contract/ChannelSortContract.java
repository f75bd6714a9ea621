package com.mivaro.infoa.channel.contract;

import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

/**
 * Contract of the detail pages: the presenter loads the page data (and syncs it again on demand)
 * and hands each loaded item, or a notice on failure, to the view.
 */
public interface ChannelSortContract {

    /**
     * The detail pages take the loaded data as showItems/showItem/showNotice; the more-list view
     * takes it as onListLoaded/onDataLoaded/onLoadError. Each side implements its own names.
     */
    interface ChannelSortView<T> extends PresenterView {
        /**
         * With neither this nor isViewAlive overridden, it returns true.
         */
        default boolean isActive() {
            return isViewAlive();
        }

        default void showItems(List<T> items) {
            onListLoaded(items);
        }

        default void showItem(T item) {
            onDataLoaded(item);
        }

        default void showNotice(String msg) {
            onLoadError(msg);
        }

        /**
         * This reaches the same onLoadError as showNotice.
         */
        default void showError2(String msg) {
            onLoadError(msg);
        }

        /**
         * It reports not empty unless overridden.
         */
        default boolean isEmpty2() {
            return false;
        }

        default boolean isViewAlive() {
            return true;
        }

        /**
         * The on-methods do nothing by default, so a view that overrides neither name for a call
         * drops that data silently.
         */
        default void onListLoaded(List<T> items) {
        }

        default void onDataLoaded(T item) {
        }

        default void onLoadError(String msg) {
        }

        default void onLoadEmpty(String tip) {
        }
    }

    interface ChannelSortPresenter extends InfoPresenter {
        void sync();
    }
}
