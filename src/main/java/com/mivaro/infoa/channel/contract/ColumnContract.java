package com.mivaro.infoa.channel.contract;

/**
 * Contract of a column page: a channel list that starts its first load itself.
 */
public interface ColumnContract {

    interface ColumnView<T> extends ChannelEditContract.ChannelEditView<T> {
        /**
         * This is the only addition to ChannelEditView; the presenter side is unchanged.
         */
        void loadData();
    }
}
