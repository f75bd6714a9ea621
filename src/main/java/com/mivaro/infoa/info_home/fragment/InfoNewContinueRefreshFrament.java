/*
 * Shows a news feed that, after its first load, puts newly fetched items at the top on each
 * pull-down instead of replacing the list. The first pull runs the inherited full refresh. Later
 * pulls call startRedPolling, whose result convertContinueRefreshResult merges into the shared
 * allItems list on a computation thread; onContinueRefreshNext then handles it on the main thread
 * and asks handler to remove a leading style-8720 item two seconds later. onResume, driven by a
 * one-shot stored flag, fetches one related item for InfoAppState.currentModel and inserts it two
 * rows below that item. The RxBus subscribers pass tab, refresh, experiment-switch and ad events
 * to inherited handlers.
 */
package com.mivaro.infoa.info_home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.entity.ContinueRefereshBean;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.info_home.InfoHomeRequest;
import com.mivaro.infoa.info_home.adapter.InfoHomeExtendedAdapter;
import com.mivaro.infoa.info_home.fragment.base.InfoExtraFlowFragment;
import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemContinueRefreshModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemLastReadModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoABRefreshParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoContinueRefreshParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoDataStrategyParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataStrategyResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.strategy.entity.ABStrategyResult;
import com.mivaro.strategy.logic.StrategyManager;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持持续刷新的资讯流 Fragment
 */
public class InfoNewContinueRefreshFrament extends InfoExtraFlowFragment {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String logTag = "" + getClass().getSimpleName();
    /**
     * The message id that handler reacts to. It is sent delayed after a successful continue
     * refresh.
     */
    protected static final int MSG_REMOVE_PLACEHOLDER = 2;

	/**
     * 创建资讯流Fragment
     *
     * @param categoryId 频道ID
     */
    public static InfoNewContinueRefreshFrament newInstance(String categoryId, String categoryType, String channelName, String subjectId, int pageType) {
        InfoNewContinueRefreshFrament fragment = new InfoNewContinueRefreshFrament();

        // The argument keys written here are the only contract with whatever reads them back.
        // Renaming a key here alone would leave that value unset.
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putString("category_type", categoryType);
        args.putString("channel_name", channelName);
        args.putString("subject_id", subjectId);
        args.putInt("page_type", pageType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited useCache flag false as soon as the fragment is created.
        useCache = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Copies this fragment's visibility into the global InfoAppState.isLoaded, so the last
        // fragment to receive a hint decides the value.
        InfoAppState.isLoaded = isVisibleToUser;
    }

    /**
     * -1 means no "last read" marker has been inserted yet. Otherwise it is the index that
     * convertContinueRefreshResult gave the marker.
     */
    protected int lastReadPosition = -1;

    /**
     * 继续刷新用到的请求参数
     */
    private InfoContinueRefreshParam continueRefreshParam;

    /**********************************基本生命周期**********************************/

    @Override
    public void onResume() {
        super.onResume();
        // A one-shot flag kept in shared stats storage. It is cleared below before the request, so
        // each time the flag is set, at most one visible resume acts on it.
        boolean isCanContactRecommend = InfoAppState
                .getInstance()
                .getStatsTracker()
                .getBoolean("isCanContactRecommend", false);

        if (fragmentVisible && isCanContactRecommend) {
            InfoAppState.getInstance()
                    .getStatsTracker()
                    .putBoolean("isCanContactRecommend", false);
            createRedPollingObserver();
        }
    }

    /**
     * 请求当前资讯的相关推荐，并插入到该资讯之后
     */
    protected void createRedPollingObserver() {

        // Without a non-empty strategy code for this experiment, the related-item request is never
        // made.
        ABStrategyResult.Experiment experiment = StrategyManager.getInstance().getExperiment("sports-app201800001");
        String strategyCode = experiment == null ? null : experiment.strategyCode;

        if (TextUtils.isEmpty(strategyCode)) {
            return;
        }

        final InfoItemAllBaseModel infoItemAllBaseModel = InfoAppState.currentModel;

        if (infoItemAllBaseModel == null) {
            return;
        }
        // Only InfoItemCommonModel exposes the content id and type the request needs. Other item
        // kinds are ignored.
        if (!(infoItemAllBaseModel instanceof InfoItemCommonModel)) {
            return;
        }

        final String contentId = ((InfoItemCommonModel) infoItemAllBaseModel).getContentId();
        final int contentType = ((InfoItemCommonModel) infoItemAllBaseModel).getContentType();

        // The parameter object is built when the chain is subscribed. The user name and device id
        // are therefore read at request time, not when this method was entered.
        Observable.create(new ObservableOnSubscribe<InfoDataStrategyParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoDataStrategyParam> e) throws Exception {
                InfoDataStrategyParam infoDataStrategyParam1 = new InfoDataStrategyParam();
                infoDataStrategyParam1.apptype = "android";
                infoDataStrategyParam1.appversion = AppUtils.getVersionName();
                infoDataStrategyParam1.iversion = "1.0";
                infoDataStrategyParam1.username = PPUserAccessManager.getUser().getName();
                infoDataStrategyParam1.pptvVisitId = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
                infoDataStrategyParam1.contentId = contentId;
                infoDataStrategyParam1.contentType = String.valueOf(contentType);
                e.onNext(infoDataStrategyParam1);
            }
        }).flatMap(new Function<InfoDataStrategyParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoDataStrategyParam infoDataStrategyParam) throws Exception {
                return RxRequestHelper.fetchResultAsync(infoDataStrategyParam, false);
            }
        }).map(new Function<IResult, InfoItemAllBaseModel>() {
            @Override
            public InfoItemAllBaseModel apply(IResult iResult) throws Exception {
                // Every failure path returns a bare model from the no-arg constructor instead of
                // an error, so the chain still emits one value. The subscriber below drops any
                // model whose getChannelModel() is null.
                if (iResult == null) {
                    return new InfoItemAllBaseModel();
                }
                if (!(iResult instanceof InfoDataStrategyResult)) {
                    return new InfoItemAllBaseModel();
                }

                InfoDataStrategyResult.DataBean dataBean = ((InfoDataStrategyResult) iResult).getData();
                if (dataBean == null) {
                    return new InfoItemAllBaseModel();
                }

                ContentListEntity contentListEntity = dataBean.getContentBean();
                List<InfoItemAllBaseModel> addList = new ArrayList<>();
                // Converts the response content into list models tagged with this channel's model.
                // Only the first resulting model is inserted.
                InfoTransUtils.createPureInfoStrategyList(contentListEntity,
                        addList,
                        channelModel,
                        0);

                if (!addList.isEmpty()) {
                    return addList.get(0);
                }
                return new InfoItemAllBaseModel();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoItemAllBaseModel>() {
                    @Override
                    public void accept(InfoItemAllBaseModel infoItemAllBaseModel) throws Exception {
                        if (infoItemAllBaseModel.getChannelModel() == null) {
                            return;
                        }
                        List<InfoItemAllBaseModel> listForShow = mDataAdapter.getDatas();
                        if (!InfoCommonUtil.isNotEmptyCollection(listForShow)) {
                            return;
                        }

                        // Re-read on the main thread because the value can change while the
                        // request is in flight. The insert is anchored to the model that is
                        // current when the response arrives.
                        InfoItemAllBaseModel currentModel = InfoAppState.currentModel;
                        if (currentModel == null) {
                            return;
                        }
                        int insertPosition = listForShow.indexOf(currentModel);
                        int listSize = listForShow.size();
                        // Places the new item two rows after the current one, or at the end when
                        // fewer rows remain. With 10 items and current at index 3, 10-3=7 gives
                        // index 5. With current at index 9, 10-9=1 appends at index 10.
                        int dest = listSize - insertPosition >= 2 ? insertPosition + 2 : listSize;
                        infoItemAllBaseModel.setPosition(insertPosition);
                        listForShow.add(dest, infoItemAllBaseModel);

                        mAdapter.notifyDataSetChanged();

                        // Cleared so a later resume does not insert a second related item for the
                        // same model.
                        InfoAppState.currentModel = null;
                    }
                });
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData2() {
        List<InfoItemAllBaseModel> dataList = new ArrayList<>();
        // Starts with an empty list. The adapter's list is the one the related-item insert and the
        // placeholder removal act on.
        mDataAdapter = new InfoHomeExtendedAdapter(_mActivity, dataList, false);
    }


    @Override
    protected void initExtra() {
        super.initExtra();

        // This feed only grows from the top, so load-more stays off. onPullUpToRefresh is left
        // empty to match.
        mPullLayout.setLoadMoreEnable(false);

        // Overwrites any categoryId set earlier, so both request params and every later pull are
        // built with this value.
        categoryId = "";
        continueRefreshParam = new InfoContinueRefreshParam(categoryId);
        refreshParam = new InfoABRefreshParam(categoryId);

    }

    /**********************************实现PTR流程中的方法**********************************/

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {

        // Until firstLoad is cleared by the base flow, a pull does the inherited full refresh.
        // After that, each pull builds a new continue-refresh param and prepends instead.
        if (firstLoad) {
            requestType = 1;

            refreshParam = new InfoABRefreshParam(categoryId);
            loadRefresh();
        } else {
            requestType = 2;

            continueRefreshParam = new InfoContinueRefreshParam(categoryId);
            startRedPolling();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {

    }

    protected void startRedPolling() {
        // Set here as well as in onPullDownToRefresh, so handleFinalList logs the continue-refresh
        // counts whichever caller starts the request.
        requestType = 2;
        LogUtils.info(logTag, "=====> loadInfoContinueRefresh begin");
        DisposableObserver<IResult> observer = new DisposableObserver<IResult>() {
            @Override
            public void onNext(IResult iResult) {
                LogUtils.info(logTag, "=====> loadInfoContinueRefresh onNext");
                onContinueRefreshNext((InfoDataFlowResult) iResult);
            }

            @Override
            public void onError(Throwable t) {
                onRefreshError(t);
            }

            @Override
            public void onComplete() {
                LogUtils.info(logTag, "=====> loadInfoContinueRefresh onComplete");
            }
        };

        // Registering the observer with the inherited composite lets it be disposed together with
        // the fragment's other subscriptions.
        compositeDisposable.add(observer);

        InfoHomeRequest.requestObservable(continueRefreshParam,
                null,
                true)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<IResult, IResult>() {
                    @Override
                    public IResult apply(IResult result) throws Exception {
                        InfoNewContinueRefreshFrament.this.convertContinueRefreshResult((InfoDataFlowResult) result);
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void convertContinueRefreshResult(InfoDataFlowResult result) {
        LogUtils.info(logTag, "=====> convertContinueRefreshResult");
        LogUtils.debug(logTag, Thread.currentThread().getName());

        if (result == null || result.getData() == null) {
            return;
        }
        // On a non-"0" code the list is not changed apart from dropping a leading style-8720 item,
        // and the experiment event is still reported.
        if (!TextUtils.equals("0", result.retCode)) {
            //移除顶部的继续刷新提示
            if (InfoCommonUtil.isNotEmptyCollection(allItems) && allItems.get(0).getInfoItemShowStyle() == 8720) {
                allItems.remove(0);
                LogUtils.info(logTag, "");
            }

            ChannelTracker.reportExperimentEvent(categoryId, experiment, experimentParams, getActivity());
            return;
        }

        //对pure的列表进行赋值
        InfoDataFlowEntity dataFlowEntity = result.getData();
        // pureItems holds only this response's items. It is cleared so the size used for the tip
        // text and the offset counts only new items.
        pureItems.clear();

        // Marks the items built from this response with the "pull" module id and the current
        // experiment, through the shared channelModel.
        modId = "pull";
        channelModel.modid = modId;
        channelModel.experiment = experiment;
        // pureItemCount, the running total of items converted so far, is passed as the last
        // argument. It grows by each batch size below, for example from 0 to 10 after a first
        // batch of 10.
        InfoTransUtils.createPureInfoFlowList(
                dataFlowEntity,
                pureItems,
                channelModel,
                pureItemCount);

        LogUtils.verbose(logTag, "=====********> continue pure size: " + (pureItems == null ? "0" : pureItems.size()));

        // An empty batch leaves allItems, lastReadPosition and the red-spot state untouched.
        if (InfoCommonUtil.isEmptyCollection(pureItems)) {
            return;
        }

        // The leading style-8720 item is removed before the index check below, so lastReadPosition
        // again points at the old marker.
        if (InfoCommonUtil.isNotEmptyCollection(allItems) && allItems.get(0).getInfoItemShowStyle() == 8720) {
            allItems.remove(0);
            LogUtils.info(logTag, "");
        }

        int size = pureItems.size();

        pureItemCount = pureItemCount + size;

        //删除上次看到的view
        if (-1 != lastReadPosition && allItems.size() > lastReadPosition && allItems.get(lastReadPosition).getInfoItemShowStyle() == 8737) {
            allItems.remove(lastReadPosition);
            LogUtils.error(logTag, "=====> 删除上次看到view");
        }

        //持续刷新先加新内容
        allItems.addAll(0, pureItems);

        //插入上次看到view
        int position = lastReadPosition = pureItems.size();
        InfoItemLastReadModel infoItemLastReadModel = new InfoItemLastReadModel();
        InfoTransUtils.addChannelMode(infoItemLastReadModel, channelModel);
        allItems.add(position, infoItemLastReadModel);

        //顶部插入继续刷新提示
        InfoItemContinueRefreshModel infoModel = new InfoItemContinueRefreshModel();
        // The tip text carries the count of items added in this batch.
        infoModel.setStrategyRefereshTip(String.format("更新了%d条新内容", size));
        allItems.add(0, infoModel);

        // Runs only after a non-empty batch has been merged.
        stopRedPolling();

        ChannelTracker.reportExperimentEvent(categoryId, experiment, experimentParams, getActivity());
    }

    /**
     * 请求后的数据处理
     *
     * @param dataFlowResult 继续刷新的请求结果
     */
    protected void onContinueRefreshNext(InfoDataFlowResult dataFlowResult) {

        // Maps the return code to a branch. "0" goes to 0, "5007" goes to 1 and anything else goes
        // to -1.
        int i = 0;
        LogUtils.info(logTag, "=====> observerContinueRefreshOnNext");
        LogUtils.debug(logTag, Thread.currentThread().getName());
        mPullLayout.setLoadMoreEnable(false);

        String retCode = dataFlowResult.retCode;

        switch (retCode) {
            case "0":
                break;

            case "5007":
                i = 1;
                break;

            default:
                i = -1;
                break;
        }

        switch (i) {
            case 0:
                LogUtils.verbose(logTag, "=====********> continue size: "
                        + (allItems == null ? "0" : allItems.size()));

                // allItems was already rebuilt on the computation thread. Here it is passed to the
                // base class for display.
                handleFinalList(allItems, "continue refresh onnext");

                //2 秒后移除顶部的继续刷新提示
                handler.sendEmptyMessageDelayed(MSG_REMOVE_PLACEHOLDER, 2000);
                break;

            case 1:
                // Only ends the pull animation. The list is left as it is.
                mPullLayout.refreshComplete();
                break;

            default:
                // Any other code shows the abnormal-load view.
                handleNoData(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
                break;
        }
    }

    /**
     * Built with only a callback, so it uses the Looper of the thread that constructs the
     * fragment. Returning false also lets Handler.handleMessage run, which does nothing by
     * default.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_REMOVE_PLACEHOLDER:
                    List<InfoItemAllBaseModel> listForShow = mDataAdapter.getDatas();
                    if (InfoCommonUtil.isNotEmptyCollection(listForShow)) {
                        LogUtils.error(logTag, "mHandler  start size：" + listForShow.size());
                        InfoItemAllBaseModel infoItemAllBaseModel = listForShow.get(0);
                        // Removes index 0 only if it is still a style-8720 item. If the user has
                        // refreshed again or the list changed, nothing else is removed.
                        if (infoItemAllBaseModel.getInfoItemShowStyle() == 8720) {
                            listForShow.remove(0);
                            mAdapter.notifyDataSetChanged();
                            LogUtils.error(logTag, "");
                        }
                    } else {
                        // With an empty list there is no tip to remove, so the pull is simply
                        // completed.
                        mPullLayout.refreshComplete();
                    }
                    LogUtils.error(logTag, "mHandler  end size：" + listForShow.size());
                    break;
            }
            return false;
        }
    });

    /**
     * 与UI的相关的处理方法
     *
     * @param feedModelList 需要显示的列表
     * @param from          列表来自哪里？方便记录和定位
     */
    private void handleFinalList(List<InfoItemAllBaseModel> feedModelList, String from) {

        LogUtils.verbose(logTag, "=====********> handleFinalList from net: " + from);
        LogUtils.verbose(logTag, "=====********> list size: " + (feedModelList == null ? "0" : feedModelList.size()));

        // The no-data type is set in advance here in case the list is still empty when the base
        // class shows it.
        if (InfoCommonUtil.isEmptyCollection(allItems) && mNoDataView != null) {
            mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
        }

        refreshData = false;
        // The base class's pull-down handling applies the list to the UI. refreshData is cleared
        // first so that this handling does not see a refresh as still pending.
        dealPullDown(feedModelList);

        switch (requestType) {
            case 2:
                LogUtils.verbose(logTag, "=====********> all size: " + (allItems == null ? "0" : allItems.size()));
                LogUtils.verbose(logTag, "=====********> without pure size: " + (withoutPureItems == null ? "0" : withoutPureItems.size()));
                LogUtils.verbose(logTag, "=====********> pure size: " + (pureItems == null ? "0" : pureItems.size()));
                break;

            default:
                break;
        }

        // Re-disabled after dealPullDown in case the base flow switched load-more back on.
        mPullLayout.setLoadMoreEnable(false);
    }

    @Override
    protected void handleFinalList(List<InfoItemAllBaseModel> feedModelList, String from, boolean isFirstPage) {
        super.handleFinalList(feedModelList, from, isFirstPage);
        // Applies the same load-more rule after the inherited three-argument path as the private
        // overload above does.
        mPullLayout.setLoadMoreEnable(false);
    }

    private void stopRedPolling() {
        // Resets the stored red-spot count to 0. It then posts a hidden red-spot status as JSON on
        // its tag and a RefreshAnimBean with animation off, so RxBus listeners can update their
        // UI.
        SpUtils.put("strategy_red_data_count", 0);
        RedSpotStatusBean bean = new RedSpotStatusBean();
        bean.isShow = false;
        Gson gson = new Gson();
        String redSpotStatusBean = gson.toJson(bean);
        RxBus.get().post("tag_red_spot_status_bean", redSpotStatusBean);
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);
    }

    @Subscribe
    public void tabClickRefersh(AppRefereshBean appRefereshBean) {
        //tab refresh
        onAppRefresh(appRefereshBean);
    }

    /**
     * Runs on the main thread for string events on this tag and passes the value to the inherited
     * tab-click refresh.
     */
    @Subscribe(tags = {@Tag("tag_mart_refresh_bean")}, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String value) {
        onTabClickRefresh(value);
    }

    /**
     * An experiment-switch event is handed to the inherited onSwitchAb.
     */
    @Subscribe
    public void fetchDataListener(SwitchABBean switchABBean) {
        onSwitchAb(switchABBean);
    }

    /**
     * Runs on the main thread and passes the hide event to the inherited ad adjustment.
     */
    @Subscribe(tags = {@Tag("event_report_ui_hidden_for_itemview")}
            , thread = EventThread.MAIN_THREAD)
    public void adjustADsWhenHideMatchReport(InfoItemEvent event) {
        handleAdsWhenHideMatchReport(event);
    }

    /**
     * 收到继续刷新事件且当前可刷新时执行刷新
     *
     * @param bean 继续刷新事件
     */
    @Subscribe
    public void continuRefersh(ContinueRefereshBean bean) {
        // A refresh event that arrives while the fragment is hidden is dropped, not queued.
        if (bean.isReferesh && fragmentVisible) {
            autoToRefresh();
        }
    }

}
