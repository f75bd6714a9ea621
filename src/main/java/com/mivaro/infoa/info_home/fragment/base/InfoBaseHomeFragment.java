/*
 * Shows one channel's news feed in a lazily loaded RecyclerView. On first view it restores a JSON
 * cache from shared preferences, then fetches a first page on pull-down and further pages on
 * pull-up, and can also fetch banner and in-feed ads before the base class displays the merged
 * list. InfoHomeRequest supplies RxJava observables. Results are converted on the computation
 * scheduler into the shared fields withoutPureItems, pureItems, allItems and moreItems, and
 * handleFinalList applies them on the main thread. requestType is set by loadRefresh or loadMore,
 * so whichever started last decides how the shared ad observer and handleFinalList route later
 * results. Every observer is added to compositeDisposable, which onDestroy clears.
 */
package com.mivaro.infoa.info_home.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.pojos.params.JParams;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.support.DetailUrlBuilder;
import com.mivaro.infoa.info_home.adapter.InfoHomeAdapter;
import com.mivaro.infoa.info_home.InfoHomeRequest;
import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCollectionExpress;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCompetitionReport;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoADParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoDataFlowLoadMoreParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoDataFlowRefreshParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoADResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.web.WebContentCache;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.strategy.entity.ABStrategyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the feed state in protected fields and leaves onDataUpdated, onVisibilityChanged and
 * onLoadEnd empty, so an extending class can react to data and visibility changes without
 * replacing the request flow.
 */
public class InfoBaseHomeFragment extends InfoBaseRvLazyFragment {
    /**
     * getClass() is read at construction, so an extending class logs under its own simple name.
     */
    private final String logTag = "ppppp -- " + getClass().getSimpleName();
    /**
     * Channel id from the "category_id" argument. It is sent in every request parameter, it is the
     * shared-preferences key of the cached JSON, and it is the suffix of the analytics page names.
     */
    protected String categoryId;
    /**
     * Replaced by a fresh observer on every loadRefresh; the old one stays in compositeDisposable
     * until onDestroy clears it.
     */
    private DisposableObserver<IResult> refreshObserver;
    /**
     * modId is set to "all" before each conversion and copied into channelModel.modid.
     */
    protected String subjectId, categoryType,
            channelName, modId;
    /**
     * 第一次加载
     */
    protected boolean firstLoad = true;

    /**
     * 使用缓存
     */
    protected boolean useCache = true;
    /**
     * 是否请求广告
     */
    protected boolean adEnabled = true;
    /**
     * 从第二页开始
     */
    protected int pageIndex = 2;
    /**
     * 版本时间戳
     */
    protected String versionTimestamp = "";
    /**
     * 本次数据刷新后，数据流广告个数
     */
    protected int adCount = 0;
    /**
     * 刷新
     */
    protected static final int REFRESH_TYPE = 1;
    /**
     * Matches the value 3 named in the requestType doc; the switches in createAdObserver,
     * loadDataFlowAds and handleFinalList compare against these two constants.
     */
    protected static final int LOAD_MORE_TYPE = 3;
    /**
     * 请求类型 0：啥也没请求，1：下拉刷新列表，3:上划加载更多列表
     */
    protected int requestType = 0;
    /**
     * 当前频道信息
     */
    protected ChannelModel channelModel = null;

    /**
     * Fragment 切换进来的时候，recycleview 未初始化
     */
    private boolean dataLoaded = false;

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * If the view is not built yet (mRecyclerView null), the selection is remembered in
     * dataLoaded, and initView binds auto-play once the list exists instead of binding a null
     * view.
     */
    public void selectFragment() {
        if (mRecyclerView != null) {
            bindAutoPlay("setFragmentSelect");
            setAdapterSelected(true);
        } else {
            dataLoaded = true;
        }
    }

    /**
     * Forwards the broadcast flag to the adapter after the base class has handled the selection.
     */
    @Override
    public void onFragmentSelected(boolean broadcast) {
        super.onFragmentSelected(broadcast);
        setAdapterSelected(broadcast);
    }

    /**
     * The cast relies on mDataAdapter being the InfoHomeAdapter that initData2 creates; a null
     * adapter is skipped.
     */
    public void setAdapterSelected(boolean isSelect) {
        if (mDataAdapter != null) {
            ((InfoHomeAdapter) mDataAdapter).setFragmentSelected(isSelect);
        }
    }

    /**
     * Binds only when auto-play is enabled and the activity's current tab equals this fragment's
     * pageType, so fragments on other tabs never claim the player; from is used only for the log
     * line.
     */
    protected void bindAutoPlay(String from) {
        if (autoPlayEnabled && MainInfoActivity.currentTab == pageType) {
            if (InfoCommonUtil.isNotEmptyText(channelName)) {
                LogUtils.info(logTag, channelName + " bindAutoPlayUtils from: " + from);
            }
            InfoAutoPlayerManager.getInstance().bind(mRecyclerView, categoryId, channelName);
        }
    }

    /**
     * Last value passed to setUserVisibleHint; onResume replays it because onPause always reports
     * invisible.
     */
    protected boolean userVisible;
    /**
     * Tracking, analytics and experiment reports below run only while this equals its default
     * value; setting a different title turns them all off.
     */
    protected String listTitle = "首页列表频道";

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_base_home;
    }

    /**
     * The bundle keys written here must match the ones parseArguments reads back.
     */
    public static InfoBaseHomeFragment newInstance(String categoryId, String categoryType,
                                                   String channelName, String subjectId, int pageType) {
        InfoBaseHomeFragment fragment = new InfoBaseHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putString("category_type", categoryType);
        bundle.putString("channel_name", channelName);
        bundle.putString("subject_id", subjectId);
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registration on RxBus is undone in onDestroy, so the fragment receives bus events for its
     * whole created lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.verbose(logTag, "onCreate =====================");
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    /**
     * Reports invisible on every pause, whatever the user-visible hint says; onResume restores the
     * hint's value.
     */
    @Override
    public void onPause() {
        super.onPause();
        onVisibilityChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(userVisible);
    }

    /**
     * Reads getArguments() rather than the bundle parameter. Missing strings become null and a
     * missing page type becomes -1, which then differs from any tab index that bindAutoPlay
     * compares it to.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("category_id", null);
            categoryType = getArguments().getString("category_type", null);
            channelName = getArguments().getString("channel_name", null);
            subjectId = getArguments().getString("subject_id", null);
            pageType = getArguments().getInt("page_type", -1);
        }
    }

    @Override
    public void onAttach(Context context) {
        LogUtils.verbose(logTag, "onAttach =====================");
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.verbose(logTag, "onActivityCreated =====================");
    }

    /**
     * Records the hint for onResume, then calls both hooks, so an extending class hears about
     * visibility and gets a chance to refresh its data-dependent state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            LogUtils.verbose(logTag, "setUserVisibleHint  true =====================");
        } else {
            LogUtils.verbose(logTag, "setUserVisibleHint  false =====================");
        }
        onVisibilityChanged(isVisibleToUser);
        onDataUpdated();
    }

    /**
     * autoPlayEnabled gates bindAutoPlay; pageType is compared with MainInfoActivity.currentTab
     * there.
     */
    protected boolean autoPlayEnabled = true;
    protected boolean fragmentVisible = true;
    protected int pageType = 0;

    /**
     * With caching on, an empty cacheItems starts an asynchronous cache read, and its completion
     * calls showCacheData. A filled cacheItems, as left by onDestroyView on a previous view, is
     * shown at once.
     */
    @Override
    protected void initView(View view) {
        LogUtils.verbose(logTag, "initView =====================");
        super.initView(view);
        if (useCache) {
            if (InfoCommonUtil.isEmptyCollection(cacheItems)) {
                loadInfoFlow();
            } else {
                showCacheData();
            }
        }
        if (TextUtils.equals(listTitle, "首页列表频道")) {
            ChannelTracker.setTouchTracking(mRecyclerView, categoryId, getActivity());
        }
        // A selection that arrived before the view existed is consumed here exactly once, then
        // cleared.
        if (dataLoaded) {
            bindAutoPlay("initView");
            dataLoaded = false;
        }
        registerScrollListener();
    }

    /**
     * A single listener instance is kept so registerScrollListener can remove it before adding it
     * again.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state triggers prefetching, so a fling that passes many rows
            // prefetches only the rows it stops on.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtils.verbose(logTag, "checkDetailContent =====================");
                // 停滚后开始预加载可见条目的详情页面
                checkDetailContent();
            }
        }
    };

    /**
     * Removing before adding keeps one registration even when initView runs again for a recreated
     * view.
     */
    private void registerScrollListener() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Auto-play is rebound only when the list exists and the channel id is known; the analytics
     * resume event pairs with the pause event in onFragmentPause.
     */
    @Override
    public void onFragmentResume(boolean isFirstVisible, boolean isOtherLabelshow) {
        super.onFragmentResume(isFirstVisible, isOtherLabelshow);
        if (mRecyclerView != null && !TextUtils.isEmpty(categoryId)) {
            bindAutoPlay("onFragmentResume");
            setAdapterSelected(true);
        }
        if (TextUtils.equals(listTitle, "首页列表频道")) {
            Analytics.sendResume("资讯模块-频道页-" + categoryId, getActivity());
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (TextUtils.equals(listTitle, "首页列表频道")) {
            Analytics.sendPause("资讯模块-频道页-" + categoryId, getActivity());
        }
    }

    /**
     * Starts the adapter with an empty list; cache and network results are pushed into it later
     * through showCacheData and the base class's deal methods.
     */
    @Override
    protected void initData2() {
        ArrayList<InfoItemAllBaseModel> adapterList = new ArrayList<>();

        mDataAdapter = new InfoHomeAdapter(_mActivity, adapterList, false);
    }

    protected void initData() {

    }

    /**
     * Clears versionTimestamp so the first refresh sends an empty version, and builds channelModel
     * before scrollAndRefresh, because both convert methods write into channelModel.
     */
    @Override
    protected void initExtra() {
        LogUtils.verbose(logTag, "initExtra =====================");
        versionTimestamp = "";

        channelModel = new ChannelModel(categoryId, categoryType, channelName, subjectId, modId,
                listTitle);

        scrollAndRefresh();
    }

    /**
     * Needs mRecyclerView to be non-null; it jumps to the top before the refresh so new items
     * appear at the visible start.
     */
    protected void scrollAndRefresh() {
        mRecyclerView.scrollToPosition(0);
        autoToRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.verbose(logTag, "onDetach =====================");
    }

    /**
     * Saves the last successful refresh, then reads it back into cacheItems on the computation
     * thread, so the next initView finds the cache filled and shows it without waiting.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useCache) {
            saveInfoFlowCacheData();
            loadInfoFlow();
        }
    }

    /**
     * Clearing the composite disposes every registered observer, so requests still in flight no
     * longer reach this fragment's callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.verbose(logTag, "onDestroy =====================");

        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        RxBus.get().unregister(this);
    }

    /**
     * After a refresh, allItems is rebuilt as withoutPureItems followed by pureItems, the two
     * output lists of InfoTransUtils.createInfoFlowList. cacheItems and cacheTemp get the same
     * split from the cache and are then concatenated in the same order. moreItems holds only the
     * latest load-more page.
     */
    protected List<InfoItemAllBaseModel> allItems = new ArrayList<>();
    protected List<InfoItemAllBaseModel> withoutPureItems = new ArrayList<>();
    protected List<InfoItemAllBaseModel> pureItems = new ArrayList<>();
    protected List<InfoItemAllBaseModel> cacheItems = new ArrayList<>();
    protected List<InfoItemAllBaseModel> cacheTemp = new ArrayList<>();
    protected List<InfoItemAllBaseModel> moreItems = new ArrayList<>();

    /**
     * Collects every observer created in this class so onDestroy can dispose them together.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Needs a non-empty cache and both adapters. It replaces everything in the adapter with the
     * cached items and redraws the whole list.
     */
    private void showCacheData() {
        if (cacheItems.size() > 0 && mDataAdapter != null && mAdapter != null) {
            LogUtils.error(logTag, "=====********> showCacheData");
            mDataAdapter.clear();
            mDataAdapter.addAll(cacheItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新请求参数
     */
    protected JParams refreshParam;

    /**
     * 加载更多请求参数
     */
    protected JParams loadMoreParam;

    /**
     * Both are rebuilt in convertRefreshResultToList; flowAdParam is rebuilt again on a load-more
     * page that needs ads.
     */
    protected JParams flowAdParam;
    protected JParams bannerAdParam;

    /**
     * 频道实验信息
     */
    protected ABStrategyResult.Experiment experiment = null;

    /**
     * Sent with experiment to ChannelTracker.reportExperimentEvent after each refresh conversion.
     */
    protected Map<String, String> experimentParams = new ArrayMap<>();

    /**
     * Copy of the last bHasMoreAD given to handleFinalList; true means an ad round is still
     * expected.
     */
    protected boolean hasMoreAd = true;

    protected InfoADResult bannerADResult;
    /**
     * 信息流返回数据
     */
    protected InfoADResult flowADResult;

    /**
     * 信息流起始位置
     */
    protected int startIndex;
    /**
     * 信息流广告间隔
     */
    protected int adInterval;
    /**
     * 原始纯资讯个数
     */
    protected int pureItemCount;

    /**
     * The parameter is built from the current versionTimestamp before the request starts. The
     * channel id is then marked in the activity's static refreshedChannels map.
     */
    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        buildRefreshParam();
        loadRefresh();

        if (TextUtils.equals(listTitle, "首页列表频道") && !TextUtils.isEmpty(categoryId)) {
            MainInfoActivity.refreshedChannels.put(categoryId, true);
        }
    }

    /**
     * versionTimestamp is empty until a successful refresh stores the server's value.
     */
    protected void buildRefreshParam() {
        refreshParam = new InfoDataFlowRefreshParam(categoryId, subjectId, versionTimestamp);
    }

    /**
     * Starts the next page and, for the home channel list, sends a click event tagged with this
     * channel.
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        super.onPullUpToRefresh(frame);
        loadMore();

        if (TextUtils.equals(listTitle, "首页列表频道")) {
            Analytics.sendClickByUpi("10000347", "资讯模块-频道页-" + categoryId, getActivity());
        }
    }

    /**
     * Reads the cache on the computation thread and shows it on the main thread in onComplete.
     * onError is empty, so if loadCache throws, the cache is simply not shown and nothing else
     * happens.
     */
    protected void loadInfoFlow() {
        LogUtils.warn(logTag, Thread.currentThread().getName());
        DisposableObserver observer = new DisposableObserver<IResult>() {
            @Override
            public void onNext(IResult result) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                showCacheData();
                LogUtils.warn(logTag, Thread.currentThread().getName());
            }
        };
        compositeDisposable.add(observer);
        Observable.create(new ObservableOnSubscribe<IResult>() {
            @Override
            public void subscribe(ObservableEmitter<IResult> e) throws Exception {
                loadCache();
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 执行刷新
     */
    protected void loadRefresh() {
        // requestType must be set before the request starts, because the ad observer and
        // handleFinalList read it to choose the refresh path.
        requestType = REFRESH_TYPE;
        LogUtils.error(logTag, "=====> loadInfoRefresh ******************* begin channelid：" + categoryId);
        LogUtils.debug(logTag, Thread.currentThread().getName());
        refreshObserver = createRefreshObserver();
        createRefreshObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshObserver);
    }

    /**
     * onNext casts every result to InfoDataFlowResult, the type InfoHomeRequest returns for the
     * refresh parameter.
     */
    private DisposableObserver<IResult> createRefreshObserver() {
        DisposableObserver observer = new DisposableObserver<IResult>() {
            @Override
            public void onNext(IResult result) {
                InfoDataFlowResult resultModel = (InfoDataFlowResult) result;
                handleRefreshResult(resultModel);
            }

            @Override
            public void onError(Throwable e) {
                onRefreshError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.warn(logTag, "=====********> getInfoDataRefreshObserver onComplete");
                LogUtils.debug(logTag, Thread.currentThread().getName());
            }
        };
        compositeDisposable.add(observer);
        return observer;
    }

    /**
     * Runs on the main thread after convertRefreshResultToList. allItems is rebuilt from the two
     * split lists, and retCode "0" or "5007" goes to handleFinalList with the bLoadingAD flag set
     * during conversion. For a "0" result that requested ads, bLoadingAD is true, so this call
     * only runs requestBackOperate and the ad observer later calls handleFinalList again with
     * false to show the list. Any other code shows the abnormal-load view.
     */
    protected void handleRefreshResult(InfoDataFlowResult result) {
        firstLoad = false;
        LogUtils.info(logTag, "=====********> observerOnNext");
        LogUtils.warn(logTag, Thread.currentThread().getName());

        allItems.clear();
        allItems.addAll(withoutPureItems);
        allItems.addAll(pureItems);

        switch (result.retCode) {
            case "0":
                handleFinalList(allItems, "refresh onnext  0", result.bLoadingAD);
                break;
            case "5007":
                handleFinalList(allItems, "refresh onnext  5007", result.bLoadingAD);
                break;
            default:
                handleNoData(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
                break;
        }

        // Saves lastResult, which only a "0" conversion updates, so a failed refresh does not
        // overwrite a good cache.
        if (useCache) {
            saveInfoFlowCacheData();
        }
    }

    /**
     * 刷新请求错误
     */
    protected void onRefreshError(Throwable throwable) {
        // Both branches only log; handleNoData then ends the refresh without changing the empty
        // view, so the old list stays on screen.
        if (throwable != null) {
            LogUtils.warn(logTag, "=====********> observerOnNext onError: " + throwable.getMessage());
            LogUtils.warn(logTag, Thread.currentThread().getName());
        } else {
            LogUtils.warn(logTag, "=====********> observerOnNext onError");
            LogUtils.warn(logTag, Thread.currentThread().getName());
        }
        handleNoData(NoDataView.NoDataType.TYPE_NET_ERROR);
    }

    /**
     * The map runs on the computation thread, so the list fields are rebuilt there and any ad
     * requests are subscribed from there, before handleRefreshResult sees the result on the main
     * thread.
     */
    private Observable<IResult> createRefreshObservable() {
        LogUtils.info(logTag, "=====> loadInfoFlowDataRefreshFromNet begin");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        return InfoHomeRequest.requestObservable(refreshParam, null, true)
                .observeOn(Schedulers.computation())
                .map(new Function<IResult, IResult>() {
                    @Override
                    public IResult apply(IResult result) throws Exception {
                        convertRefreshResultToList((InfoDataFlowResult) result);
                        return result;
                    }
                });
    }

    /**
     * Called after each successful refresh so the next load-more asks for page 2 again.
     */
    private void resetPageIndex() {
        pageIndex = 2;
    }

    /**
     * Builds the parameter with the current pageIndex right before the request.
     * convertLoadMoreResult runs on the computation thread and increments pageIndex only when the
     * page has items, so an empty page is asked for again on the next pull-up.
     */
    protected void loadMore() {
        requestType = LOAD_MORE_TYPE;
        LogUtils.info(logTag, "=====> loadInfoFlowDataMoreAndAD begin");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        DisposableObserver observer = new DisposableObserver<IResult>() {

            @Override
            public void onNext(IResult result) {
                InfoDataFlowResult resultModel = (InfoDataFlowResult) result;
                handleLoadMoreResult(resultModel);
            }

            @Override
            public void onError(Throwable e) {
                onLoadMoreError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.info(logTag, "=====> loadInfoFlowDataMoreAndAD onComplete");
                LogUtils.debug(logTag, Thread.currentThread().getName());
            }
        };
        compositeDisposable.add(observer);
        buildLoadMoreParam();
        InfoHomeRequest.requestObservable(loadMoreParam, null, true)
                .observeOn(Schedulers.computation())
                .map(new Function<IResult, IResult>() {
                    @Override
                    public IResult apply(IResult result) throws Exception {
                        convertLoadMoreResult((InfoDataFlowResult) result);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * When no refresh has stored a version yet, for example after showing only the cache, it falls
     * back to the per-channel key: categoryId "12" reads "version_timestamp12".
     */
    protected void buildLoadMoreParam() {
        if (InfoCommonUtil.isEmptyText(versionTimestamp)) {
            String cacheVersion = SpUtils.getString("version_timestamp" + categoryId);
            loadMoreParam = new InfoDataFlowLoadMoreParam(categoryId, pageIndex, cacheVersion);
        } else {
            loadMoreParam = new InfoDataFlowLoadMoreParam(categoryId, pageIndex, versionTimestamp);
        }
    }

    /**
     * loadMoreComplete(false) closes the footer for this failed attempt; pageIndex is left as it
     * was.
     */
    private void onLoadMoreError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.warn(logTag, "=====> loadInfoFlowDataMoreAndAD onError: " + throwable.getMessage());
            LogUtils.debug(logTag, Thread.currentThread().getName());
        } else {
            LogUtils.warn(logTag, "=====> loadInfoFlowDataMoreAndAD onError");
            LogUtils.debug(logTag, Thread.currentThread().getName());
        }
        mPullLayout.loadMoreComplete(false);
    }

    /**
     * Only retCode "0" adds the page. Any other code closes the footer the same way a network
     * error does, and moreItems keeps whatever conversion put in it.
     */
    private void handleLoadMoreResult(InfoDataFlowResult result) {
        LogUtils.info(logTag, "=====> loadInfoFlowDataMoreAndAD onNext");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        if (TextUtils.equals("0", result.retCode)) {
            handleFinalList(moreItems, "loadmore onnext", result.bLoadingAD);
        } else {
            mPullLayout.loadMoreComplete(false);
            LogUtils.error(logTag, "=====********> observerLoadMoreOnext from net: not 0 fail");
        }
    }

    /**
     * Shared by the three ad loaders. It ignores the emitted list and routes by requestType,
     * calling handleFinalList with false so no second ad round follows. onError takes the same
     * routes, so a failed ad request still shows the content, just without ads.
     */
    @NonNull
    private DisposableObserver<List<InfoItemAllBaseModel>> createAdObserver() {
        DisposableObserver<List<InfoItemAllBaseModel>> observer = new DisposableObserver<List<InfoItemAllBaseModel>>() {

            @Override
            public void onNext(List<InfoItemAllBaseModel> infoItemModels) {
                LogUtils.info(logTag, "=====> getADObserver  onNext");
                LogUtils.debug(logTag, Thread.currentThread().getName());
                switch (requestType) {
                    case REFRESH_TYPE:
                        firstLoad = false;

                        allItems.clear();
                        allItems.addAll(withoutPureItems);
                        allItems.addAll(pureItems);
                        handleFinalList(allItems, "ad refresh", false);
                        break;
                    case LOAD_MORE_TYPE:
                        handleFinalList(moreItems, "ad loadmore", false);
                        break;
                    default:
                        mPullLayout.refreshComplete();
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null) {
                    LogUtils.info(logTag, "=====> getADObserver  onError: " + throwable.getMessage());
                    LogUtils.debug(logTag, Thread.currentThread().getName());
                } else {
                    LogUtils.info(logTag, "=====> getADObserver  onError: ");
                    LogUtils.debug(logTag, Thread.currentThread().getName());
                }
                switch (requestType) {
                    case REFRESH_TYPE:
                        firstLoad = false;

                        allItems.clear();
                        allItems.addAll(withoutPureItems);
                        allItems.addAll(pureItems);
                        handleFinalList(allItems, "ad refresh onerror", false);
                        break;
                    case LOAD_MORE_TYPE:
                        handleFinalList(moreItems, "ad loadmore onerror", false);
                        break;
                    default:
                        mPullLayout.refreshComplete();
                        break;
                }
            }

            @Override
            public void onComplete() {
                LogUtils.info(logTag, "=====> getADObserver onComplete");
                LogUtils.debug(logTag, Thread.currentThread().getName());
            }
        };
        compositeDisposable.add(observer);
        return observer;
    }

    /**
     * zip emits only after both the banner and flow requests succeed; if either fails, the shared
     * observer's onError shows the list without ads. The combiner inserts ads into
     * withoutPureItems and pureItems in place, and the observer rebuilds allItems from them.
     */
    protected void loadBannerAndFlowAds() {
        LogUtils.info(logTag, "=====> loadBannerAndInfoFlowAds ");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        Observable<InfoADResult> bannerObservable = createBannerAdObservable();
        Observable<InfoADResult> flowAdObservable = createFlowAdObservable();
        Observable.zip(bannerObservable, flowAdObservable,
                new BiFunction<InfoADResult, InfoADResult, List<InfoItemAllBaseModel>>() {
                    @Override
                    public List<InfoItemAllBaseModel> apply(InfoADResult bannerADResult, InfoADResult flowADResult) throws Exception {
                        LogUtils.info(logTag, "=====> loadBannerAndInfoFlowAds zip apply");
                        LogUtils.debug(logTag, Thread.currentThread().getName());
                        InfoBaseHomeFragment.this.bannerADResult = flowADResult;
                        InfoTransUtils.insertBannerAndDataFlowADs(withoutPureItems, pureItems, startIndex, adInterval, flowADResult, bannerADResult, channelModel);
                        return allItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createAdObserver());
    }

    /**
     * Used when a refresh needs no flow ads; only banner ads go into withoutPureItems, and
     * pureItems is left as converted.
     */
    protected void loadBannerAds() {
        LogUtils.info(logTag, "=====> loadBannerADs begin");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        Observable<InfoADResult> observable = createBannerAdObservable();
        observable.map(new Function<InfoADResult, List<InfoItemAllBaseModel>>() {
            @Override
            public List<InfoItemAllBaseModel> apply(InfoADResult adResult) throws Exception {
                LogUtils.info(logTag, "=====> loadBannerADs apply begin");
                LogUtils.debug(logTag, Thread.currentThread().getName());
                InfoTransUtils.insertBannerADs(withoutPureItems, adResult, channelModel);
                return allItems;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createAdObserver());
    }

    /**
     * requestType decides where flow ads go: into pureItems on refresh, which the observer then
     * merges into allItems, or into moreItems on load-more. For any other value, nothing is
     * inserted.
     */
    protected void loadDataFlowAds() {
        LogUtils.info(logTag, "=====> loadDataFlowADs begin");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        Observable<InfoADResult> observable = createFlowAdObservable();
        observable.map(new Function<InfoADResult, List<InfoItemAllBaseModel>>() {
            @Override
            public List<InfoItemAllBaseModel> apply(InfoADResult adResult) throws Exception {
                LogUtils.info(logTag, "=====> loadDataFlowADs apply begin");
                LogUtils.debug(logTag, Thread.currentThread().getName());
                List<InfoItemAllBaseModel> list;
                switch (requestType) {
                    case REFRESH_TYPE:
                        bannerADResult = adResult;
                        InfoTransUtils.insertDataFlowADs(pureItems, startIndex, adInterval, adResult, channelModel);
                        list = allItems;
                        break;
                    case LOAD_MORE_TYPE:
                        flowADResult = adResult;
                        InfoTransUtils.insertDataFlowADs(moreItems, startIndex, adInterval, adResult, channelModel);
                        list = moreItems;
                        break;
                    default:
                        list = new ArrayList<>();
                        break;
                }
                return list;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createAdObserver());
    }

    /**
     * The cast assumes InfoHomeRequest returns InfoADResult for an ad parameter; a wrong type
     * fails inside map and reaches the observer's onError.
     */
    private Observable<InfoADResult> createBannerAdObservable() {
        return InfoHomeRequest.requestObservable(bannerAdParam, null, true)
                .map(new Function<IResult, InfoADResult>() {
                    @Override
                    public InfoADResult apply(IResult iResult) throws Exception {
                        LogUtils.info(logTag, "=====> getLoadBannerADObservable apply end");
                        LogUtils.debug(logTag, Thread.currentThread().getName());
                        return (InfoADResult) iResult;
                    }
                });
    }

    /**
     * Same as the banner observable but built from flowAdParam, which is rebuilt before each use.
     */
    private Observable<InfoADResult> createFlowAdObservable() {
        return InfoHomeRequest.requestObservable(flowAdParam, null, true)
                .map(new Function<IResult, InfoADResult>() {
                    @Override
                    public InfoADResult apply(IResult iResult) throws Exception {
                        LogUtils.info(logTag, "=====> getLoadInfoFlowADObservable apply end");
                        LogUtils.debug(logTag, Thread.currentThread().getName());
                        return (InfoADResult) iResult;
                    }
                });
    }

    /**
     * Reads the JSON stored under categoryId by saveInfoFlowCacheData. A missing value or a parse
     * failure leaves result null and keeps cacheItems unchanged. A good value is split with offset
     * 0 and concatenated, so cacheItems has the same order as a refreshed allItems.
     */
    protected void loadCache() {
        LogUtils.debug(logTag, Thread.currentThread().getName());
        String cacheJson = SpUtils.getString(categoryId, null);
        InfoDataFlowResult result = null;
        if (InfoCommonUtil.isNotEmptyText(cacheJson)) {
            try {
                result = new Gson().fromJson(cacheJson, InfoDataFlowResult.class);
            } catch (Exception ignore) {
                // 缓存解析失败时忽略
            }
        }
        if (result != null && result.getData() != null) {
            InfoDataFlowEntity data = result.getData();
            cacheItems.clear();
            cacheTemp.clear();
            InfoTransUtils.createInfoFlowList(data, cacheItems, cacheTemp, channelModel, 0);
            cacheItems.addAll(cacheTemp);
        }
    }

    /**
     * 解析刷新返回结果
     *
     * @param result
     */
    protected void convertRefreshResultToList(InfoDataFlowResult result) {
        LogUtils.info(logTag, "=====> convertRefreshResultToList");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        if (result != null && result.getData() != null) {
            final InfoDataFlowEntity data = result.getData();

            if (!TextUtils.equals("0", result.retCode)) {
                InfoTransUtils.sNowTimestamp = data.getNowTimestamp();

                for (InfoItemAllBaseModel model : allItems) {
                    if (model instanceof InfoItemMatchVideo) {
                        ((InfoItemMatchVideo) model).setForbidAsycData(false);
                    } else if (model instanceof InfoItemCompetitionReport) {
                        ((InfoItemCompetitionReport) model).setForbidAsycData(false);
                    } else if (model instanceof InfoItemVideoCollectionModel) {
                        ((InfoItemVideoCollectionModel) model).setForbidAsycData(false);
                    } else if (model instanceof InfoItemCollectionExpress) {
                        ((InfoItemCollectionExpress) model).setForbidAsycData(false);
                    }
                }

                if (TextUtils.equals(listTitle, "首页列表频道")) {
                    ChannelTracker.reportExperimentEvent(categoryId, experiment, experimentParams, getActivity());
                }
                LogUtils.error(logTag, "=====> convertRefreshResultToList 网络 返回失败 或者5007");
            } else {
                // true tells handleFinalList to wait for the ad observer; it is cleared again
                // below when no ad request is started.
                result.bLoadingAD = true;
                allItems.clear();
                withoutPureItems.clear();
                pureItems.clear();

                if (InfoCommonUtil.isEmptyText(data.getVersionTimestamp())) {
                    versionTimestamp = "";
                } else {
                    versionTimestamp = data.getVersionTimestamp();
                }

                // The global key is written even when empty. The per-channel key below is written
                // only when non-empty, so buildLoadMoreParam falls back to the last non-empty
                // version for this channel.
                SpUtils.putString("version_timestamp", versionTimestamp);

                // The experiment is attached to channelModel only for category "888880"; every
                // channel gets modid "all".
                modId = "all";
                if (TextUtils.equals(categoryId, "888880")) {
                    channelModel.experiment = experiment;
                }
                channelModel.modid = modId;
                pureItemCount = 0;
                InfoTransUtils.createInfoFlowList(data, withoutPureItems, pureItems, channelModel, 0);
                LogUtils.warn(logTag, "=====********> convertRefreshResultToList refresh without pure size: " + (withoutPureItems == null ? "0" : withoutPureItems.size()));
                LogUtils.warn(logTag, "=====********> convertRefreshResultToList refresh pure size: " + (pureItems == null ? "0" : pureItems.size()));
                if (!TextUtils.isEmpty(versionTimestamp)) {
                    SpUtils.putString("version_timestamp" + categoryId, versionTimestamp);
                }
                // pureItemCount is zeroed at the start of a refresh and becomes this refresh's
                // pure-item count. convertLoadMoreResult passes it as the offset to
                // createPureInfoFlowList without changing it.
                pureItemCount += pureItems.size();

                int pureSize = InfoCommonUtil.isEmptyCollection(pureItems) ? 0 : pureItems.size();
                startIndex = data.getStartIndex();
                adInterval = data.getAdvInterval();
                // The ad count comes from InfoTransUtils.getFlowAdCount using the pure-item count
                // and the server's start index and interval, and it is stored in adCount for the
                // flow ad parameter.
                adCount = InfoTransUtils.getFlowAdCount(pureSize, startIndex, adInterval);
                LogUtils.warn(logTag, "=====********> convertRefreshResultToList refresh adcount: " + adCount);
                // The banner request passes a fixed 2 where the flow request passes adCount, with
                // a different slot string each.
                bannerAdParam = new InfoADParam(categoryId, 2, "510091_510092");
                flowAdParam = new InfoADParam(categoryId, adCount, "510080");
                // With ads enabled, a positive adCount requests banner and flow ads together, and
                // a zero or negative count requests banners alone. Either way bLoadingAD stays
                // true, so display waits for createAdObserver. With ads disabled, bLoadingAD is
                // false and handleRefreshResult shows the list directly.
                if (adEnabled) {
                    if (adCount > 0) {
                        LogUtils.info(logTag, "=====> convertRefreshResultToList 请求连版和信息流广告");
                        loadBannerAndFlowAds();
                    } else if (adCount <= 0) {
                        LogUtils.info(logTag, "=====> convertRefreshResultToList 请求连版广告");
                        loadBannerAds();
                    } else {
                        result.bLoadingAD = false;
                        LogUtils.info(logTag, "=====> convertRefreshResultToList 不符合请求广告的条件 ");
                    }
                } else {
                    result.bLoadingAD = false;
                    LogUtils.info(logTag, "=====> convertRefreshResultToList 不需要请求广告 ");
                }

                resetPageIndex();

                // Only a "0" result becomes lastResult, the object that saveInfoFlowCacheData
                // writes to the cache.
                lastResult = result;

                if (TextUtils.equals(listTitle, "首页列表频道")) {
                    ChannelTracker.reportExperimentEvent(categoryId, experiment, experimentParams, getActivity());
                }
            }
        }
    }

    /**
     * moreItems is cleared and refilled for each page, so it never holds earlier pages. Example:
     * pageIndex 2 requests page 2, the page returns items, and pageIndex becomes 3.
     */
    protected void convertLoadMoreResult(InfoDataFlowResult result) {
        LogUtils.info(logTag, "=====> convertLoadMoreResultToList");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        if (result != null && result.getData() != null) {
            final InfoDataFlowEntity data = result.getData();

            moreItems.clear();

            modId = "all";
            channelModel.modid = modId;
            InfoTransUtils.createPureInfoFlowList(data, moreItems, channelModel, pureItemCount);
            LogUtils.error(logTag, "=====********> loadmore all size: " + (moreItems == null ? "0" : moreItems.size()));

            if (!InfoCommonUtil.isEmptyCollection(moreItems)) {
                result.bLoadingAD = true;
                pageIndex++;

                startIndex = data.getStartIndex();
                adInterval = data.getAdvInterval();
                adCount = InfoTransUtils.getFlowAdCount(moreItems.size(), startIndex, adInterval);
                LogUtils.error(logTag, "=====********> loadmore adcount: " + adCount);
                // Flow ads for a page are requested only when the page yields a positive count and
                // ads are enabled; otherwise bLoadingAD is false and handleLoadMoreResult shows
                // the page at once.
                if (adCount > 0 && adEnabled) {
                    flowAdParam = new InfoADParam(categoryId, adCount, "510080");
                    loadDataFlowAds();
                } else {
                    result.bLoadingAD = false;
                }
            }
        }
    }

    /**
     * 最后一次刷新请求结果，用来作为缓存
     */
    protected InfoDataFlowResult lastResult;

    /**
     * Writes only when the last successful refresh has a non-empty content list, so an empty
     * response never replaces an older cache. The whole result is stored as JSON under categoryId.
     */
    protected void saveInfoFlowCacheData() {
        LogUtils.info(logTag, "=====> saveInfoFlowCacheData begin");
        LogUtils.debug(logTag, Thread.currentThread().getName());

        if (lastResult != null && lastResult.getData() != null && !InfoCommonUtil.isEmptyCollection(lastResult.getData().getContentList())) {
            String resultStr = new Gson().toJson(lastResult);
            SpUtils.putString(categoryId, resultStr);
            LogUtils.info(logTag, "=====> saveInfoFlowCacheData end");
        }
    }

    /**
     * Called once per load, or twice when an ad round follows. true runs requestBackOperate and
     * waits; false hands the list to dealPullDown or dealPullUp according to requestType. Refresh
     * with ads: handleRefreshResult passes true, then the ad observer passes false and the list is
     * shown.
     */
    protected void handleFinalList(List<InfoItemAllBaseModel> allItems, String tag, boolean bHasMoreAD) {
        LogUtils.error(logTag, "=====********> handleFinalList from net: " + tag);
        LogUtils.error(logTag, "=====********> list size: " + (allItems == null ? "0" : allItems.size()));
        if (InfoCommonUtil.isEmptyCollection(this.allItems) && mNoDataView != null) {
            mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
        }
        if (bHasMoreAD) {
            requestBackOperate(allItems);
        } else {
            switch (requestType) {
                case REFRESH_TYPE:
                    refreshData = false;
                    dealPullDown(allItems);
                    break;
                case LOAD_MORE_TYPE:
                    dealPullUp(allItems);
                    break;
                default:
                    break;
            }
        }
        hasMoreAd = bHasMoreAD;

        // onLoadEnd fires only on the call that ends the load, the one where no ad round is
        // pending.
        if (!hasMoreAd) {
            onLoadEnd();
        }

        switch (requestType) {
            case REFRESH_TYPE:
                LogUtils.error(logTag, "=====********> all size: " + (this.allItems == null ? "0" : this.allItems.size()));
                LogUtils.error(logTag, "=====********> without pure size: " + (withoutPureItems == null ? "0" : withoutPureItems.size()));
                LogUtils.error(logTag, "=====********> pure size: " + (pureItems == null ? "0" : pureItems.size()));
                break;
            case LOAD_MORE_TYPE:
                LogUtils.error(logTag, "=====********> more size: " + (moreItems == null ? "0" : moreItems.size()));
                break;
            default:
                break;
        }

        // Runs on every call, including the first call of a load that is still waiting for ads.
        onDataUpdated();
    }

    /**
     * Always ends the pull-to-refresh. A network error leaves the current list and empty view
     * alone; other types create the no-data view if missing, or update its type, before setting it
     * as the empty view.
     */
    protected void handleNoData(NoDataView.NoDataType noDataType) {
        mPullLayout.refreshComplete();
        if (NoDataView.NoDataType.TYPE_NET_ERROR == noDataType) {
            // 网络错误时不显示无数据视图
        } else if (mNoDataView == null) {
            showNoDataView(noDataType);
            setEmptyView();
        } else {
            mNoDataView.setNoDataType(noDataType);
            setEmptyView();
        }
    }

    /**
     * Empty here; called after every handleFinalList and whenever the user-visible hint changes.
     */
    protected void onDataUpdated() {

    }

    /**
     * Empty here; called with false on every pause, with the saved hint on resume, and with each
     * new hint.
     */
    protected void onVisibilityChanged(boolean isVisibleToUser) {

    }

    /**
     * Empty here; called once a load has finished with no ad round pending.
     */
    protected void onLoadEnd() {

    }

    /**
     * Runs only with a network connection, on the io scheduler. For each visible common item with
     * a content id and content type 1 or 8, it queues the detail URL in WebContentCache, keyed by
     * the id parsed as an int. Any exception in the loop reaches the empty error consumer and ends
     * that pass quietly.
     */
    private void checkDetailContent() {
        if (NetworkUtils.isNetworkAvailable()) {
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            LogUtils.verbose(logTag, "checkDetailContent accept =====================");
                            LogUtils.warn(logTag, "checkDetailContent : " + Thread.currentThread().getName());
                            int startPos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            int endPos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            // Both ends of the visible range are included, and adapter positions
                            // are used directly as indexes into allItems.
                            for (int i = startPos; i <= endPos; i++) {
                                InfoItemAllBaseModel itemModel = allItems.get(i);
                                if (itemModel instanceof InfoItemCommonModel) {
                                    InfoItemCommonModel tempModel = (InfoItemCommonModel) itemModel;
                                    if (!TextUtils.isEmpty(tempModel.getContentId()) && (tempModel.getContentType() == 1 || tempModel.getContentType() == 8)) {
                                        WebContentCache.getInstance().addRequest(NumberUtils.parseInt(tempModel.getContentId()), DetailUrlBuilder.buildContentDetailUrl(tempModel.getContentId(), tempModel.getContentType()));
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }


}
