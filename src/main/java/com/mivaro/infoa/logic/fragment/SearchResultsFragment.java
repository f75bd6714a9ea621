/*
 * Shows search results for a keyword and falls back to a list of recommended items when the search
 * finds nothing. A caller runs search(), doSearch() requests page 1, and resolveResultData() sends
 * each response either to handleSearchResult(), which flattens the server's sections into
 * dataList, or to handleRecommendResult(). After a first page is shown, three side requests fill
 * in follow state, live match info and member package info, and each one patches its model and
 * refreshes only that row. Pulling up loads more news pages using pageNumber and the loadingMore
 * flag. RxBus events for follows and orders update rows that are already on screen.
 */
package com.mivaro.infoa.logic.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.assembly.entity.ReceiveAttentionData;
import com.mivaro.assembly.entity.ReceiveData;
import com.mivaro.assembly.logic.GeneralInterfaceManager;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.AttentionPaermModel;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.entity.NewsBean;
import com.mivaro.infoa.entity.PlayerBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TeamBean;
import com.mivaro.infoa.entity.VIPPackageBean;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.SearchResultNoneModel;
import com.mivaro.infoa.entity.param.AttentionPaerm;
import com.mivaro.infoa.entity.param.SearchMatchInfoParam;
import com.mivaro.infoa.entity.param.SearchMoreMemberParam;
import com.mivaro.infoa.entity.param.SearchNoneResultParam;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchMemberResult;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.entity.result.SearchResultLiveInfoResult;
import com.mivaro.infoa.entity.result.SearchResultRecommentMoreResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.adapter.SearchResultAdapter2;
import com.mivaro.infoa.ui.adapter.InfoListAdapter;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.FooterView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述： 搜索结果页
 */
public class SearchResultsFragment extends BaseRvFragment {
    /**
     * Request code passed to the login screen when a follow button is tapped while the user is
     * logged out.
     */
    public static final int LOGIN_REQUEST_CODE = 718;
    /**
     * Search type string reported by Analytics.sendSearch. search() sets it from the caller, and
     * both pull handlers overwrite it with "2".
     */
    private String searchType;

    /**
     * Models of the current first page in display order. handleSearchResult rebuilds it for each
     * fresh response, and the side requests and bus handlers find row positions through indexOf on
     * it. News appended by pull-up goes to the adapter through dealPullUp and is never added here.
     */
    private List<BaseSearchResultModel> dataList = new ArrayList<>();
    private RecyclerView recommendRecyclerView;

    private SearchResult searchResult;

    private String keyword;

    /**
     * Page sent as pn on the next pull-up. It is set to 2 after a first page that has a news
     * section and goes up by one after each load-more response that has news. Example: first
     * search sets it to 2, the first pull-up asks for 2 and leaves 3.
     */
    private int pageNumber = 1;
    private LoadingDialog loadingDialog;

    /**
     * Selects the append branch in handleSearchResult. onPullUpToRefresh sets it to true and
     * doSearch sets it to false.
     */
    private boolean loadingMore = false;

    /**
     * News section of the latest first page, or null when that page had none. After a fresh search
     * it decides whether load-more stays enabled.
     */
    private SearchResult.RetMapBean.NewsResult newsResult;
    /**
     * Set just before a request is sent. handleSearchResult subtracts it from responseTime to get
     * the latency string that goes to analytics.
     */
    private long requestStartTime;
    private long responseTime;
    /**
     * Host activity hash as a string. It is sent with each follow request, and
     * changeAttentionStatus compares it so that only this screen's own follow actions show a
     * toast.
     */
    private String activityHashCode;

    /**
     * Starts with empty arguments. The keyword and type arrive later through search(), not through
     * the Bundle.
     */
    public static SearchResultsFragment newInstance() {
        Bundle args = new Bundle();

        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed once while attached, because getActivity() is called here without a null check.
        activityHashCode = getActivity().hashCode() + "";
        // Registration lets the @Subscribe methods below receive follow and order events.
        // onDestroy unregisters it so the bus no longer delivers to a destroyed fragment.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_search_results;
    }

    @Override
    protected void initView(View contentView) {
        mPullLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.pull_lo);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.general_rv);
        // The click callback handles follow buttons inside result rows. It checks login, sends
        // click analytics, shows a spinner on the button and hands a single-label list to
        // doAttention. The outcome comes back as a bus event to changeAttentionStatus or
        // attentionFailed.
        mDataAdapter = new SearchResultAdapter2(_mActivity, mData, new ClickEventCallback() {
            @Override
            public void onClick(View view, String labelId, int labelType, String labelName, String logo, int priority, int itemFlag) {
                // When logged out, the login screen is opened for a result and no follow request
                // is sent for this tap.
                if (!PPUserAccessManager.isLogin()) {
                    ActivityLauncher.launchLoginForResult(getActivity(), LOGIN_REQUEST_CODE);
                    return;
                }
                // Label type 8 is used for teams and 9 for players; checkFollowState sends the
                // same pair with teamId and playerId.
                if (labelType == 8) {
                    //关注球队
                    Analytics.sendClickByVdid("10000124", "资讯模块-搜索结果列表页-球队球员模块", "1_" + labelId, getActivity());
                } else if (labelType == 9) {
                    //关注球员
                    Analytics.sendClickByVdid("10000125", "资讯模块-搜索结果列表页-球队球员模块", "2_" + labelId, getActivity());
                }

                // The cast assumes the clicked view is an InfoFollowView. Its loading state stays
                // on until a bus handler updates the row or restores the button.
                InfoFollowView infoFollowView = (InfoFollowView) view;
                infoFollowView.showLoading(true);

                List<AssemblyLabelBean> followList = new ArrayList<>();
                AssemblyLabelBean labelBean = new AssemblyLabelBean();
                labelBean.setLabelId(labelId);
                labelBean.setLabelType(labelType);
                labelBean.setLabelName(labelName);
                labelBean.setLabelLogo(logo);
                followList.add(labelBean);
                // The activity hash and the view travel with the request, and both come back
                // inside ReceiveAttentionData to the handlers below.
                GeneralInterfaceManager.getInstance().doAttention(followList, activityHashCode, itemFlag, getActivity(), view);
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull-down is switched off, so a fresh page is only loaded through search().
        mPullLayout.setEnabled(false);
        // Second list, used only by handleRecommendResult. doSearch and a non-empty result hide it
        // again.
        recommendRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_tuijian);
        // initExtra runs after the views are bound; its override installs the footer's "no more"
        // text.
        initExtra();
    }

    /**
     * Left empty: nothing loads until a caller invokes search().
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Supplies the footer text shown once loadMoreComplete(false) reports that no pages
        // remain.
        mFooterView.setCallback(new FooterView.NoMoreTextProvider() {
            @Override
            public String getNoMoreText() {
                return getResources().getString(R.string.circle_no_data_loadingmore);
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Marks the next response as an append so handleSearchResult adds news rows instead of
        // rebuilding dataList.
        loadingMore = true;
        //记录请求产生时间
        requestStartTime = System.currentTimeMillis();
        // The param uses scope "8" with pn from pageNumber, while doSearch uses scope "0" with pn
        // 1; both ask for 20 items.
        searchType = "2";
        mParams = new SearchResultParam();
        ((SearchResultParam) mParams).kw = keyword;
        ((SearchResultParam) mParams).scope = "8";
        ((SearchResultParam) mParams).pn = pageNumber;
        ((SearchResultParam) mParams).ps = "20";
        ((SearchResultParam) mParams).appver = AppUtils.getVersionName();
        taskData(mParams, false);
    }

    /**
     * Public entry point. The keyword stored here is reused by every later pull-up request and is
     * written into each model's MyKeyWord.
     */
    public void search(String keyword, String searchType) {
        this.keyword = keyword;
        this.searchType = searchType;
        //记录请求产生时间
        requestStartTime = System.currentTimeMillis();
        doSearch();
    }

    /**
     * Resets the screen for a fresh first page: both lists are hidden, any no-data view is
     * removed, the loading dialog is shown and a page-1 request is sent.
     */
    private void doSearch() {
        mRecyclerView.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        // A no-data view left by an earlier empty result is taken out of the pull layout and the
        // list is put back. Nulling the field keeps later searches from removing it a second time.
        if (mNoDataView != null) {
            mPullLayout.removeView(mNoDataView);
            addSecurityRecyclerView();
            mNoDataView = null;
        }
        showLoadingDialog();
        // Cleared so the response is handled as a new first page even if a pull-up was still
        // pending.
        loadingMore = false;

        mParams = new SearchResultParam();
        ((SearchResultParam) mParams).kw = keyword;
        ((SearchResultParam) mParams).scope = "0";
        ((SearchResultParam) mParams).pn = 1;
        ((SearchResultParam) mParams).ps = "20";
        ((SearchResultParam) mParams).appver = AppUtils.getVersionName();
        // Unlike the pull-up path, this request uses the non-refreshing variant because progress
        // is shown by the dialog.
        taskDataWithOutRefreshing(mParams, false);
    }

    @Override
    public void resolveResultData(IResult result) {
        if (result instanceof SearchResult) {
            searchResult = (SearchResult) result;
            handleSearchResult(searchResult);
            // Once the list is built, a positive jumpType routes to jumUrl: 1 becomes "native", 2
            // "innerlink" and 3 "outlink". Any other positive value is routed with an empty link
            // type.
            if (searchResult.jumpType > 0) {
                String linkType = "";
                if (searchResult.jumpType == 1) {
                    linkType = "native";
                } else if (searchResult.jumpType == 2) {
                    linkType = "innerlink";
                } else if (searchResult.jumpType == 3) {
                    linkType = "outlink";
                }
                if (!TextUtils.isEmpty(searchResult.jumUrl)) {
                    SchemeRouter.route(searchResult.jumUrl, getActivity(), linkType, false);
                    // For these three URL prefixes the hosting activity is finished after routing.
                    // For any other URL the results screen stays open under the routed page.
                    if (searchResult.jumUrl.contains("pptvsports://pageB")
                            || searchResult.jumUrl.contains("pptvsports://page/dataChannel/worldCupScoreboard")
                            || searchResult.jumUrl.contains("pptvsports://page/news")) {
                        getActivity().finish();
                    }
                }
            }
        } else if (result instanceof SearchResultRecommentMoreResult) {
            handleRecommendResult((SearchResultRecommentMoreResult) result);
        }
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // Restarts from page 1. searchType and the start time are set after the call returns, and
        // handleSearchResult reads them when the response is handled.
        doSearch();
        searchType = "2";
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onErrorExtra() {
        super.onErrorExtra();
        // Both error paths close the loading dialog; otherwise it would stay up, because it cannot
        // be cancelled by touch.
        dismissLoadingDialog();
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
        dismissLoadingDialog();
    }

    /**
     * A zero errCode leads to one of three branches: append for a pull-up, rebuild when retMap is
     * present, or the recommendation fallback when it is null. A non-zero code is only reported.
     * The dialog is closed at the end, except when an empty list returns early; in that case
     * handleRecommendResult closes it.
     */
    private void handleSearchResult(SearchResult searchResult) {
        if (searchResult.errCode == 0) {
            //记录返回时间
            responseTime = System.currentTimeMillis();
            //请求耗时
            String time = String.valueOf(responseTime - requestStartTime);
            // The latency is sent as a string. Example: start 1000 ms and response 1350 ms give
            // "350".
            SearchResult.RetMapBean retMap = searchResult.retMap;
            //加载更多
            if (loadingMore) {
                // Each appended news bean gets the same keyword fields as first-page news: the
                // server keyword list, its array copy kws and the user's keyword.
                List<NewsBean> loadMoreNews = new ArrayList<>();
                if (retMap != null && retMap.news != null) {
                    if (!ListUtils.isEmpty(retMap.news.result)) {
                        for (int i = 0; i < retMap.news.result.size(); i++) {
                            retMap.news.result.get(i).keywords = searchResult.keywords;
                            retMap.news.result.get(i).MyKeyWord = keyword;
                            ((NewsBean) retMap.news.result.get(i)).kws = toStringArray(searchResult.keywords);
                            loadMoreNews.add(retMap.news.result.get(i));
                        }
                    }
                    // Advances whenever a news section is present, even if its item list is empty.
                    pageNumber++;
                    dealPullUp(loadMoreNews);
                    int itemCount = mDataAdapter.getItemCount();
                    Analytics.sendSearch(keyword, searchType, "资讯模块-搜索结果列表页", String.valueOf(loadMoreNews.size()), String.valueOf(itemCount), time, getActivity());
                    // A page with fewer than 20 items, the size sent as ps, ends loading. Example:
                    // 13 items gives loadMoreComplete(false), while 20 items keeps pull-up
                    // enabled.
                    if (retMap.news.result != null && retMap.news.result.size() < 20) {
                        mPullLayout.loadMoreComplete(false);
                    } else {
                        mPullLayout.loadMoreComplete(true);
                    }
                } else {
                    // No news section at all in a load-more response also ends loading.
                    mPullLayout.loadMoreComplete(false);
                }
            } else if (retMap != null) {
                // Clears what the previous search built so its sections cannot mix into this
                // result.
                dataList.clear();
                newsResult = null;
                PAGE_SIZE = 1;

                // Rows are added in this fixed order: team/player, live, video, club/topic, pp,
                // VIP package, then each news item. Team and player share one row, which is added
                // only when at least one present section has isShow equal to 1.
                if (retMap.team != null || retMap.player != null) {
                    SearchResult.TeamAndPlayer team = new SearchResult.TeamAndPlayer();
                    team.keywords = searchResult.keywords;
                    team.kws = toStringArray(searchResult.keywords);
                    team.MyKeyWord = keyword;
                    if (retMap.team != null) {
                        team.team = retMap.team;
                    }
                    if (retMap.player != null) {
                        team.player = retMap.player;
                    }
                    if ((retMap.team != null && 1 == retMap.team.isShow) || (retMap.player != null && 1 == retMap.player.isShow)) {
                        dataList.add(team);
                    }
                }
                if (retMap.gamelivenew != null) {
                    retMap.gamelivenew.keywords = searchResult.keywords;
                    ((SearchResult.RetMapBean.LiveResult) retMap.gamelivenew).kws = toStringArray(searchResult.keywords);
                    retMap.gamelivenew.MyKeyWord = keyword;
                    dataList.add(retMap.gamelivenew);
                }
                if (retMap.video != null) {
                    retMap.video.MyKeyWord = keyword;
                    retMap.video.keywords = searchResult.keywords;
                    ((SearchResult.RetMapBean.VideoResult) retMap.video).kws = toStringArray(searchResult.keywords);
                    dataList.add(retMap.video);
                }
                // Club and topic share one row, added whenever either is present, with no isShow
                // check.
                if (retMap.club != null || retMap.topic != null) {
                    SearchResult.ClubAndTopic clubTopic = new SearchResult.ClubAndTopic();
                    clubTopic.keywords = searchResult.keywords;
                    clubTopic.kws = toStringArray(searchResult.keywords);
                    clubTopic.MyKeyWord = keyword;
                    if (retMap.club != null) {
                        clubTopic.club = retMap.club;
                    }
                    if (retMap.topic != null) {
                        clubTopic.topic = retMap.topic;
                    }
                    dataList.add(clubTopic);
                }
                if (retMap.pp != null) {
                    retMap.pp.MyKeyWord = keyword;
                    retMap.pp.keywords = searchResult.keywords;
                    ((SearchResult.RetMapBean.PPResult) retMap.pp).kws = toStringArray(searchResult.keywords);
                    dataList.add(retMap.pp);
                }
                // hasGuanSai is set when any non-null server keyword is a substring of the fixed
                // literal, because contains is called on the literal. Example: a keyword that
                // equals part of that literal matches.
                if (retMap.vippackage != null) {
                    retMap.vippackage.keywords = searchResult.keywords;
                    ((SearchResult.RetMapBean.VIPPackageResult) retMap.vippackage).kws = toStringArray(searchResult.keywords);
                    retMap.vippackage.MyKeyWord = keyword;
                    for (int i = 0; i < searchResult.keywords.size(); i++) {
                        if (searchResult.keywords.get(i) != null) {
                            if ("观赛券".contains(searchResult.keywords.get(i))) {
                                retMap.vippackage.hasGuanSai = true;
                                break;
                            }
                        }
                    }
                    dataList.add(retMap.vippackage);
                } else {
                    // With no VIP section from the server, a matching keyword still adds an empty
                    // VIPPackageResult carrying the flag. Its result list is null, so
                    // requestVipMembers sends nothing for it.
                    for (int i = 0; i < searchResult.keywords.size(); i++) {
                        if (searchResult.keywords.get(i) != null) {
                            if ("观赛券".contains(searchResult.keywords.get(i))) {
                                SearchResult.RetMapBean.VIPPackageResult packageResult = new SearchResult.RetMapBean.VIPPackageResult();
                                packageResult.hasGuanSai = true;
                                dataList.add(packageResult);
                                break;
                            }
                        }
                    }
                }

                // News items are flattened into dataList one by one rather than kept as a single
                // section. Only the first is marked isFirst.
                if (retMap.news != null) {
                    retMap.news.keywords = searchResult.keywords;
                    retMap.news.MyKeyWord = keyword;
                    ((SearchResult.RetMapBean.NewsResult) retMap.news).kws = toStringArray(searchResult.keywords);
                    newsResult = retMap.news;
                    if (newsResult != null && !ListUtils.isEmpty(newsResult.result)) {
                        for (int i = 0; i < retMap.news.result.size(); i++) {
                            if (i == 0) {
                                retMap.news.result.get(i).isFirst = true;
                            }
                            retMap.news.result.get(i).keywords = searchResult.keywords;
                            retMap.news.result.get(i).MyKeyWord = keyword;
                            ((NewsBean) retMap.news.result.get(i)).kws = toStringArray(searchResult.keywords);
                            dataList.add(retMap.news.result.get(i));
                        }
                    }
                    // The next pull-up asks for page 2. When there is no news section, pageNumber
                    // keeps its earlier value.
                    pageNumber = 2;
                }
                //发送搜索统计
                Analytics.sendSearch(keyword, searchType, "资讯模块-搜索结果列表页", String.valueOf(dataList.size()), String.valueOf(dataList.size()), time, getActivity());
                // An empty list, for example when every section was missing or hidden, switches to
                // the recommendation request instead of showing the list.
                if (ListUtils.isEmpty(dataList)) {
                    showNoResult();
                    return;
                } else {
                    // After the rows are displayed, the follow-state, live-info and member-package
                    // requests each patch one model and refresh only that row.
                    dealPullDown(dataList);
                    checkFollowState(dataList);
                    requestLiveInfo(dataList);
                    requestVipMembers(dataList);
                    // Load-more is turned off when there is no news or the first news page held
                    // fewer than 20 items. Otherwise the footer is left as it is.
                    if (newsResult == null) {
                        mPullLayout.loadMoreComplete(false);
                    } else if (ListUtils.isEmpty(newsResult.result) || newsResult.result.size() < 20) {
                        mPullLayout.loadMoreComplete(false);
                    }

                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    recommendRecyclerView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // An errCode of 0 with a null retMap is treated the same as an empty result.
                showNoResult();
            }
        } else {
            //事件埋点
            BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, searchResult.errCode + "");
        }
        dismissLoadingDialog();
    }

    /**
     * Success needs an attached activity, a non-empty recomSearchList and retCode "0". The items
     * are converted by InfoItemFactory and each gets an empty ChannelModel. The list is shown in
     * the second RecyclerView with a header row on top. Any other outcome shows the no-data text
     * in the main list.
     */
    private void handleRecommendResult(SearchResultRecommentMoreResult result) {
        if (getActivity() != null && result.data != null && !ListUtils.isEmpty(result.data.recomSearchList) && "0".equals(result.retCode)) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

            List<InfoItemModelBase> infoDataList = new ArrayList<>();
            InfoItemFactory.parseSearchResult(result, (ArrayList<InfoItemModelBase>) infoDataList);//转化数据项
            // The adapter holds the same list object, so the header inserted below is part of its
            // data when the adapter is attached.
            InfoListAdapter otherInfoAdapter = new InfoListAdapter(getActivity(), infoDataList, false, false);
            for (int i = 0; i < infoDataList.size(); i++) {
                InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
                infoDataList.get(i).setChannelModel(channelModel);
            }

            // Inserted after the ChannelModel loop, so the header row is the only item without a
            // ChannelModel.
            infoDataList.add(0, new SearchResultNoneModel());
            SpaceItemDecoration2 itemDecorationTopic = new SpaceItemDecoration2(getActivity(), DensityUtils.dip2px(14f));
            // The decoration is told about the header so that it can space the header row
            // differently from the items.
            itemDecorationTopic.hasHeader = true;
            recommendRecyclerView.addItemDecoration(itemDecorationTopic);
            recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recommendRecyclerView.setAdapter(otherInfoAdapter);
            dismissLoadingDialog();
        } else {
            // An empty list is pushed to the main list, and the no-data view's text is then set.
            // doSearch removes that view on the next search.
            dealPullDown(new ArrayList<BaseSearchResultModel>());
            mNoDataView.setNoDataTv(R.string.result_no_data);
            dismissLoadingDialog();
        }
    }

    private void showNoResult() {
        // Requests recommended content through the base loader; the response returns through
        // resolveResultData.
        taskDataParam(new SearchNoneResultParam());
    }

    private void showLoadingDialog() {
        // A new dialog is created on each call and cannot be cancelled by touch. The back key
        // dismisses it, and returning false lets the key event go on to its normal handling.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissLoadingDialog();
                }
                return false;
            }
        });
    }

    private void dismissLoadingDialog() {
        // Checks both null and isShowing, so it can be called from several paths and before any
        // dialog exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFragmentResume(boolean resume, boolean isFirstResume) {
        super.onFragmentResume(resume, isFirstResume);
        // Page-view analytics are sent on each resume and pause of this fragment.
        Analytics.sendResume("资讯模块-搜索-搜索结果列表页", getActivity());
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Analytics.sendPause("资讯模块-搜索-搜索结果列表页", getActivity());
    }

    /**
     * 重新设置数据并刷新关注状态
     */
    public void refreshData() {
        // Shows dataList again and asks again for the follow state of its team and player row.
        dealPullDown(dataList);
        checkFollowState(dataList);
    }

    private String[] toStringArray(List<String> list) {
        // The array copy fills the kws fields that accompany each keywords list.
        return list.toArray(new String[list.size()]);
    }

    /**
     * Only the first TeamAndPlayer row is checked, then the loop stops. For that row, the first
     * team and the first player each get their own request. When logged out, nothing is requested.
     */
    private void checkFollowState(final List<BaseSearchResultModel> list) {
        if (PPUserAccessManager.isLogin()) {
            for (int i = 0; i < list.size(); i++) {
                BaseSearchResultModel model = list.get(i);
                if (model instanceof SearchResult.TeamAndPlayer) {
                    final SearchResult.TeamAndPlayer teamAndPlayer = (SearchResult.TeamAndPlayer) model;
                    if (teamAndPlayer.team != null && InfoCommonUtil.isNotEmptyCollection(teamAndPlayer.team.result)) {
                        TeamBean teamBean = teamAndPlayer.team.result.get(0);
                        requestAttention(teamBean.teamId, 8, teamBean, teamAndPlayer);
                    }
                    if (teamAndPlayer.player != null && InfoCommonUtil.isNotEmptyCollection(teamAndPlayer.player.result)) {
                        PlayerBean playerBean = teamAndPlayer.player.result.get(0);
                        requestAttention(playerBean.playerId, 9, playerBean, teamAndPlayer);
                    }
                    break;
                }
            }

        } else {
            return;
        }
    }

    /**
     * Login is checked again here. Each call sends one request for a single label. When retCode is
     * "0" and data is present, the returned flag is written into the bean and the row holding the
     * TeamAndPlayer is refreshed, with its position looked up in dataList at response time. Errors
     * are ignored.
     */
    private void requestAttention(final String id, final int labelType, final SearchTypeBean typeBean, final SearchResult.TeamAndPlayer teamAndPlayer) {
        if (PPUserAccessManager.isLogin()) {
            AttentionPaerm attentionPaerm = new AttentionPaerm();
            attentionPaerm.labelId = id;
            attentionPaerm.labelType = labelType;
            DataLoader dataLoader = new DataLoader(new ICallBackData() {
                @Override
                public void resolveResultData(IResult result) {
                    AttentionPaermModel attentionPaermModel = (AttentionPaermModel) result;
                    if ("0".equals(attentionPaermModel.retCode)) {
                        if (attentionPaermModel.data != null) {
                            int attentionFlag = attentionPaermModel.data.flag;
                            typeBean.attentionFlag = attentionFlag;
                            //发送通知
                            mAdapter.notifyItemChanged(dataList.indexOf(teamAndPlayer));
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                @Override
                public void onRequestError(VolleyError error) {

                }

                @Override
                public Context getContext() {
                    return _mActivity;
                }


            }, false);
            dataLoader.execute(attentionPaerm);
        } else {
            return;
        }
    }

    /**
     * Finds the first LiveResult row and sends a single request for all of its games. The match
     * ids are joined with commas; example: games with ids 11 and 12 give matchId "11,12". No
     * request is sent when there is no live row.
     */
    private void requestLiveInfo(final List<BaseSearchResultModel> list) {
        int i = 0;
        final DataLoader dataLoader = new DataLoader(new ICallBackData() {
            @Override
            public void resolveResultData(IResult result) {
                SearchResultLiveInfoResult searchResultLiveInfoResult = (SearchResultLiveInfoResult) result;
                if ("0".equals(searchResultLiveInfoResult.retCode)) {
                    if (searchResultLiveInfoResult.data != null && !ListUtils.isEmpty(searchResultLiveInfoResult.data.list)) {
                        // The response is matched to the first LiveResult in the list. Each game
                        // whose sdspMatchId equals a returned matchId, compared as strings, gets
                        // that entry as mLiveInfo, and then the row is refreshed once.
                        for (int j = 0; j < list.size(); j++) {
                            BaseSearchResultModel searchResultModel = list.get(j);
                            if (searchResultModel instanceof SearchResult.RetMapBean.LiveResult) {
                                SearchResult.RetMapBean.LiveResult liveResult = (SearchResult.RetMapBean.LiveResult) searchResultModel;
                                for (int k = 0; k < liveResult.gameResult.size(); k++) {
                                    LiveBean liveBean = liveResult.gameResult.get(k);
                                    for (int l = 0; l < searchResultLiveInfoResult.data.list.size(); l++) {
                                        if (TextUtils.equals(liveBean.sdspMatchId, searchResultLiveInfoResult.data.list.get(l).matchId + "")) {
                                            liveBean.mLiveInfo = searchResultLiveInfoResult.data.list.get(l);
                                        }
                                    }
                                }
                                mAdapter.notifyItemChanged(list.indexOf(searchResultModel));
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
            }

            @Override
            public void onRequestError(VolleyError error) {

            }

            @Override
            public Context getContext() {
                return _mActivity;
            }
        }, false);

        while (i < list.size()) {
            BaseSearchResultModel searchResultModel = list.get(i);
            if (searchResultModel instanceof SearchResult.RetMapBean.LiveResult) {
                SearchResult.RetMapBean.LiveResult liveResult = (SearchResult.RetMapBean.LiveResult) searchResultModel;
                SearchMatchInfoParam param = new SearchMatchInfoParam();
                // A live row with an empty gameResult leaves matchId unset, but the request is
                // still sent.
                for (int j = 0; j < liveResult.gameResult.size(); j++) {
                    LiveBean liveBean = liveResult.gameResult.get(j);
                    if (j == 0) {
                        param.matchId = liveBean.sdspMatchId;
                    } else {
                        param.matchId = param.matchId + "," + liveBean.sdspMatchId;
                    }
                }
                dataLoader.execute(param);
                break;
            } else {
                i++;
            }
        }
    }

    /**
     * Handles only the first VIPPackageResult row. Its first two packages at most are joined into
     * comma-separated id and type strings; example: packages A, B and C give id "A,B". The
     * response replaces vip.list and refreshes that row. A null result list sends nothing.
     */
    private void requestVipMembers(final List<BaseSearchResultModel> list) {
        int i = 0;
        while (i < list.size()) {
            final BaseSearchResultModel baseSearchResultModel = list.get(i);
            if (baseSearchResultModel instanceof SearchResult.RetMapBean.VIPPackageResult) {
                final SearchResult.RetMapBean.VIPPackageResult vip = (SearchResult.RetMapBean.VIPPackageResult) baseSearchResultModel;
                List<VIPPackageBean> result = vip.result;
                final DataLoader dataLoader = new DataLoader(new ICallBackData() {
                    @Override
                    public void resolveResultData(IResult result) {
                        if (result instanceof SearchMemberResult) {
                            SearchMemberResult searchMemberResult = (SearchMemberResult) result;
                            vip.list.clear();
                            vip.list.addAll(searchMemberResult.getRoot().getList());
                            mAdapter.notifyItemChanged(list.indexOf(baseSearchResultModel));
                        }
                    }

                    @Override
                    public void onRequestError(VolleyError error) {

                    }

                    @Override
                    public Context getContext() {
                        return _mActivity;
                    }
                }, false);

                if (result != null) {
                    SearchMoreMemberParam searchMoreMemberParam = new SearchMoreMemberParam();
                    StringBuffer id = new StringBuffer();
                    StringBuffer type = new StringBuffer();
                    for (int j = 0; j < result.size(); j++) {
                        // Stops after index 1, so at most two packages are included in the
                        // request.
                        if (j > 1) {
                            break;
                        }
                        if (j == 0) {
                            id.append(result.get(j).packageId);
                            type.append(result.get(j).packageType);
                        } else {
                            id.append("," + result.get(j).packageId);
                            type.append("," + result.get(j).packageType);
                        }
                    }
                    searchMoreMemberParam.id = id.toString();
                    searchMoreMemberParam.type = type.toString();
                    dataLoader.execute(searchMoreMemberParam);
                }
                break;
            } else {
                i++;
            }
        }
    }

    @Subscribe(tags = @Tag("type_assembly_do_order"), thread = EventThread.MAIN_THREAD)
    public void changeOrderStatus(final ReceiveData receiveData) {
        if (ListUtils.isEmpty(dataList) || receiveData == null) {
            return;
        }
        Observable.from(dataList)
                .filter(new Func1<BaseSearchResultModel, Boolean>() {
                    @Override
                    public Boolean call(BaseSearchResultModel baseSearchResultModel) {
                        return baseSearchResultModel instanceof SearchResult.RetMapBean.LiveResult ? true : false;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseSearchResultModel>() {
                    @Override
                    public void call(BaseSearchResultModel baseSearchResultModel) {
                        int position = dataList.indexOf(baseSearchResultModel);
                        SearchResult.RetMapBean.LiveResult liveResult = (SearchResult.RetMapBean.LiveResult) baseSearchResultModel;
                        if(liveResult == null || ListUtils.isEmpty(liveResult.gameResult)) {
                            return;
                        }
                        for(int i = 0;i < liveResult.gameResult.size();i++) {
                            LiveBean liveBean = liveResult.gameResult.get(i);
                            // A null game ends the scan of that row, so games after it are not
                            // checked.
                            if(liveBean == null) {
                                return;
                            }
                            LiveBean.Program program = liveBean.program;
                            if(program != null && TextUtils.equals(program.programId,receiveData.getProgramId())) {
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
    }

    @Subscribe(tags = @Tag("type_assembly_do_attention"), thread = EventThread.MAIN_THREAD)
    public void changeAttentionStatus(final ReceiveAttentionData receiveAttentionData) {
        if (ListUtils.isEmpty(dataList) || receiveAttentionData == null) {
            return;
        }
        if (ListUtils.isEmpty(receiveAttentionData.getLabelBeanList())) {
            return;
        }
        Observable.from(dataList)
                .filter(new Func1<BaseSearchResultModel, Boolean>() {
                    @Override
                    public Boolean call(BaseSearchResultModel baseSearchResultModel) {
                        if (baseSearchResultModel instanceof SearchResult.TeamAndPlayer) {
                            SearchResult.TeamAndPlayer teamAndPlayer = (SearchResult.TeamAndPlayer) baseSearchResultModel;
                            if (teamAndPlayer.team != null && teamAndPlayer.team.isShow == 1) {
                                if (!ListUtils.isEmpty(teamAndPlayer.team.result) && teamAndPlayer.team.result.get(0) != null) {
                                    if (TextUtils.equals(teamAndPlayer.team.result.get(0).teamId, ((AssemblyLabelBean) receiveAttentionData.getLabelBeanList().get(0)).getLabelId())) {
                                        return true;
                                    }
                                }
                            }
                            if (teamAndPlayer.player != null && teamAndPlayer.player.isShow == 1) {
                                if (!ListUtils.isEmpty(teamAndPlayer.player.result) && teamAndPlayer.player.result.get(0) != null) {
                                    if (TextUtils.equals(teamAndPlayer.player.result.get(0).playerId, ((AssemblyLabelBean) receiveAttentionData.getLabelBeanList().get(0)).getLabelId())) {
                                        return true;
                                    }
                                }
                            }
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseSearchResultModel>() {
                    @Override
                    public void call(BaseSearchResultModel baseSearchResultModel) {
                        View view = receiveAttentionData.getView();
                        if (view != null && view instanceof InfoFollowView) {
                            view.setClickable(true);
                        }
                        int position = dataList.indexOf(baseSearchResultModel);
                        if (baseSearchResultModel instanceof SearchResult.TeamAndPlayer) {
                            SearchResult.TeamAndPlayer teamAndPlayer = (SearchResult.TeamAndPlayer) baseSearchResultModel;
                            if (teamAndPlayer.team != null && !ListUtils.isEmpty(teamAndPlayer.team.result)
                                    && TextUtils.equals(teamAndPlayer.team.result.get(0).teamId, ((AssemblyLabelBean) receiveAttentionData.getLabelBeanList().get(0)).getLabelId())) {
                                teamAndPlayer.team.result.get(0).attentionFlag = receiveAttentionData.getFlag();
                                mAdapter.notifyItemChanged(position);
                            }
                            if (teamAndPlayer.player != null && !ListUtils.isEmpty(teamAndPlayer.player.result)
                                    && TextUtils.equals(teamAndPlayer.player.result.get(0).playerId, ((AssemblyLabelBean) receiveAttentionData.getLabelBeanList().get(0)).getLabelId())) {
                                teamAndPlayer.player.result.get(0).attentionFlag = receiveAttentionData.getFlag();
                                mAdapter.notifyItemChanged(position);
                            }
                            // The toast appears only for follows started from this activity. Flag
                            // 1 shows the follow message, flag 2 the unfollow message, and any
                            // other flag shows nothing.
                            if (TextUtils.equals(activityHashCode, receiveAttentionData.getHashCode())) {
                                if (receiveAttentionData.getFlag() == 1) {
                                    ToastUtils.showToast("关注成功");
                                } else if (receiveAttentionData.getFlag() == 2) {
                                    ToastUtils.showToast("取消关注成功");
                                }
                            }
                        }
                    }
                });
    }

    @Subscribe(tags = @Tag("type_assembly_do_attention_failed"), thread = EventThread.MAIN_THREAD)
    public void attentionFailed(ReceiveAttentionData receiveAttentionData) {
        if (receiveAttentionData != null) {
            View view = receiveAttentionData.getView();
            if (view != null && view instanceof InfoFollowView) {
                ((InfoFollowView) view).refreshFollowStatus();
                view.setClickable(true);
            }
        }
    }
}
