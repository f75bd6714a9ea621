/*
 * Abstract list view that puts an ExpandPtrRefreshView between a channel-edit presenter and the
 * screen. The constructor calls initView and then initAdapter, so a subclass's initView must
 * create refreshView before initAdapter gives it this view as listener and the subclass's adapter.
 * Refresh and load-more gestures from refreshView reach the presenter only while the shared
 * loading flag is false. The flag is set when a request goes out and cleared by showChannels or
 * showProgress, while showSavedChannels leaves it untouched.
 */
package com.mivaro.infoa.ui.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.adapter.InfoListAdapter;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.ui.base.contract.ListViewContract;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;

import java.util.List;

public abstract class InfoListView<T> extends FrameLayout implements ChannelEditContract.ChannelEditView<T>, ListViewContract.RefreshListener {

    public ExpandPtrRefreshView refreshView;
    protected ChannelEditContract.ChannelEditPresenter presenter;
    protected InfoBaseAdapter<T> adapter;
    protected Context context;
    //正在加载中
    public boolean loading = false;

    public InfoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initAdapter();
    }

    public abstract void initView();

    protected void initAdapter() {
        adapter = getAdapter();
        refreshView.setRefreshAndLoadMoreListener(this);
        refreshView.setAdapter(adapter);
    }

    public abstract InfoBaseAdapter<T> getAdapter();

    @Override
    public void setPresenter(InfoPresenter presenter) {
        // Any presenter that is not a ChannelEditPresenter is rejected, since every later call
        // uses that type.
        if (!(presenter instanceof ChannelEditContract.ChannelEditPresenter)) {
            throw new RuntimeException("presenter must be implementes IInfoListPresenter!");
        }
        this.presenter = (ChannelEditContract.ChannelEditPresenter) presenter;
    }


    @Override
    public void finishRefresh() {
        refreshView.finishRefresh();
    }

    @Override
    public void onRefresh() {
        // Skipped while a request is in flight or before a presenter is set; otherwise loading
        // stays true until a result or an error arrives.
        if (!loading && presenter != null) {
            InfoAutoPlayerManager.getInstance().onPause();
            loading = true;
            // An empty adapter calls setEditing(true), a populated one setEditing(false).
            if (adapter.getDatas() == null || adapter.getDatas().size() == 0) {
                presenter.setEditing(true);
            } else {
                presenter.setEditing(false);
            }

            // The cast treats the adapter's items as InfoItemModelBase.
            InfoCommonUtil.disableAsyncDataForBase((List<InfoItemModelBase>) adapter.getDatas());
        } else {
            com.andview.refreshview.utils.RefreshLog.info("tabclick onRefresh mIsDataLoading" + loading);
        }
    }


    @Override
    public void onLoadMore() {
        if (!loading && presenter != null) {
            loading = true;
            presenter.startEdit();
        }
    }

    @Override
    public void showChannels(List<T> channels) {
        refreshView.setData(channels);
        loading = false;
    }

    @Override
    public void showSavedChannels(List<T> channels) {
        refreshView.addData(channels);
    }

    @Override
    public void showProgress(int state) {
        refreshView.showError(state);
        loading = false;
    }

    @Override
    public boolean isEditing() {
        // True only when the adapter and its data list exist and the list is empty.
        return adapter != null && adapter.getDatas() != null && adapter.getDatas().size() <= 0;
    }

    @Override
    public boolean isSortable() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        // Only an InfoListAdapter receives the value, and the loading field is not changed here.
        if (adapter != null && adapter instanceof InfoListAdapter) {
            ((InfoListAdapter) adapter).setContentEnabled(loading);
        }
    }
}
