/*
 * Pull-to-refresh list wrapper: initViews inflates a PtrClassicFrameLayout holding a RecyclerView
 * and routes pull-refresh and load-more gestures to a RefreshListener set through
 * setRefreshAndLoadMoreListener. setAdapter must run before any data arrives, since setData,
 * addData and showError read the raw adapter and notify the wrapping ptrAdapter. Results return
 * through setData, which replaces or appends depending on the shared loadingMore flag, addData,
 * which inserts one item near the current content, and showError. When the adapter is empty a
 * NoDataView can take the RecyclerView's place as the layout's content, and its retry button
 * starts a new refresh through finishRefresh.
 */
package com.mivaro.infoa.ui.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.InfoLinearLayoutManager;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.ui.base.contract.ListDataCallback;
import com.mivaro.infoa.ui.base.contract.ListViewContract;
import com.mivaro.infoa.ui.view.RecommendRefreshHeader;
import com.mivaro.infoa.info_home.customview.ItemDividerDecoration;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;

import java.util.List;

/**
 * 顶部/底部刷新控件
 */
public class ExpandPtrRefreshView<T> extends FrameLayout implements ListDataCallback<T>, ListViewContract {
    protected boolean showEmpty = true;//列表没数据时是否显示空白页
    /**
     * setData turns load-more back on for a non-empty result only while this is true.
     */
    protected boolean loadMoreEnabled = true;//是否支持加载更多

    protected Context context;
    public PtrClassicFrameLayout ptrLayout;
    public RecyclerView recyclerView;

    protected com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper wrapperAdapter;
    public com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF ptrAdapter;
    /**
     * Unwrapped adapter: item lists are read and changed here, while change notifications go to
     * ptrAdapter.
     */
    public com.mivaro.adapter.BaseRecyclerAdapter<T> adapter;
    /**
     * Non-null only once an empty or error page has been created; setData drops it when items are
     * back.
     */
    protected NoDataView noDataView;

    /**
     * Never assigned in this class, so setData compares result sizes against 0.
     */
    private int pageSize = 0;//每页条数
    /**
     * Set by the empty page's retry button so the next refresh start detaches that page from
     * parentLayout.
     */
    private boolean refreshTriggered = false;

    /**
     * Set when a load-more starts and cleared when a refresh starts; setData reads it to append
     * instead of replace.
     */
    protected boolean loadingMore;//是否正在加载更多中
    protected ListViewContract.RefreshListener refreshListener;
    PtrClassicFrameLayout parentLayout;

    public ExpandPtrRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    protected void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.info_view_expand_ptr_recycleview_layout, this, true);
        this.ptrLayout = rootView.findViewById(R.id.refresh_view);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        setLayoutManager(new InfoLinearLayoutManager(context));
        ptrLayout.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                // A refresh always clears loadingMore so its result replaces the list in setData,
                // even if a load-more was pending.
                loadingMore = false;
                if (refreshListener != null) {
                    // Tab-click flag read from shared preferences; it is reset below so only this
                    // one refresh posts the animation event.
                    boolean isTabClick = SpUtils.getBoolean("tab_click_referesh");
                    // Stores whether this refresh came from autoRefresh, as finishRefresh uses,
                    // rather than from a user pull.
                    if (ptrLayout.isAutoRefresh()) {//是auto刷新
                        SpUtils.putBoolean("tab_is_auto_referesh", true);
                    } else {
                        SpUtils.putBoolean("tab_is_auto_referesh", false);
                    }

                    if (isTabClick) {
                        SpUtils.putBoolean("tab_click_referesh", false);
                        com.andview.refreshview.utils.RefreshLog.info("tabclick 进行拉刷新onRefresh");
                        RefreshAnimBean bean = new RefreshAnimBean();
                        bean.isAnim = true;
                        RxBus.get().post(bean);
                    }

                    // Only after a retry tap: the empty page is removed before data is requested,
                    // and the flag is reset so this happens once.
                    if (refreshTriggered && parentLayout != null && noDataView != null) {
                        parentLayout.removeView(noDataView);
                        refreshTriggered = false;
                    }
                    refreshListener.onRefresh();
                } else {
                    com.andview.refreshview.utils.RefreshLog.info("tabclick 不进行拉刷新onRefresh");
                }
            }

        });

        ptrLayout.setOnLoadMoreListener(new com.chanven.lib.cptr.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadingMore = true;
                if (refreshListener != null) refreshListener.onLoadMore();
            }
        });
        // header
        RefreshHeader ptrHeader = new RefreshHeader(context);
        ptrLayout.setHeaderView(ptrHeader);
        ptrLayout.addPtrUIHandler((PtrUIHandler) ptrHeader);
        // footer
        ptrLayout.setFooterView(new FooterView());
        // Load-more starts off; setData enables it when data arrives and loadMoreEnabled allows
        // it. Exceptions from the call are only printed.
        try {
            ptrLayout.setLoadMoreEnable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.addItemDecoration(new ItemDividerDecoration(context));
    }

    /**
     * 设置推荐的自定义header
     */
    public void setRecommendHeader(View sportLiveView, Fragment fragment, boolean MIsOpenSportLive) {
        // header
        RecommendRefreshHeader recommendRefreshHeader = new RecommendRefreshHeader(context, sportLiveView, MIsOpenSportLive, fragment);
        // Replaces the header with one built from the given live view and fragment, then repeats
        // the footer and load-more setup from initViews.
        ptrLayout.setHeaderView(recommendRefreshHeader);
        ptrLayout.addPtrUIHandler((PtrUIHandler) recommendRefreshHeader);

        // footer
        ptrLayout.setFooterView(new FooterView());
        try {
            ptrLayout.setLoadMoreEnable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.addItemDecoration(new ItemDividerDecoration(context));
    }


    /**
     * 回到顶部并触发刷新
     */
    @Override
    public void finishRefresh() {
        // Runs 50 ms later: scrolls to the top and calls autoRefresh(true), which leads to
        // onRefreshBegin and the listener's onRefresh, so this starts a refresh rather than ending
        // one.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.andview.refreshview.utils.RefreshLog.info("tabclick 进行拉刷新");
                recyclerView.scrollToPosition(0);
                ptrLayout.autoRefresh(true);
            }
        }, 50);
    }


    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void setAdapter(InfoBaseAdapter adapter) {
        this.adapter = adapter;
        // Two wrapping layers go around the raw adapter; the outermost ptrAdapter is what the
        // RecyclerView shows and what every later notify call targets.
        wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(this.adapter);
        ptrAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(wrapperAdapter);
        recyclerView.setAdapter(ptrAdapter);
        ptrAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        this.loadMoreEnabled = enable;
        ptrLayout.setLoadMoreEnable(loadMoreEnabled);
    }


    @Override
    public void setPullRefreshEnable(boolean enable) {
        ptrLayout.setPullToRefresh(enable);
    }

    @Override
    public void setRefreshAndLoadMoreListener(ListViewContract.RefreshListener loadDataListener) {
        refreshListener = loadDataListener;
    }

    @Override
    public void setData(List<T> searchItems) {
        // Ends whichever animation is running first; a running load-more completes with true.
        stopRefreshing();
        // Load-more results are appended. Refresh results replace the list only when non-empty:
        // with 20 items shown and an empty refresh result, the 20 stay, though the list still
        // scrolls to the top.
        if (loadingMore) {
            adapter.addAll(searchItems);
        } else {
            markTabRefreshed();
            recyclerView.scrollToPosition(0);
            if (searchItems.size() > 0) {
                adapter.clear();
                ptrAdapter.notifyDataSetChanged();
                adapter.addAll(searchItems);
            }
        }
        // Still empty after the update, so the empty page is shown and load-more state is left
        // alone.
        if (ListUtils.isEmpty(adapter.getDatas()) && showEmpty) {
            setEmptyView(NoDataView.NoDataType.TYPE_NO_DATA);
        } else {
            // Items are back: the empty page is detached and the RecyclerView reattached as the
            // layout's content.
            if (this.noDataView != null) {
                ptrLayout.removeView(noDataView);
                ptrLayout.attachContentView(recyclerView);
                noDataView = null;
            }
            if (loadMoreEnabled) {
                ptrLayout.setLoadMoreEnable(true);
            }
            // A result of at least pageSize items completes with true; a shorter result completes
            // with false when the whole list exceeds pageSize; otherwise load-more is switched
            // off.
            if (ptrLayout.isLoadMoreEnable()) {
                if (searchItems.size() >= pageSize) {
                    ptrLayout.loadMoreComplete(true);
                } else if (adapter != null && adapter.getDatas().size() > pageSize) {
                    ptrLayout.loadMoreComplete(false);
                } else {
                    ptrLayout.setLoadMoreEnable(false);
                    ptrLayout.loadMoreComplete(false);
                }
            }
            ptrAdapter.notifyDataSetChanged();
            recyclerView.addItemDecoration(new ItemDividerDecoration(context));
        }

    }

    /**
     * Acts only when the host context is MainInfoActivity, flagging in its static
     * refreshedChannels map that the tab got a response; called on each replacing setData and each
     * showError.
     */
    private void markTabRefreshed() {
        if (context instanceof MainInfoActivity) {
            MainInfoActivity.refreshedChannels.put(AppConfig.TAB_REFRESHED_KEY, true);
        }
    }


    @Override
    public void showError(int stateError) {
        markTabRefreshed();
        // Any code other than 1, 2 or 3 only marks the tab refreshed.
        switch (stateError) {
            case 1://网络异常
                // A failed refresh ends the header and hands off to showFailure, which picks a
                // toast or the error page; a failed load-more toasts at once and completes the
                // footer with true after 500 ms.
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                    showFailure(NoDataView.NoDataType.TYPE_NET_ERROR);
                } else if (ptrLayout.isLoadingMore()) {
                    ToastUtils.showToast(context.getString(R.string.network_error));
                    ptrLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrLayout.loadMoreComplete(true);
                        }
                    }, 500);
                }
                break;
            case 2://加载异常
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                    showFailure(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                } else if (ptrLayout.isLoadingMore()) {
                    ToastUtils.showToast(context.getString(R.string.load_error));
                    ptrLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrLayout.loadMoreComplete(true);
                        }
                    }, 500);
                } else if (PhotoPickerUtils.canLoadImage(context)) {
                    ToastUtils.showToast(getResources().getString(R.string.load_error));
                }
                break;
            case 3://无数据
                // No data on a refresh ends the header but keeps the old items; on a load-more the
                // footer completes with false after 500 ms.
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                    ptrAdapter.notifyDataSetChanged();
                } else if (ptrLayout.isLoadingMore()) {
                    ptrLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrLayout.loadMoreComplete(false);
                        }
                    }, 500);
                }
                if (ListUtils.isEmpty(adapter.getDatas()) && showEmpty) {
                    setEmptyView(NoDataView.NoDataType.TYPE_NO_DATA);
                }
                break;
        }
    }

    @Override
    public void addData(List<T> searchItems) {
        // Inserts only the first returned item. InfoAppState.currentContent must be non-null
        // whenever that item is non-null, since its fields are copied onto it.
        List datas = adapter.getDatas();
        InfoItemModelBaseContent tempContent = InfoAppState.currentContent;
        if (!ListUtils.isEmpty(searchItems) && searchItems.get(0) != null) {
            ((InfoItemModelBase) searchItems.get(0)).modid = tempContent.modid;
            ((InfoItemModelBase) searchItems.get(0)).setChannelModel(tempContent.getChannelModel());
            ((InfoItemModelBase) searchItems.get(0)).setPosition(tempContent.getPosition());
        }

        // The target is two places after the current content, or else the end. With size 10: index
        // 3 inserts at 5, index 9 appends at 10, and index -1 (not found) inserts at 1.
        int index = datas.indexOf(tempContent);
        if (datas != null && !ListUtils.isEmpty(searchItems)) {
            int size = datas.size();

            if (size - index >= 2) {
                datas.add(index + 2, (InfoItemModelBase) searchItems.get(0));
            } else {
                datas.add(size, (InfoItemModelBase) searchItems.get(0));
            }
        }
        ptrAdapter.notifyDataSetChanged();
        InfoAppState.currentContent = null;
    }

    /**
     * 停止刷新动画
     */
    protected void stopRefreshing() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        } else if (ptrLayout.isLoadingMore()) {
            ptrLayout.loadMoreComplete(true);
        }
    }


    /**
     * 加载失败时toast提示错误信息
     */
    private void showFailure(NoDataView.NoDataType type) {
        // Items already shown stay, with only a toast; an empty list gets the error page, but only
        // when canLoadImage allows it.
        if (adapter != null && adapter.getDatas().size() > 0) {
            if (type == NoDataView.NoDataType.TYPE_LOAD_FAIL) {
                ToastUtils.showToast(context.getString(R.string.load_error));
            } else if (type == NoDataView.NoDataType.TYPE_NET_ERROR) {
                ToastUtils.showToast(context.getString(R.string.network_error));
            }
        } else if (PhotoPickerUtils.canLoadImage(context)) {
            setEmptyView(type);
        }
    }

    /**
     * 设置空页面显示
     */
    protected void setEmptyView(final NoDataView.NoDataType type) {
        if (adapter.getDatas().size() == 0) {
            if (parentLayout == null) {
                // The cast expects the RecyclerView's parent to be the PtrClassicFrameLayout from
                // the inflated layout.
                parentLayout = (PtrClassicFrameLayout) recyclerView.getParent();
            }
            if (PhotoPickerUtils.canLoadImage(context)) {
                // Built once and reused: its type is set at creation, so a network-error page
                // followed by a no-data call keeps the network-error type until setData drops the
                // view.
                if (noDataView == null) {
                    noDataView = new NoDataView(context);
                    noDataView.setNoDataType(type);
                    if (!TextUtils.isEmpty(getNoDataTv()) && NoDataView.NoDataType.TYPE_NO_DATA.equals(type)) {
                        noDataView.getNoDataTv().setText(getNoDataTv());
                    }
                    // Retry sets refreshTriggered and calls finishRefresh; the refresh that
                    // follows removes this page in onRefreshBegin.
                    noDataView.getRefrushBtn().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshTriggered = true;//刷新时移除空页面
                            finishRefresh();
                        }
                    });
                }
                if (parentLayout != null && parentLayout instanceof ViewGroup) {
                    parentLayout.removeView(noDataView);
                    parentLayout.attachContentView(noDataView);
                }
            }
        }
    }

    private String getNoDataTv() {
        return "";
    }

}
