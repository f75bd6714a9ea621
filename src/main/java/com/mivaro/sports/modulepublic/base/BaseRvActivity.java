package com.mivaro.sports.modulepublic.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;
import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that is one pull-to-refresh list loaded page by page from the server.
 * <p>
 * The page finds its pull layout and list and makes its item adapter in {@link #initView()},
 * {@link #initViews()} or {@link #initData()}; this class then wraps the adapter (header wrapper, then the adapter with
 * header and footer that the list shows), wires pull-down to {@link #onPullDownToRefresh} and
 * load-more to {@link #onPullUpToRefresh}, and sends the requests of the page. A page of results
 * goes to {@link #showData(List)}: on a pull-down it replaces the list, on a load-more it is added;
 * fewer than {@link #pageSize} items end the load-more. An empty first page, a failed request and a
 * missing network show the no-data view in place of the list.
 * <p>
 * Pages written against different versions of this class name its parts differently; each part is
 * held under every name they use (the pull layout as velocityTracker, refreshLayout, pullLayout or
 * ptrLayout; the list as title or recyclerView; the item adapter as authorType, adapter,
 * infoHomeAdapter or searchAdapter; the adapter with header and footer as canScroll, wrappedAdapter,
 * wrapperAdapter or listAdapter; the request as commentNum or requestParam; the items as
 * currentPosition or dataList; the no-data view as authorId or noDataView).
 */
public abstract class BaseRvActivity<T> extends BaseNmActivity {

    /**
     * Told at the start of every pull-down refresh, before onPullDownToRefresh.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    /** Told when the last page of the list has come (a page shorter than {@link #pageSize}). */
    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }

    protected PtrClassicFrameLayout velocityTracker;
    protected PtrClassicFrameLayout refreshLayout;
    protected PtrClassicFrameLayout pullLayout;
    protected PtrClassicFrameLayout ptrLayout;
    protected RecyclerView title;
    protected RecyclerView recyclerView;
    protected BaseRecyclerAdapter<T> authorType;
    protected BaseRecyclerAdapter<T> adapter;
    protected BaseRecyclerAdapter<T> infoHomeAdapter;
    protected BaseRecyclerAdapter<T> searchAdapter;
    protected HeaderAndFooterWrapper headerWrapper;
    protected RecyclerAdapterWithHF canScroll;
    protected RecyclerAdapterWithHF wrappedAdapter;
    protected RecyclerAdapterWithHF wrapperAdapter;
    protected RecyclerAdapterWithHF listAdapter;
    protected IParams commentNum;
    protected IParams requestParam;
    protected List<T> currentPosition = new ArrayList<>();
    /**
     * Both names hold one list object; assigning a new list to either name does not change the
     * other.
     */
    protected List<T> dataList = currentPosition;
    protected NoDataView authorId;
    protected NoDataView noDataView;
    protected RecyclerView.LayoutManager listLayoutManager;
    /**
     * A page shorter than this ends load-more: with 10, a page of 9 items turns it off and a page
     * of 10 keeps it on.
     */
    protected int pageSize = 10;
    protected Context context = this;

    private RefreshCallback refreshCallback;
    private OnLoadCompleteListener loadCompleteListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state reaches initState before super.onCreate runs any step of the page.
        needLoadData = true;
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    /** Older pages give their layout here. */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /** Pages that made their item adapter by now get their list wrapped here, before their own initData goes on. */
    @Override
    protected void initData() {
        // Without an item adapter yet, the list is wrapped later in loadData.
        if (items() != null) {
            setupList();
        }
    }

    @Override
    protected void loadData() {
        // A null canScroll means initData did not wrap the list.
        if (canScroll == null) {
            setupList();
        }
        // The hooks of every older page style run in this order, after the list is wrapped.
        initHeaderView();
        loadIntentData();
        initListener();
        initListeners();
        setListeners();
        afterViewsInit();
    }

    protected void initState(Bundle savedInstanceState) {
    }

    protected void loadIntentData() {
    }

    protected void initHeaderView() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void afterViewsInit() {
    }

    /** A message of the page's handler; older pages take it as onHandleMessage or onMessage. */
    @Override
    public void handleMessage(BaseNmActivity activity, Message msg) {
        // Each step calls the next, so a page that overrides an earlier one without calling super
        // cuts off the later ones.
        onHandleMessage(activity, msg);
    }

    public void onHandleMessage(BaseNmActivity activity, Message msg) {
        onMessage(activity, msg);
    }

    public void onMessage(BaseNmActivity activity, Message msg) {
    }

    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        refreshData();
    }

    /**
     * Load-more does nothing unless the page overrides this.
     */
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
    }

    protected void refreshData() {
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    public void setOnLoadCompleteListener(OnLoadCompleteListener listener) {
        loadCompleteListener = listener;
    }

    private void onPageLoaded(List<T> data) {
        // Heard for a null page or one shorter than pageSize. An empty first page goes through
        // showData and is never heard here.
        if (loadCompleteListener != null && (data == null || data.size() < pageSize)) {
            loadCompleteListener.onLoadComplete();
        }
    }

    /**
     * The first non-null name wins, in this order.
     */
    private PtrClassicFrameLayout pull() {
        return velocityTracker != null ? velocityTracker : refreshLayout != null ? refreshLayout
                : pullLayout != null ? pullLayout : ptrLayout;
    }

    private RecyclerView list() {
        return title != null ? title : recyclerView;
    }

    private BaseRecyclerAdapter<T> items() {
        return authorType != null ? authorType : adapter != null ? adapter
                : infoHomeAdapter != null ? infoHomeAdapter : searchAdapter;
    }

    /**
     * Only canScroll is read; the other three names are set to the same object in setupList.
     */
    private RecyclerAdapterWithHF outer() {
        return canScroll;
    }

    private NoDataView emptyView() {
        return authorId;
    }

    /**
     * Keeps both names pointing at the same view, or both null.
     */
    private void setEmptyView(NoDataView view) {
        authorId = view;
        noDataView = view;
    }

    private void setupList() {
        final PtrClassicFrameLayout pull = pull();
        RecyclerView list = list();
        if (list != null && items() != null) {
            // A layout manager the page set itself is kept. Otherwise listLayoutManager is used,
            // then a TryLinearLayoutManager.
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(listLayoutManager != null ? listLayoutManager : new TryLinearLayoutManager(this));
            }
            // Items go inside the header wrapper, and that inside the adapter the list shows;
            // getHeaderCount counts the headers of the inner wrapper.
            headerWrapper = new HeaderAndFooterWrapper(items());
            canScroll = new RecyclerAdapterWithHF(headerWrapper);
            wrappedAdapter = canScroll;
            wrapperAdapter = canScroll;
            listAdapter = canScroll;
            list.setAdapter(canScroll);
        }
        // The pull layout is wired even when there is no list or item adapter and nothing was
        // wrapped.
        if (pull != null) {
            pull.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (refreshCallback != null) {
                        refreshCallback.onRefresh();
                    }
                    onPullDownToRefresh(pull);
                }
            });
            pull.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    onPullUpToRefresh(pull);
                }
            });
            // The header is both the header view and a UI handler of the pull layout, so it hears
            // the pull's progress.
            RefreshHeader header = new RefreshHeader(this);
            pull.setHeaderView(header);
            pull.addPtrUIHandler(header);
            pull.setFooterView(new FooterView());
            // Load-more starts off; showData and addData turn it on once a full page has come.
            pull.setLoadMoreEnable(false);
        }
    }

    protected int getHeaderCount() {
        // 0 until the list has been wrapped.
        return headerWrapper == null ? 0 : headerWrapper.getHeadersCount();
    }

    /** Starts a pull-down refresh as if the user had pulled. */
    protected void autoRefresh() {
        final PtrClassicFrameLayout pull = pull();
        if (pull != null) {
            // Posted to the layout, so the refresh starts 150 ms later on the main thread, not
            // inside this call.
            pull.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pull.autoRefresh(true);
                }
            }, 150);
        }
    }

    /** Loads the first page again. */
    protected void reload() {
        // Calls the refresh hook directly: no pull animation, and the RefreshCallback is not told.
        onPullDownToRefresh(pull());
    }

    protected void displayLives() {
        autoRefresh();
    }

    /** An answer that the server marks as failed (retCode other than "0") shows the load-abnormal view. */
    @Override
    public void resolveResultData(IResult result) {
        if (result instanceof BaseResult) {
            String retCode = ((BaseResult) result).retCode;
            // A null retCode or "0" counts as success; any other value, e.g. "1", shows the
            // abnormal view.
            if (retCode != null && !"0".equals(retCode)) {
                onAbnormalError();
            }
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        onLoadFailed();
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
        showError(NoDataView.NoDataType.TYPE_NET_ERROR);
    }

    protected void onAbnormalError() {
        showError(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
    }

    protected void onLoadFailed() {
        showError(NoDataView.NoDataType.TYPE_LOAD_FAIL);
    }

    /** Ends the refresh or load-more; the error view shows only when the list holds nothing. */
    private void showError(NoDataView.NoDataType type) {
        PtrClassicFrameLayout pull = pull();
        // A failed load-more only ends the load-more. Passing true leaves more pages to load, and
        // the error view is not shown.
        if (pull != null && pull.isLoadingMore()) {
            pull.loadMoreComplete(true);
            return;
        }
        finishLoading();
        // Items already listed stay on screen after a failed refresh; the error view replaces only
        // an empty list.
        if (items() == null || items().getItemCount() == 0) {
            showNoDataView(type);
        }
    }

    /** Shows a page of items: a pull-down replaces the list, a load-more adds to it. */
    protected void showData(List<T> data) {
        PtrClassicFrameLayout pull = pull();
        // A page that comes during load-more is added to the list instead of replacing it.
        if (pull != null && pull.isLoadingMore()) {
            addData(data);
            return;
        }
        finishLoading();
        // Cleared before the empty check, so an empty first page empties the list and shows the
        // no-data view.
        items().clear();
        if (ListUtils.isEmpty(data)) {
            showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
            notifyData();
            return;
        }
        hideNoDataView();
        items().addAll(data);
        notifyData();
        if (pull != null) {
            // With pageSize 10, a first page of 10 items turns load-more on and one of 9 turns it
            // off.
            pull.setLoadMoreEnable(data.size() >= pageSize);
        }
        onPageLoaded(data);
    }

    protected void handleListData(List<T> data) {
        showData(data);
    }

    protected void onDataLoaded(List<T> data) {
        showData(data);
    }

    /** Adds a page of items at the end; fewer than a page ends the load-more. */
    protected void addData(List<T> data) {
        PtrClassicFrameLayout pull = pull();
        // A null or empty page adds nothing, but still ends load-more with no more pages and tells
        // the listener.
        if (!ListUtils.isEmpty(data)) {
            hideNoDataView();
            items().addAll(data);
            notifyData();
        }
        if (pull != null) {
            if (pull.isLoadingMore()) {
                pull.loadMoreComplete(data != null && data.size() >= pageSize);
            } else {
                finishLoading();
                pull.setLoadMoreEnable(data != null && data.size() >= pageSize);
            }
        }
        onPageLoaded(data);
    }

    protected void notifyData() {
        // The outer adapter is told, so header and footer positions are counted; before the list
        // is wrapped nothing is told.
        if (outer() != null) {
            outer().notifyDataSetChanged();
        }
    }

    /** Ends a running pull-down refresh. */
    protected void finishLoading() {
        PtrClassicFrameLayout pull = pull();
        // Only a refresh that is running is completed.
        if (pull != null && pull.isRefreshing()) {
            pull.refreshComplete();
        }
    }

    protected void showEmptyView() {
        finishLoading();
        showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
    }

    protected void showEmptyView(NoDataView.NoDataType type) {
        finishLoading();
        showNoDataView(type);
    }

    protected void showEmpty() {
        showEmptyView();
    }

    protected void showNoData() {
        showEmptyView();
    }

    protected void showNoDataView() {
        showEmptyView();
    }

    protected void onDataEmpty() {
    }

    /** Puts the no-data view of {@code type} in the pull layout in place of the list. */
    protected void showNoDataView(NoDataView.NoDataType type) {
        PtrClassicFrameLayout pull = pull();
        // Without a pull layout there is nowhere to show the view, so nothing happens.
        if (pull == null) {
            return;
        }
        // Made on first use; its retry button is wired once, to onRetry.
        if (emptyView() == null) {
            setEmptyView(new NoDataView(this));
            emptyView().getRefrushBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
        emptyView().setNoDataType(type);
        RecyclerView list = list();
        // The list is taken out only when it is a direct child of the pull layout; the no-data
        // view then becomes the content.
        if (list != null && list.getParent() == pull) {
            pull.removeView(list);
        }
        pull.attachContentView(emptyView());
    }

    private void hideNoDataView() {
        PtrClassicFrameLayout pull = pull();
        if (emptyView() != null && pull != null) {
            // The list becomes the content again, and the no-data view is dropped; the next
            // showNoDataView makes a new one.
            pull.removeView(emptyView());
            if (list() != null) {
                pull.attachContentView(list());
            }
            setEmptyView(null);
        }
    }

    /** The retry button of the no-data view loads the first page again. */
    protected void onRetry() {
        // The list is the content again before the refresh starts.
        hideNoDataView();
        autoRefresh();
    }
}
