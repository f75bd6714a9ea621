/*
 * Shows a live-report news feed in a pull-to-refresh RecyclerView and fills it from the network. A
 * pull-down refresh sends a request, and the response is parsed on the Android main thread into
 * one flat display list, mInfoAllList, plus per-column item pools. expandColumnItems then moves
 * the first items of each column into the flat list right after its header, and the refresh
 * observer hands the flat list to the adapter. Pull-up and the "tag_click_colum_add_more" bus
 * event each take further items from a column pool through takeColumnItems, which removes what it
 * returns, so a pool item is handed out only once. A host container drives the fragment through
 * IRemote.call, toggling pull-down and supplying the label id and type.
 */
package com.mivaro.infoa.info_live_report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.view.View;

import com.android.volley.pojos.params.JParams;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.InfoHomeRequest;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCollectionExpress;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCompetitionReport;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;
import com.mivaro.infoa.info_live_report.adapter.LiveReportAdapter;
import com.mivaro.infoa.info_live_report.info_net_relative.InfoColumAddMoreBean;
import com.mivaro.infoa.info_live_report.info_net_relative.InfoLiveReportParam;
import com.mivaro.infoa.info_live_report.info_net_relative.entity.InfoLiveReportDataEntity;
import com.mivaro.infoa.info_live_report.info_net_relative.model.InfoLiveReportAddMoreModel;
import com.mivaro.infoa.info_live_report.info_net_relative.model.InfoLiveReportModel;
import com.mivaro.infoa.info_live_report.info_net_relative.result.InfoLiveReportResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.sports.modulepublic.widget.FlingLeftRecyclerView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @title : 信息流——直播报道fragment
 */
public class InfoLiveReportFragment extends BaseRvFragment implements IRemote {
    /**
     * Keys shared by newInstance arguments, the host's call() bundles and mParamsMap, so the host
     * must use these exact strings.
     */
    public static final String LABEL_TYPE = "labeltype";
    public static final String LABLE_ID = "labelid";
    public static final String ENABLED = "enabled";
    /**
     * Log tag for every network and observer trace in this fragment.
     */
    private static final String NET_WORK_TAG = InfoLiveReportFragment.class.getSimpleName() + "_NET_WORK";

    // 父容器调用方法cmd
    private static final String SET_PULL_LAUNCH_ENABLED = "setPullLayoutEnabled";
    /**
     * Command names the host passes as call()'s method argument; any other name falls through, and
     * call() still returns null.
     */
    private static final String SET_INIT_DATA = "init";

    /**
     * Whether pull-down refresh is allowed; it starts true and reaches mPullLayout only through
     * checkResuming, once the layout exists.
     */
    private boolean mBCanPullDown = true;
    /**
     * Flat list in display order: column headers (show style 8201), items taken from column pools,
     * add-more rows (8208) and plain feed items.
     */
    private List<InfoItemAllBaseModel> mInfoAllList;
    private List<List<InfoItemAllBaseModel>> mInfoCollumLists;// 有栏目头的新闻列表
    private List<List<InfoItemAllBaseModel>> mInfoNoCollumLists;// 无栏目头的新闻列表
    /**
     * Extra request parameters; the label id and type are written here both by call(SET_INIT_DATA)
     * and by initExtra.
     */
    private HashMap<String, String> mParamsMap = new HashMap<>();
    /**
     * Built once in initExtra from the label values current at that moment; later label changes
     * reach the request only through mParamsMap.
     */
    private JParams mInfoDataFlowRefreshParam;

    private String mLabelId, mLabelType;
    /**
     * Items added per add-more click; set from the response in parseLiveReportData.
     */
    private int mColumnPageSize;
    /**
     * Items first shown for a type-1 column when it is expanded.
     */
    private int mColumnShowSize;
    /**
     * Items first shown for a type-2 column, and per pull-up in loadMoreColumn; PAGE_SIZE receives
     * the same value.
     */
    private int mColumnShowLargeSize;

    /**
     * Collects every refresh observer so onDestroy can dispose of them together.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The arguments written here are read back in onCreate.
     */
    public static InfoLiveReportFragment newInstance(String labelId, String labelType) {
        InfoLiveReportFragment fragment = new InfoLiveReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LABLE_ID, labelId);
        bundle.putString(LABEL_TYPE, labelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public Bundle call(String method, Bundle bundle, IRemoteTransactor.IResponse iCallResponse) {
        // SET_PULL_LAUNCH_ENABLED applies the flag at once if the pull layout exists, otherwise
        // initView applies it later; a missing ENABLED key reads as false. SET_INIT_DATA replaces
        // the label fields and mParamsMap entries, but not mInfoDataFlowRefreshParam, which holds
        // the values it was built with.
        switch (method) {
            case SET_PULL_LAUNCH_ENABLED:
                mBCanPullDown = bundle.getBoolean(ENABLED);
                checkResuming();
                break;
            case SET_INIT_DATA:
                mLabelId = bundle.getString(LABLE_ID);
                mLabelType = bundle.getString(LABEL_TYPE);
                mParamsMap.put(LABLE_ID, mLabelId);
                mParamsMap.put(LABEL_TYPE, mLabelType);
                // StatKeys.mdLabel is static, so this value is visible to every user of StatKeys,
                // not just this fragment.
                StatKeys.mdLabel = bundle.getString("mdlabel");
                LogUtils.info(NET_WORK_TAG, "mLabelId:" + mLabelId + " \n"
                        + "mLabelType:" + mLabelType);
                break;
        }
        return null;
    }

    /**
     * No remote interfaces are offered; every lookup gets null.
     */
    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The defaults "0" and "" apply only when a key is absent; call(SET_INIT_DATA) may
        // overwrite both afterwards.
        if (arguments != null) {
            mLabelId = arguments.getString(LABLE_ID, "0");
            mLabelType = arguments.getString(LABEL_TYPE, "");
        }
        // Registration lets RxBus deliver the add-more click event to onClickColumAddMore; it is
        // undone in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_live_report;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the observers stops a pending refresh from touching views after the fragment
        // is gone.
        mCompositeDisposable.clear();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView(View view) {
        // 1. init pull layout and recycler view
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        // Pull-up then reaches onPullUpToRefresh, which appends more column items.
        mPullLayout.setLoadMoreEnable(true);// 上拉加载可用


        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        ((FlingLeftRecyclerView) mRecyclerView).setFlingEnable(false);
        mRecyclerView.addItemDecoration(new LiveReportItemDecoration(getActivity()));

        // Applies a pull-down flag the host may have sent through call() before the layout
        // existed.
        checkResuming();

        RefreshHeader refreshHeader = getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setHeadBackground(ContextCompat.getColor(getActivity(), R.color.circle_common_f2));
        }
    }

    @Override
    protected void initData() {
        // The lists are created here and must exist before any refresh, pull-up or add-more event
        // uses them.
        mInfoAllList = new ArrayList<>();
        mInfoCollumLists = new ArrayList<>();
        mInfoNoCollumLists = new ArrayList<>();


        mDataAdapter = new LiveReportAdapter(getActivity(), new ArrayList<>(), false);
    }

    /**
     * create extra data which not in view widget, eg. params
     */
    @Override
    protected void initExtra() {
        super.initExtra();

        // Uses the label values from onCreate or from an earlier SET_INIT_DATA call.
        mInfoDataFlowRefreshParam = new InfoLiveReportParam(mLabelId, mLabelType);
        mParamsMap.put(LABLE_ID, mLabelId);
        mParamsMap.put(LABEL_TYPE, mLabelType);
        autoToRefresh();
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        // Every pull-down triggers a full reload that replaces all lists.
        loadInfoFlowDataRefreshFromNet();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        super.onPullUpToRefresh(frame);
        // Pull-up never contacts the network; it only moves items already held in a column pool.
        loadMoreColumn();
    }

    private void checkResuming() {
        if (mPullLayout != null) {
            // Only toggles whether the layout accepts gestures; list contents are not touched.
            mPullLayout.setEnabled(mBCanPullDown);
        }
    }

    // clear all lists
    private void setupPullLayout() {

        // Inner pools are emptied before the outer lists, so any reference still held to an old
        // pool is empty too.
        mInfoAllList.clear();
        for (int index = 0; index < mInfoCollumLists.size(); index++) {
            mInfoCollumLists.get(index).clear();
        }

        for (int index = 0; index < mInfoNoCollumLists.size(); index++) {
            mInfoNoCollumLists.get(index).clear();
        }
        mInfoCollumLists.clear();
        mInfoNoCollumLists.clear();
    }

    // 用于加载未展开的栏目
    private void loadMoreColumn() {
        InfoItemAllBaseModel baseModel = null;
        int index = -1;
        for (int i = mInfoAllList.size() - 1; i >= 0; i--) {
            InfoItemAllBaseModel model = mInfoAllList.get(i);
            // The casts rely on LiveReportEntityConverter setting style 8201 only on
            // InfoLiveReportModel instances.
            if (8201 == model.getInfoItemShowStyle()
                    && (2 == ((InfoLiveReportModel) model).getColumnType()
                    || 1 == ((InfoLiveReportModel) model).getColumnType())) {
                index = i;
                baseModel = model;
                break;
            }
        }
        if (index < 0) {
            requestBackOperate(new ArrayList<>());
        } else {
            List<InfoItemAllBaseModel> list = takeColumnItems((InfoLiveReportModel) baseModel, mColumnShowLargeSize);
            // A null result means the column has nothing left, so an empty list is passed on and
            // the flat list stays unchanged.
            if (list == null) {
                list = new ArrayList<>();
            } else {
                mInfoAllList.addAll(list);
            }
            requestBackOperate(list);
        }

    }


    // create observer for refresh
    private DisposableObserver<IResult> getInfoDataRefreshObserver() {
        DisposableObserver observer =
                new DisposableObserver<IResult>() {

                    @Override
                    public void onNext(IResult result) {
                        LogUtils.info(NET_WORK_TAG, "=====> getInfoDataRefreshObserver onNext" + "\n"
                                + "------------------->  " + Thread.currentThread().getName()
                        );

                        InfoLiveReportResult reportResult = (InfoLiveReportResult) result;

                        // The model was already rebuilt on the main thread in
                        // handleRefreshResult; here, on the main thread, it is only handed to the
                        // adapter.
                        switch (reportResult.retCode) {
                            // On success the flat list is already rebuilt; an empty one switches
                            // the no-data view to TYPE_NO_DATA before the list is handed over.
                            case "0":
                                if (InfoCommonUtil.isEmptyCollection(mInfoAllList) && mNoDataView != null) {
                                    mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                                }
                                requestBackOperate(mInfoAllList);
                                break;
                            // For any other code handleRefreshResult left the lists untouched, so
                            // only the failure state and the abnormal-load view are shown.
                            default:
                                showLoadFailure(reportResult);
                                if (mNoDataView != null) {
                                    mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
                                }
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            LogUtils.d(NET_WORK_TAG, "=====> getInfoDataRefreshObserver onError: " + e.getMessage() + "\n" + "------------------->  " + Thread.currentThread().getName());
                        } else {
                            LogUtils.d(NET_WORK_TAG, "=====> getInfoDataRefreshObserver onError" + "\n" + "------------------->  " + Thread.currentThread().getName());
                        }
                        showLoadFailure(null);
                        if (mNoDataView != null) {
                            mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d(NET_WORK_TAG, "=====> getInfoDataRefreshObserver onComplete" + "\n" + "------------------->  " + Thread.currentThread().getName());
                    }
                };
        mCompositeDisposable.add(observer);
        return observer;
    }

    // reload the live report data flow from the network
    private void loadInfoFlowDataRefreshFromNet() {

        LogUtils.info(NET_WORK_TAG, "=====> loadInfoFlowDataRefreshFromNet begin"
                + "\n" + "------------------->  " + Thread.currentThread().getName()
        );
        // Parsing runs in map on the Android main thread, as does the observer, so list
        // mutation happens before UI delivery and never overlaps UI use of the lists.
        InfoHomeRequest.requestObservable(mInfoDataFlowRefreshParam, mParamsMap, true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<IResult, IResult>() {

                    @Override
                    public IResult apply(IResult result) throws Exception {

                        LogUtils.info(NET_WORK_TAG, "=====> loadInfoFlowDataRefreshFromNet end "
                                + " \n" + "------------------->  " + Thread.currentThread().getName()
                        );
                        handleRefreshResult(result);
                        return result;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(getInfoDataRefreshObserver());
    }

    /**
     * Only retCode "0" rebuilds the lists; a null result or any other code leaves the previous
     * data in place.
     */
    private void handleRefreshResult(IResult result) {
        if (result != null) {
            InfoLiveReportResult reportResult = (InfoLiveReportResult) result;
            switch (reportResult.retCode) {
                case "0":
                    parseLiveReportData(reportResult);
                    break;
            }
        }
    }


    private void parseLiveReportData(InfoLiveReportResult result) {

        // Clearing comes first, so a missing or empty content list leaves every list empty and the
        // observer then shows the no-data state.
        setupPullLayout();

        InfoLiveReportDataEntity dataEntity = result.getData();
        if (dataEntity == null || InfoCommonUtil.isEmptyCollection(dataEntity.getContentList())) {
            return;
        }

        mColumnPageSize = dataEntity.getColumnPageSize();
        mColumnShowSize = dataEntity.getColumnShowSize();
        // PAGE_SIZE is a field inherited from BaseRvFragment and receives the same large size.
        PAGE_SIZE = mColumnShowLargeSize = dataEntity.getColumnShowLargeSize();
        // Every model the converter produces gets this channel, carrying the label id and the
        // fixed name "直播报道".
        ChannelModel channel = new ChannelModel(mLabelId, "", "", "", "", "直播报道");
        // Fills the flat list with headers and plain items in response order and stores each
        // column's items in the matching pool.
        LiveReportDataConverter.fillLiveReportList(dataEntity, mInfoAllList, mInfoCollumLists, mInfoNoCollumLists, channel);

        // 展开已加载的栏目
        expandColumnItems();

    }

    /**
     * Walks mInfoAllList, re-enabling async data on the four listed model types, and inserts each
     * type-23 header's first pool items right after it; size and i are adjusted by hand because
     * the list grows during the loop. Example: type-1 header at index 2, show size 3, pool of 5:
     * three items are taken, bCanAddMore is true, an add-more row is appended, four rows go in at
     * 3..6, i becomes 6 and the next pass starts at 7.
     */
    private void expandColumnItems() {

        int size = mInfoAllList.size();
        for (int i = 0; i < size; i++) {
            InfoItemAllBaseModel model = mInfoAllList.get(i);
            // clear forbid
            if (model instanceof InfoItemMatchVideo) {
                ((InfoItemMatchVideo) model).setForbidAsycData(false);
            } else if (model instanceof InfoItemCompetitionReport) {
                ((InfoItemCompetitionReport) model).setForbidAsycData(false);
            } else if (model instanceof InfoItemVideoCollectionModel) {
                ((InfoItemVideoCollectionModel) model).setForbidAsycData(false);
            } else if (model instanceof InfoItemCollectionExpress) {
                ((InfoItemCollectionExpress) model).setForbidAsycData(false);
            }
            // The cast requires every flat-list entry to be an InfoItemCommonModel; content type
            // 23 marks a column header built by the converter.
            switch (((InfoItemCommonModel) model).getContentType()) {
                case 23:

                    if (1 == ((InfoLiveReportModel) model).getColumnType()) {
                        List<InfoItemAllBaseModel> list = takeColumnItems((InfoLiveReportModel) model, mColumnShowSize);
                        if (InfoCommonUtil.isEmptyCollection(list)) {
                            continue;
                        }
                        // bCanAddMore was just set by takeColumnItems: true only if the pool still
                        // holds items.
                        if (((InfoLiveReportModel) model).bCanAddMore) {
                            // The row records the column's pool index and the header's current
                            // position i in the flat list.
                            InfoLiveReportAddMoreModel addMoreModel = new InfoLiveReportAddMoreModel(((InfoLiveReportModel) model).columIndex, i);
                            // Show style 8208 marks the add-more row for the adapter.
                            addMoreModel.setInfoItemShowStyle(8208);
                            list.add(addMoreModel);
                        }
                        mInfoAllList.addAll(i + 1, list);
                        size += list.size();
                        i += list.size();
                    } else if (2 == ((InfoLiveReportModel) model).getColumnType()) {
                        List<InfoItemAllBaseModel> list = takeColumnItems((InfoLiveReportModel) model, mColumnShowLargeSize);
                        if (InfoCommonUtil.isEmptyCollection(list)) {
                            continue;
                        }
                        // Type-2 columns take mColumnShowLargeSize items and do not move i, only
                        // size, so the inserted items are also visited by this loop.
                        mInfoAllList.addAll(i + 1, list);
                        size += list.size();


                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Removes and returns the first takeNum items of the model's pool (columIndex for type 1,
     * noColumIndex for type 2) and updates bCanAddMore. It returns null, leaving bCanAddMore
     * unchanged, for a null model, another column type, an out-of-range index or an empty pool.
     * Example: pool of 4, takeNum 3: returns 3, pool keeps 1, bCanAddMore true; the next call with
     * 3 clamps to 1, returns it and sets bCanAddMore false.
     */
    private List<InfoItemAllBaseModel> takeColumnItems(InfoLiveReportModel model, int takeNum) {
        List<InfoItemAllBaseModel> list = null;
        if (model == null) {
            return null;
        }
        List<InfoItemAllBaseModel> collectList;
        switch (model.getColumnType()) {
            case 1:
                if (model.columIndex >= mInfoCollumLists.size()) {
                    return null;
                }
                collectList = mInfoCollumLists.get(model.columIndex);
                break;
            case 2:
                if (model.noColumIndex >= mInfoNoCollumLists.size()) {
                    return null;
                }
                collectList = mInfoNoCollumLists.get(model.noColumIndex);
                break;
            default:
                return null;
        }
        if (InfoCommonUtil.isEmptyCollection(collectList)) {
            return null;
        }

        // limit the take count to the remaining items; no more to add when all are taken
        if (takeNum >= collectList.size()) {
            model.bCanAddMore = false;
            takeNum = collectList.size();
        } else {
            model.bCanAddMore = true;
        }

        list = collectList.subList(0, takeNum);

        // copy data
        list = new ArrayList<>(list);

        // cut off data
        for (int i = takeNum - 1; i >= 0; i--) {
            collectList.remove(i);
        }

        return list;

    }

    /**
     * Runs on the main thread for the bus tag: position is the tapped row's index in mInfoAllList,
     * the nearest type-1 header above it is found, and mColumnPageSize more of its items are
     * taken. If that take empties the pool, the row at position is removed first; the new items
     * are then inserted at position. Example: row at 10, page size 5, pool of 3: three items
     * taken, bCanAddMore false, row removed, items land at 10..12.
     */
    @Subscribe(tags = {
            @Tag("tag_click_colum_add_more")}, thread = EventThread.MAIN_THREAD)
    public void onClickColumAddMore(InfoColumAddMoreBean bean) {
        if (bean != null) {
            int position = bean.getIndexInList();
            if (position < mInfoAllList.size()) {
                InfoItemAllBaseModel model = null;
                int index = -1;
                for (int i = position - 1; i >= 0; i--) {
                    InfoItemAllBaseModel temp = mInfoAllList.get(i);
                    if (8201 == temp.getInfoItemShowStyle()
                            && 1 == ((InfoLiveReportModel) temp).getColumnType()
                            ) {
                        index = i;
                        model = temp;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                List<InfoItemAllBaseModel> list = takeColumnItems((InfoLiveReportModel) model, mColumnPageSize);
                // When takeColumnItems returned null, bCanAddMore still holds its earlier value,
                // so the row stays unless the pool was already marked exhausted.
                if (!((InfoLiveReportModel) model).bCanAddMore) {
                    mInfoAllList.remove(position);
                }
                // A null list from takeColumnItems means the column is already used up.
                if (list != null) {
                    mInfoAllList.addAll(position, list);
                }

                // The whole flat list is handed to the adapter again and redrawn, not just the
                // changed range.
                mDataAdapter.setDataList(mInfoAllList);
                notifyData();
            }
        }
    }


    private void showLoadFailure(InfoLiveReportResult result) {
        // Stops the refresh animation before the empty view is set up.
        mPullLayout.refreshComplete();
        setEmptyView();
    }
}
