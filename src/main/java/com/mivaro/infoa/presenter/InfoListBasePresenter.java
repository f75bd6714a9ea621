/*
 * Abstract presenter for the channel-edit view that uses network state to decide whether to
 * refresh from the network, read cached data or show a no-network state. Subclasses supply the
 * loading through loadFromCache, refreshFromNetwork and, optionally, onDataLoaded. It also starts
 * the paging fields at page 1, an empty last id and position -1.
 */
package com.mivaro.infoa.presenter;

import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.ui.base.view.PresenterView;

/**
 * description:列表公共处理，无网络时读取缓存或提示
 */

public abstract class InfoListBasePresenter implements ChannelEditContract.ChannelEditPresenter {
    protected ChannelEditContract.ChannelEditView mView;
    protected String mChannelId, mSortOrder, mTitle;
    protected int mPageNo = 1;
    protected String mLastId = "";
    protected int mPosition = -1;

    protected boolean mHasMore = true;

    @Override
    public void attachView(PresenterView iView) {

        // Any other view type throws instead of being ignored.
        if (iView instanceof ChannelEditContract.ChannelEditView) {
            this.mView = (ChannelEditContract.ChannelEditView) iView;
        } else {
            throw new RuntimeException("iView must be extends InfoListContract.IInfoListView!");
        }
    }

    @Override
    public void detachView() {
        // Once the view is detached, setEditing and startEdit return without doing anything.
        this.mView = null;
    }

    @Override
    public void setEditing(boolean isEditing) {
        if (mView == null) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick onRefresh loadData mView 为 null");
            return;
        }
        // When online, it always refreshes from the network, whatever isEditing is. When offline,
        // it loads the cache only while editing and otherwise calls showProgress(1).
        boolean isNetWorkOn = NetworkUtils.isNetworkAvailable();
        if (isNetWorkOn) {
            refreshFromNetwork();
        } else {
            if (isEditing) {
                loadFromCache();
            } else {
                // 无网络提示
                mView.showProgress(1);
            }
        }
    }

    @Override
    public void startEdit() {
        if (mView == null) {
            return;
        }
        boolean isNetWorkOn = NetworkUtils.isNetworkAvailable();
        if (isNetWorkOn) {
            // onDataLoaded does nothing by default, so startEdit has no effect when online unless
            // a subclass overrides it.
            onDataLoaded();
        } else {
            mView.showProgress(1);
        }
    }

    protected void onDataLoaded() {
    }

    protected abstract void loadFromCache();

    protected abstract void refreshFromNetwork();
}
