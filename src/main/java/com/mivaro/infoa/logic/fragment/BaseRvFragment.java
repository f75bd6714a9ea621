/*
 * Builds on the base fragment to run a RecyclerView list with pull-to-refresh and load-more, whose
 * items live in the subclass's BaseRecyclerAdapter. initExtra wraps that adapter twice and wires
 * the pull-down and load-more gestures to the onPullDownToRefresh and onPullUpToRefresh hooks.
 * Subclasses start requests through taskData or taskDataWithOutRefreshing. They pass parsed pages
 * to requestBackOperate or one of its variants, which use the pull layout's state to choose
 * dealPullDown (replace) or dealPullUp (append). Errors, offline starts and empty pages attach a
 * NoDataView into the pull layout, and its retry button calls autoToRefresh. mRecyclerView,
 * mPullLayout and mDataAdapter must exist before initExtra runs.
 */
package com.mivaro.infoa.logic.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.base.callback.ListDataCallback;
import com.mivaro.sports.modulepublic.base.listener.FlingLeftListener;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.FlingLeftRecyclerView;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;
import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态刷新列表界面基类
 *
 * @param <T> 具体的javabean
 */
public abstract class BaseRvFragment<T> extends BaseFragment implements ListDataCallback {
    private static final String TAG = BaseRvFragment.class.getSimpleName();
    protected RecyclerView mRecyclerView;

    protected PtrClassicFrameLayout mPullLayout;

    protected FooterView mFooterView;

    /**
     * Outermost adapter and the one set on the RecyclerView; notifyData and the append paths
     * notify it rather than mDataAdapter.
     */
    protected com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF mAdapter;//外层适配器

    protected IParams mParams;

    protected com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper mWrapper;

    /**
     * Supplied by the subclass before initExtra; dealPullDown replaces its contents and dealPullUp
     * appends to them.
     */
    protected BaseRecyclerAdapter<T> mDataAdapter;//列表适配器

    private RefreshHeader mRefreshHeader;

    /**
     * When false, autoToRefresh does nothing, which also makes the NoDataView retry button do
     * nothing.
     */
    protected boolean authToRefresh = true;

    protected NoDataView mNoDataView;

    /**
     * initExtra resets this to true after setup, so a subclass that wants false must set it
     * afterwards.
     */
    protected boolean mWhenDataEmptyShowView = true;//数据为空时是否展示NoDataView

    /**
     * Lets requestBackOperate and requestBackOperateSJY treat a response as a pull-down even when
     * the layout is not refreshing. requestBackOperate clears it after use, and taskData clears it
     * when the network is down.
     */
    protected boolean refreshData = false;

    protected List<T> mData = new ArrayList<T>();

    /**
     * Used when a subclass sets it before initExtra; otherwise a TryLinearLayoutManager is created
     * and kept in mLinearLayoutManager.
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * Decides whether more pages may exist: a page at least this long keeps load-more reporting
     * more data.
     */
    protected int PAGE_SIZE = 10;

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public interface SpecialChildFragment {
    }

    /**
     * When set, dealPullDown keeps load-more enabled even after a short first page.
     */
    SpecialChildFragment mSpecialChildListFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same inflate-then-init order as the base class, so initExtra runs after
        // initView and initData.
        View rootView = inflater.inflate(bindLayout(), container, false);
        initView(rootView);
        initData();
        initExtra();
        return rootView;
    }

    @Override
    protected void initExtra() {
        // The RecyclerView is set up first and the pull layout second; load-more starts disabled
        // until dealPullDown gets a non-empty page.
        setupRecyclerView();
        setupPullLayout();
        mWhenDataEmptyShowView = true;//默认在数据为空时显示NoDataView
    }

    /**
     * 需要等RecyclerView初始化后再调用
     */
    private void setupRecyclerView() {
        if (mLayoutManager == null) {
            mLinearLayoutManager = new TryLinearLayoutManager(getActivity());
        }
        mRecyclerView.setLayoutManager(
                mLayoutManager == null ? mLinearLayoutManager : mLayoutManager);

        // mDataAdapter is wrapped first in the header/footer wrapper, then in the pull layout's
        // adapter, which is the one attached to the list.
        mWrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(mDataAdapter);
        mAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(mWrapper);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Only a FlingLeftRecyclerView reports flings; a left fling closes the host activity, and
        // a right fling does nothing.
        if (mRecyclerView != null && mRecyclerView instanceof FlingLeftRecyclerView) {
            ((FlingLeftRecyclerView) mRecyclerView)
                    .setmFlingLeftListener(new FlingLeftListener() {

                        @Override
                        public void onFlingLeft() {
                            // A BaseFlingActivity closes through its own finishByFling; any other
                            // activity is finished directly.
                            if (getActivity() != null && getActivity() instanceof BaseFlingActivity) {
                                ((BaseFlingActivity) getActivity()).finishByFling();
                            } else if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onFlingRight() {

                        }
                    });
        }
    }

    /**
     * 初始化下拉刷新、加载更多及头尾视图
     */
    private void setupPullLayout() {
        // A pull-down gesture reaches the subclass only through onPullDownToRefresh, which is
        // empty by default.
        mPullLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPullDownToRefresh(mPullLayout);
            }

        });

        // A load-more gesture reaches the subclass only through onPullUpToRefresh.
        mPullLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                onPullUpToRefresh(mPullLayout);
            }

        });

        // Header and footer colours come from the overridable getters below.
        mRefreshHeader = new RefreshHeader(getActivity());
        mRefreshHeader.setHeadBackground(getHeadBgColor());
        mRefreshHeader.setHeadTextColor(getHeadTextColor());
        mPullLayout.setHeaderView(mRefreshHeader);
        mPullLayout.addPtrUIHandler(mRefreshHeader);

        mFooterView = new FooterView();
        mFooterView.setFooterBackgroundColor(getFootBgColor());
        mFooterView.setTextColor(getFootTextColor());
        mPullLayout.setFooterView(mFooterView);

        // Load-more stays off until dealPullDown receives a non-empty page.
        mPullLayout.setLoadMoreEnable(false);
    }

    protected int getHeadBgColor() {

        return Color.WHITE;
    }

    protected int getHeadTextColor() {

        return getResources().getColor(R.color.circle_gray_dark);
    }

    protected int getFootBgColor() {

        return getResources().getColor(R.color.circle_common_f4);
    }

    protected int getFootTextColor() {

        return getResources().getColor(R.color.circle_gray_dark);
    }

    /**
     * Posted with a 150 ms delay instead of running at once; does nothing when authToRefresh is
     * false or mPullLayout is null.
     */
    protected void autoToRefresh() {
        if (authToRefresh && mPullLayout != null) {
            mPullLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullLayout.autoRefresh(true);
                }
            }, 150);
        }
    }

    /**
     * 获取列表页Volley下载数据方法
     *
     * @param params             请求参数
     * @param onlyCurrentRequest 是否只执行当前任务,true-取消上次的任务,false-顺序执行
     */
    protected void taskData(IParams params, boolean onlyCurrentRequest) {
        // Cached requests skip this method's offline handling, but the base taskDataParam still
        // checks the network and returns null when offline.
        if (params.isCache()) {
            startTaskByMode(onlyCurrentRequest, params);
        } else if (PhotoPickerUtils.canLoadImage(getActivity()) && !NetworkUtils.isNetworkAvailable()) {
            refreshData = false;
            if (mPullLayout != null) {
                if (mPullLayout.isRefreshing()) {
                    mPullLayout.refreshComplete();
                    // Cached or already shown items are kept and only a toast appears; otherwise
                    // the network-error NoDataView is shown.
                    if (dealCache() || (mDataAdapter != null && mDataAdapter.getDatas().size() > 0)) {
                        ToastUtils.showToast(R.string.circle_network_error);
                        return;
                    } else {
                        try {
                            // 延迟到下一帧再显示网络错误视图
                            mPullLayout.postDelayed(new Runnable() {
                                @Override
                                public void run(){
                                    showNoDataView(NoDataView.NoDataType.TYPE_NET_ERROR);
                                    BaseRvFragment.this.setEmptyView();
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (mPullLayout.isLoadingMore()) {
                    // When offline during load-more, it shows a toast and closes the footer 500 ms
                    // later with more data still marked as available, so the user can try again.
                    ToastUtils.showToast(R.string.circle_network_error);
                    mPullLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullLayout.loadMoreComplete(true);
                        }
                    }, 500);
                }
            }
        } else {
            startTaskByMode(onlyCurrentRequest, params);
        }
    }

    /**
     * 根据类型启动任务
     *
     * @param onlyCurrentRequest false-顺序执行，true-直接取消上一条任务
     * @param params
     */
    private void startTaskByMode(boolean onlyCurrentRequest, IParams params) {
        // True cancels the previous loader task, and false queues after it, through the two base
        // overloads.
        if (onlyCurrentRequest) {
            taskDataParams(params);//取消上一条
        } else {
            taskDataParam(params);//接着执行下一条
        }
    }

    /**
     * 访问网络数据,可以不显示下拉刷新的view
     *
     * @param params             请求参数
     * @param onlyCurrentRequest 是否只执行当前任务,true-取消上次的任务,false-顺序执行
     */
    protected void taskDataWithOutRefreshing(IParams params, boolean onlyCurrentRequest) {
        // Unlike taskData, no request is sent when offline, even for cached params. onErrorExtra
        // runs at once, and the NoDataView swap follows 500 ms later.
        if (PhotoPickerUtils.canLoadImage(getActivity()) && !NetworkUtils.isNetworkAvailable()) {
            if (mPullLayout != null) {
                mPullLayout.postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             if (mNoDataView != null) {
                                 // Removing the old view and nulling mNoDataView lets
                                 // showNoDataView build a new one with the network-error type,
                                 // since it only configures a view when none exists.
                                 mPullLayout.removeView(mNoDataView);
                                 addSecurityRecyclerView();
                                 mNoDataView = null;
                             }
                             showNoDataView(NoDataView.NoDataType.TYPE_NET_ERROR);
                             setEmptyView();
                         }
                     }
                , 500);

            }
            onErrorExtra();
        } else if (onlyCurrentRequest) {
            taskDataParams(params);
        } else {
            taskDataParam(params);
        }
    }

    /**
     * Hook called when taskDataWithOutRefreshing finds the network down; empty by default.
     */
    protected void onErrorExtra() {

    }

    /**
     * 联网出错，展示提示界面
     */
    protected void setEmptyView() {
        // Attaches the NoDataView, then closes whichever gesture is active, ending load-more with
        // more data still marked as available.
        if (mRecyclerView != null) {
            setEmptyView(mRecyclerView);
        }

        if (mPullLayout != null) {
            if (mPullLayout.isRefreshing()) {
                mPullLayout.refreshComplete();
            } else if (mPullLayout.isLoadingMore()) {
                mPullLayout.loadMoreComplete(true);
            }
        }
    }

    /**
     * 在列表的父布局中显示NoDataView
     */
    protected void setEmptyView(RecyclerView recyclerView) {
        // Assumes the RecyclerView's direct parent is a PtrClassicFrameLayout.
        PtrClassicFrameLayout parent = (PtrClassicFrameLayout) recyclerView.getParent();
        try {
            // Usually showNoDataView has already built and configured the view; this fallback
            // makes a plain one that only has the retry listener.
            if (mNoDataView == null) {
                mNoDataView = new NoDataView(getActivity());
                mNoDataView.getRefrushBtn().setOnClickListener(mRefreshBtnClickListener);
            }
            if (parent != null) {
                // The view is detached from the list's parent and from any other parent, because a
                // View with a parent cannot be added again. It is then passed to
                // attachContentView, and addSecurityRecyclerView later reattaches the list the
                // same way.
                parent.removeView(mNoDataView);
                PtrClassicFrameLayout noParent = (PtrClassicFrameLayout) mNoDataView.getParent();
                if (noParent != null) {
                    noParent.removeView(mNoDataView);
                }
                parent.attachContentView(mNoDataView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private View.OnClickListener mRefreshBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Rapid repeated taps within ClickUtils' 200 ms window are ignored.
            if(!ClickUtils.isFastClick(200)){
                autoToRefresh();
            }
        }
    };

    @Override
    public void resolveResultData(IResult result) {
        // Only a non-null retCode other than "0" counts as an error; a null retCode or a result
        // that is not a BaseResult is left to the subclass.
        if (result instanceof BaseResult) {
            if (((BaseResult) result).retCode != null && !((BaseResult) result).retCode.equals("0")) {
                showNoDataView(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
                setEmptyView();
            }

        }

    }

    /**
     * 网络加载数据失败
     *
     * @param error
     */
    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        // If no gesture is active, the error changes nothing on screen.
        if (mPullLayout != null) {
            if (mPullLayout.isRefreshing()) {
                mPullLayout.refreshComplete();
                // With cached or shown items, the old list stays and nothing is shown; otherwise
                // the load-fail NoDataView replaces it.
                if (dealCache() || (mDataAdapter != null && mDataAdapter.getDatas().size() > 0)) {
                    if (PhotoPickerUtils.canLoadImage(getActivity())) {
                    }
                    return;
                } else {
                    try {
                        showNoDataView(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                        setEmptyView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
            } else if (mPullLayout.isLoadingMore()) {
                // Closes load-more 500 ms later with more data still marked as available, so
                // scrolling can retry.
                mPullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullLayout.loadMoreComplete(true);
                    }
                }, 500);
            }
        }
    }

    /*********************
     * 以下开放接口,部分实现,子类按需复写
     ******************************************************/

    /**
     * PullLayout刷新开始的回调
     *
     * @param frame
     */

    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
    }

    /**
     * PullLayout加载开始的回调
     *
     * @param frame
     */
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
    }

    /**
     * 加载缓存,供继承类复写方法
     *
     * @return 是否有缓存数据
     */
    protected boolean dealCache() {
        // Subclasses return true after showing cached data, which stops offline and error paths
        // from showing a NoDataView.
        return false;
    }

    /**
     * 处理下拉数据，供继承类复写方法
     *
     * @param data
     */
    protected void dealPullDown(List<T> data) {
        // Ends the pull-down state before the data is replaced.
        if (mPullLayout != null) {
            mPullLayout.setUnderTouch(false);
            mPullLayout.refreshComplete();
        }
        // A pull-down always replaces the adapter contents, even with an empty page.
        mDataAdapter.clear();
        mDataAdapter.addAll(data);
        // 处理无数据
        if (ListUtils.isEmpty(data) && mWhenDataEmptyShowView) {
            try {
                showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
                setEmptyView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 有数据--隐藏之前的NoDataView
            if (mNoDataView != null) {
                // Restores the RecyclerView as content and drops the old NoDataView, so the next
                // showNoDataView builds a fresh one.
                mPullLayout.removeView(mNoDataView);
                addSecurityRecyclerView();
                mNoDataView = null;
            }
            // Load-more is enabled before the page-size checks. With PAGE_SIZE 10, a page of 10 or
            // more reports more data. A page of 4 leaves load-more enabled but finished only if
            // the adapter already holds more than 10 items; otherwise load-more is turned off
            // unless mSpecialChildListFragment is set.
            mPullLayout.setLoadMoreEnable(true);
            if (mPullLayout.isLoadMoreEnable()) {
                if (data.size() >= PAGE_SIZE) {
                    mPullLayout.loadMoreComplete(true);
                } else if (mDataAdapter != null && mDataAdapter.getDatas().size() > PAGE_SIZE) {
                    // 未加载完成
                    mPullLayout.loadMoreComplete(false);
                } else {//未达到一页数量，无法加载数据，加载完成
                    if (mSpecialChildListFragment != null) {
                        mPullLayout.setLoadMoreEnable(true);
                    } else {
                        mPullLayout.setLoadMoreEnable(false);
                    }
                    mPullLayout.loadMoreComplete(false);
                }
            }
            // Notifies the outer adapter, so the wrappers refresh as well.
            notifyData();
        }
    }

    protected void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 将RecyclerView重新添加回PullLayout
     */
    public void addSecurityRecyclerView() {
        // Detaches the list from any current parent first, since a View can have only one parent.
        if (mRecyclerView.getParent() != null) {
            ((ViewGroup) mRecyclerView.getParent()).removeView(mRecyclerView);
        }
        mPullLayout.attachContentView(mRecyclerView);
    }

    protected void showNoDataView(NoDataView.NoDataType loadFail) {
        // Builds and configures the view only when none exists, so a later call with another type
        // leaves an existing view unchanged. Callers that need a new type first remove the view
        // and null mNoDataView, as dealPullDown and taskDataWithOutRefreshing do.
        if (mNoDataView == null && getActivity() != null) {
            mNoDataView = new NoDataView(getActivity());
            mNoDataView.getRefrushBtn().setOnClickListener(mRefreshBtnClickListener);
            // Zero, the default of setBackgroundRes, means no background is set.
            if (setBackgroundRes() != 0)
                mNoDataView.setBackground(setBackgroundRes());
            mNoDataView.setNoDataType(loadFail);
            // 可自定义文本内容
            if (!TextUtils.isEmpty(getNoDataTv()) && NoDataView.NoDataType.TYPE_NO_DATA.equals(loadFail)) {
                mNoDataView.getNoDataTv().setText(getNoDataTv());
            } else if (!TextUtils.isEmpty(getLoadAbnormalTv()) && NoDataView.NoDataType.TYPE_LOAD_ABNORMAL.equals(loadFail)) {
                mNoDataView.getNoDataTv().setText(getLoadAbnormalTv());
            }
            // The default of -1 keeps the NoDataView's built-in image.
            if (getNoDataIv() != -1 && NoDataView.NoDataType.TYPE_NO_DATA.equals(loadFail)) {
                mNoDataView.setNoDataImage(getNoDataIv());
            }

        }
    }

    /**
     * 无数据自定义文案
     *
     * @return
     */
    protected String getNoDataTv() {
        return "";
    }

    /**
     * 异常自定义文案
     *
     * @return
     */
    protected String getLoadAbnormalTv() {
        return "";
    }

    /**
     * 无数据自定义资源
     *
     * @return
     */
    protected int getNoDataIv() {
        return -1;

    }

    /**
     * NoDataView的背景资源，供继承类复写
     *
     * @return 0表示不设置背景
     */
    protected int setBackgroundRes() {
        return 0;
    }

    /**
     * 获取NoDataBtn--供外部直接调用
     *
     * @return
     */
    public Button getNoDataBtn() {
        // Returns null until a NoDataView has been created.
        if (mNoDataView != null) {
            if (mNoDataView.getRefrushBtn() != null) {
                return mNoDataView.getRefrushBtn();
            }
        }
        return null;
    }

    /**
     * 方法：跳转到指定item的开始处
     *
     * @param position 指定位置
     * @param recyclerView 目标列表
     */
    protected void moveToPosition(int position, RecyclerView recyclerView) {
        // Only a LinearLayoutManager is handled; other managers make this a no-op. For example,
        // with visible positions 5 to 12, target 3 or target 20 is reached by scrollToPosition,
        // and target 8 scrolls so that it lines up with the top.
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                int lastItemPosition = linearManager.findLastVisibleItemPosition();
                if (position <= firstItemPosition) {
                    recyclerView.scrollToPosition(position);
                } else if (position <= lastItemPosition) {
                    // getChildAt indexes visible children, so position minus the first visible
                    // position picks the target's view; scrolling by its top moves it to the top
                    // edge.
                    int top = recyclerView.getChildAt(position - firstItemPosition).getTop();
                    recyclerView.scrollBy(0, top);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            }

        }
    }

    public void setSpecialChildListFragment(SpecialChildFragment specialChildFragment) {
        mSpecialChildListFragment = specialChildFragment;
    }

    /**
     * 处理上拉数据，供继承类复写方法
     *
     * @param data
     */
    protected void dealPullUp(List<T> data) {
        // A null page means nothing came back, so load-more is closed with no more data.
        if (data == null) {
            if (mPullLayout != null)
                mPullLayout.loadMoreComplete(false);
        } else {
            mDataAdapter.addAll(data);
            if (!ListUtils.isEmpty(data)) {
                mAdapter.notifyDataSetChanged();
            }
            if (mPullLayout != null) {
                // With PAGE_SIZE 10, a page of 10 reports more data. A short page when the adapter
                // holds at least 10 items finishes load-more but leaves it enabled. A short page
                // with fewer than 10 items in total turns load-more off.
                if (data.size() >= PAGE_SIZE) {
                    mPullLayout.loadMoreComplete(true);
                } else if (mDataAdapter != null && mDataAdapter.getDatas().size() >= PAGE_SIZE) {
                    // 未加载完成
                    mPullLayout.loadMoreComplete(false);
                } else {//未达到一页数量，无法加载数据，加载完成
                    mPullLayout.setLoadMoreEnable(false);
                    mPullLayout.loadMoreComplete(false);
                }
            }
        }
    }

    /**
     * 根据上拉或下拉处理结果
     *
     * @param data
     */
    protected void requestBackOperate(List<T> data) {
        // The two checks are independent; refreshData forces the pull-down path once and is then
        // cleared.
        if (mPullLayout.isRefreshing() || refreshData) {
            dealPullDown(data);
            refreshData = false;
        }
        if (mPullLayout.isLoadingMore()) {
            dealPullUp(data);
        }
    }

    /**
     * 根据是否正在加载更多处理结果
     *
     * @param data
     */
    protected void requestBackOperateSJYRefresh(List<T> data) {
        // Anything other than load-more counts as a pull-down, including responses that arrive
        // with no gesture active.
        if (mPullLayout.isLoadingMore()) {
            dealPullUp(data);
        } else {
            dealPullDown(data);
        }
    }

    /**
     * 根据是否正在下拉刷新处理结果
     *
     * @param data
     */
    protected void requestBackOperateSJY(List<T> data) {
        // Anything that is neither refreshing nor flagged by refreshData is appended; refreshData
        // is not cleared here.
        if (mPullLayout.isRefreshing() || refreshData) {
            dealPullDown(data);
        } else {
            dealPullUp(data);
        }
    }

    /**
     * 轮播图请求回调，供继承类复写该方法
     *
     * @param data
     */
    protected void requestBackOperateLoadingPlay(List<T> data) {
        // Only notifies the outer adapter; the data is not put into mDataAdapter here.
        if (!ListUtils.isEmpty(data)) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 轮播图请求回调，供继承类复写该方法
     *
     * @param data
     * @param positionStart
     * @param itemCount
     */
    protected void requestBackOperateLoadingPlay(List<T> data, int positionStart, int itemCount) {
        if (!ListUtils.isEmpty(data)) {
            // positionStart and itemCount go to the outer adapter unchanged, so they must be
            // positions in that adapter.
            mAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }
}
