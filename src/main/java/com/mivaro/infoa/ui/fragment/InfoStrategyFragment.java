package com.mivaro.infoa.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.andview.refreshview.utils.RefreshLog;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.channel.presenter.CategoryPagePresenter3;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.ContinueRefereshBean;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.entity.UpdateRecommandTipBean;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.entity.json.RedRefreshJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemReferesh;
import com.mivaro.infoa.entity.viewmodel.RedSpotTaskBean;
import com.mivaro.infoa.entity.viewmodel.SmartRefereshBean;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.AppGuideAnimBean;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;
import com.mivaro.strategy.entity.ABStrategyResult;
import com.mivaro.strategy.logic.StrategyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 精选页红点刷新，根据A/B 数据，默认每3分钟刷新一次
 * 切到其他tab暂停轮询
 */

public class InfoStrategyFragment extends BaseFragment {
    /**
     * Fragment for the strategy channel list that also drives the red-spot count poll; the poll
     * runs only while this page is visible and tab index 0 is current.
     */
    public static final String CATEGORY_ID_ARG = "category_id";
    public static final String CATEGORY_TYPE_ARG = "category_type";
    public static final String CHANNEL_NAME_ARG = "channel_name";
    public static final String SUBJECT_ID_ARG = "subject_id";
    /**
     * 180000 ms = 180 s = 3 minutes between red-spot polls; both the first delay and each repeat
     * use it.
     */
    public static final long REFRESH_INTERVAL_MS = 180000L; //红点刷新时间间隔
    private ChannelEditContract.ChannelEditView categoryView;
    private ChannelEditContract.ChannelEditPresenter presenter;
    private Context context;

    private String logTag = InfoStrategyFragment.class.getSimpleName();
    private String categoryId;
    private String categoryType;
    private String channelName;
    private RecyclerView recyclerView;
    ExpandPtrRefreshView refreshView;
    /**
     * Static and shared by every instance; newInstance appends to it and nothing shown removes
     * entries, so repeated creation adds duplicates.
     */
    public static List<String> categoryIds = new ArrayList<>();
    protected boolean activityCreated;
    protected boolean visibleToUser;
    protected boolean dataLoaded;
    private String moduleStartId;
    /**
     * 启动动画是否已显示
     */
    private boolean animShown;
    /**
     * Set when checkResuming runs before initView has created the list; initView then runs
     * refreshData once and clears the flag.
     */
    private boolean refreshPending = false;

    private List<InfoItemModelBase> cachedItems;
    /**
     * Created on the thread that constructs the fragment, normally main, so the poll task runs
     * there and only its network work moves to a worker thread.
     */
    private Handler handler = new Handler();
    private RedSpotRefreshTask redSpotTask;
    private String subjectId;

    public static InfoStrategyFragment newInstance(String channelId,
                                                   String channelType, String channelName, String subjectId) {
        InfoStrategyFragment fragment = new InfoStrategyFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_ARG, channelId);
        // Appends on every call, even for an id already in the list.
        categoryIds.add(channelId);
        args.putString(CATEGORY_TYPE_ARG, channelType);
        args.putString(CHANNEL_NAME_ARG, channelName);
        args.putString(SUBJECT_ID_ARG, subjectId);
        // Fields are also set directly so getters work before onCreate; onCreate then reloads id,
        // type and name from the arguments but not subjectId, which lives only in this field.
        fragment.setCategoryArgs(channelId, channelType, channelName, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCategoryArgs(String channelId, String categoryType, String channelName, String subjectId) {
        this.categoryId = channelId;
        this.categoryType = categoryType;
        this.channelName = channelName;
        this.subjectId = subjectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives null here, which overwrites what setCategoryArgs stored.
            categoryId = getArguments().getString(CATEGORY_ID_ARG, null);
            categoryType = getArguments().getString(CATEGORY_TYPE_ARG, null);
            channelName = getArguments().getString(CHANNEL_NAME_ARG, null);
        }
        context = getActivity();
        // Registration here is paired with unregister in onDestroy, so bus events can arrive while
        // the view is gone; handlers must null-check view fields.
        RxBus.get().register(this);

    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_category_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        categoryView = (ChannelEditContract.ChannelEditView) rootView.findViewById(R.id.category_list);
        refreshView = (ExpandPtrRefreshView) rootView.findViewById(R.id.expaned_xrefreshview);
        recyclerView = refreshView.recyclerView;
        recyclerView.setFocusable(false);
        ChannelTracker.setTouchTracking(recyclerView, categoryId, getActivity());
        ((ExpandPtrRefreshView) rootView.findViewById(R.id.expaned_xrefreshview)).setPullLoadEnable(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(getActivity(), DensityUtils.dip2px(14.0F)));
        presenter = new CategoryPagePresenter3(categoryId, categoryType, channelName);
        categoryView.setPresenter(presenter);
        presenter.attachView(categoryView);
        // Replays a refresh requested by checkResuming before the view existed.
        if (refreshPending) {
            refreshData();
            refreshPending = false;
        }
        // The returned id is later passed to setModuleInitTimeData in checkAndLoad; before this
        // runs, that id is still null.
        moduleStartId = CloudytraceStatisticsProcessor.moduleStart("com.mivaro.infoa", InfoDataRequester.strategyUrl);
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void iconAnimShow(RefreshAnimBean refreshAnimBean) {
        // Marks the animation shown only after a 600 ms delay, and only the first time; repeat
        // events are ignored once the flag is set.
        if (refreshAnimBean.isAnim && !animShown) {
            //600ms后标记动画已显示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animShown = true;
                }
            }, 600);
        }
    }

    @Override
    protected void initExtra() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RefreshLog.debug("lll InfoStrategyFragment --> onActivityCreated  " + this);
        activityCreated = true;
        // Global flag that other parts of the app can read to tell this fragment has reached
        // onActivityCreated.
        AppConfig.infoFragmentReady = true;
        checkAndLoad();

    }

    /**
     * Can be called before onCreate or initView, so everything below must handle null views and a
     * null presenter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RefreshLog.debug("lll InfoStrategyFragment --> onCreateView isVisibleToUser = " + isVisibleToUser + " " + this);
        visibleToUser = isVisibleToUser;
        updateVisibleState(isVisibleToUser);
        checkAndLoad();
        // Starts or stops the red-spot poll and posts the spot state; it runs on every visibility
        // change, even when the value did not change.
        dispatchUserVisible(isVisibleToUser);
        // Copies the visibility into shared app state, so whichever fragment reports last decides
        // the value.
        InfoAppState.isLoaded = isVisibleToUser;


    }

    /**
     * Visible: post the stored count, then schedule the poll 3 minutes ahead. Hidden: hide the
     * spot and cancel the poll. Either way, post a stop for the refresh animation.
     */
    private void dispatchUserVisible(boolean isVisibleToUser) {
        Gson gson = new Gson();
        if (isVisibleToUser) {
            RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
            redSpotStatusBean.isShow = true;
            // Count saved by the last poll; 0 when nothing is stored, or after a tab-click or
            // smart refresh resets it.
            redSpotStatusBean.count = SpUtils.getInt("strategy_red_data_count", 0);
            String redSpotJson = gson.toJson(redSpotStatusBean);
            RxBus.get().post("tag_red_spot_status_bean", redSpotJson);
            if (redSpotTask == null) {
                redSpotTask = new RedSpotRefreshTask();
            }
            // Reuses the existing task, removing its pending run first.
            handler.removeCallbacks(redSpotTask);
            handler.postDelayed(redSpotTask, REFRESH_INTERVAL_MS);
        } else {
            RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
            redSpotStatusBean.isShow = false;
            String redSpotJson = gson.toJson(redSpotStatusBean);
            RxBus.get().post("tag_red_spot_status_bean", redSpotJson);
            // Drops the task after removing it so the next visible call builds a fresh one.
            if (redSpotTask != null) {
                handler.removeCallbacks(redSpotTask);
                redSpotTask = null;
            }

        }
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume");
        Log.i("ListFragmentOnResume", "InfoStrategyFragmentonResume");
        updateVisibleState(visibleToUser);
        // A one-shot flag: it is read and cleared here, so the recommend refresh runs once per
        // time the flag is set, and only while the page is visible.
        boolean isCanContactRecommend = InfoAppState.getInstance().getStatsTracker().getBoolean("isCanContactRecommend", false);
        if (visibleToUser && isCanContactRecommend) {
            InfoAppState.getInstance().getStatsTracker().putBoolean("isCanContactRecommend", false);
            if (presenter != null) {
                presenter.cancelEdit();
            }
        }

    }

    @Override
    public void onFragmentResume(boolean isVisible, boolean isFirstVisible) {
        super.onFragmentResume(isVisible, isFirstVisible);
        SpUtils.put("pageId", categoryId);
        // Page analytics are skipped while the stored "home" value is "else".
        if (!"else".equals(SpUtils.getString("home"))) {
            Analytics.sendResume("资讯模块-频道页-" + categoryId, getActivity());
        }
        // refreshData is a no-op here, so this check changes nothing at present.
        if (recyclerView != null && !TextUtils.isEmpty(categoryId)) {
            refreshData();
        }
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));

    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (!"else".equals(SpUtils.getString("home"))) {
            Analytics.sendPause("资讯模块-频道页-" + categoryId, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibleState(false);
        Log.e(logTag, "onPause");
        Log.i("ListFragmentOnResume", "InfoStrategyFragmentonPause");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is set only in initView, so this assumes initView ran before the view is torn
        // down.
        presenter.detachView();
        if (presenter instanceof CategoryPagePresenter3) {
            ((CategoryPagePresenter3) presenter).cancelTasks();
        }
        recyclerView = null;
        categoryView = null;
        // Global flag, set after the view fields are cleared.
        AppConfig.infoFragmentDestroyed = true;
        // Reloads cached items in the background when the cache is empty, so the next view can
        // show them at once.
        if (cachedItems == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCachedData();
                }
            }).start();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (redSpotTask != null) {
            handler.removeCallbacks(redSpotTask);
            redSpotTask = null;
        }
    }

    /**
     * 底部标签栏点击刷新
     */
    @Subscribe
    public void tabClickRefersh(AppRefereshBean isTabClickBean) {
        // Acts only for faceType 0 while the page is visible; it resets the red-spot count and
        // sets a stored flag before finishing the list.
        if (isTabClickBean.isReferesh && isTabClickBean.faceType == 0 && visibleToUser) {
            if (categoryView != null) {
                SpUtils.put("strategy_red_data_count", 0);
                RefreshLog.info("tabclick 发动启动动画消息");
                SpUtils.put("tab_click_referesh", true);
                Analytics.sendClickByVdid("10000060", "资讯模块-频道页-" + categoryId, categoryId, getActivity());
                categoryView.showFinished();
            }
        }
    }

    /**
     * 连续刷新
     */

    @Subscribe
    public void continuRefersh(ContinueRefereshBean continueRefreshBean) {
        if (continueRefreshBean.isReferesh && visibleToUser) {
            if (categoryView != null) {
                categoryView.showFinished();
            }
        }
    }

    /**
     * 引导动画消息
     */
    @Subscribe
    public void guideAima(AppGuideAnimBean appGuideAnimBean) {
        StartupResult.ConfigurationB configurationBean = StartupConfig.configuration;
        if (configurationBean != null) {
            // switchB 1: mark the animation shown 3 s later, only while visible. switchB 2: mark
            // it shown at once. Any other value does nothing.
            int mart = configurationBean.switchB;
            if (appGuideAnimBean.isAnima) {
                if (visibleToUser && mart == 1) {
                    //3000ms后标记动画已显示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animShown = true;
                        }
                    }, 3000);
                } else if (mart == 2 && !animShown) {
                    animShown = true;
                }
            }

        }
    }

    /**
     * 智能刷新消息
     */
    @Subscribe(tags = {
            @Tag("tag_mart_refresh_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String smartRefereshJson) {
        Gson gson = new Gson();
        // A null or malformed JSON string throws here or leaves a null bean, which fails on the
        // next line.
        SmartRefereshBean smartRefereshBean = gson.fromJson(smartRefereshJson, SmartRefereshBean.class);
        // Needs both this fragment visible and the main tab index at 0.
        if (smartRefereshBean.isReferesh && visibleToUser && MainInfoActivity.currentTab == 0) {
            if (categoryView != null) {
                AppConfig.smartRefreshTriggered = true;
                SpUtils.put("strategy_red_data_count", 0);
                RefreshLog.info("tabclick 发动启动动画消息");
                categoryView.showFinished();
            }
        }
    }

    /**
     * 实时更新界面
     */
    @Subscribe
    public void updateRecomandRefersh(UpdateRecommandTipBean tipBean) {

        if (tipBean.isUpdate) {
            if (recyclerView != null) {
                if (refreshView != null && refreshView.adapter != null) {
                    // Removes every refresh-tip item from the adapter's list in place; this only
                    // works if getDatas hands back the backing list itself.
                    List<InfoItemModelBase> datas = refreshView.adapter.getDatas();
                    Iterator<InfoItemModelBase> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        InfoItemModelBase next = iterator.next();
                        if (next instanceof InfoItemReferesh) {
                            iterator.remove();
                        }
                    }
                    if (presenter instanceof CategoryPagePresenter3) {
                        // The removal is signaled only as a change at position 0, which assumes
                        // the tip sat first in the list.
                        if (((CategoryPagePresenter3) presenter).removeRefreshItem()) {
                            refreshView.ptrAdapter.notifyItemRemoved(0);
                        }
                    }

                }
            }
        }
    }

    /**
     * 是否停止红点刷新
     */
    @Subscribe(tags = {
            @Tag("tag_red_spot_task_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void isTaskStart(String taskBean) {
        Gson gson = new Gson();
        RedSpotTaskBean redSpotTaskBean = gson.fromJson(taskBean, RedSpotTaskBean.class);
        // A stop message cancels the poll whatever the visibility; a start message schedules it
        // only while the page is visible.
        if (!redSpotTaskBean.isPollStart) {
            if (redSpotTask != null) {
                handler.removeCallbacks(redSpotTask);
                redSpotTask = null;
            }
        } else {
            if (visibleToUser) {
                if (redSpotTask == null) {
                    redSpotTask = new RedSpotRefreshTask();
                }
                handler.removeCallbacks(redSpotTask);
                handler.postDelayed(redSpotTask, REFRESH_INTERVAL_MS);
            }
        }

    }

    /**
     * Refreshes now if the view exists, otherwise defers the refresh to initView.
     */
    public void checkResuming() {

        if (recyclerView != null) {
            refreshData();
        } else {
            refreshPending = true;
        }
    }

    private void refreshData() {

    }


    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    @Subscribe
    public void fetchDataListener(SwitchABBean switchABBean) {
        // Index 0 is treated as this page being shown: load once, start the poll, and mark the
        // animation 600 ms later. Any other index hides the spot and stops the poll.
        if (switchABBean.mCurrentIndex == 0) {
            if (!dataLoaded) {
                checkAndLoad();
            }
            dispatchUserVisible(true);
            if (!animShown) {
                //600ms后标记动画已显示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animShown = true;
                    }
                }, 600);
            }
        } else {
            dispatchUserVisible(false);
        }

    }

    /**
     * 数据加载入口
     */
    public void checkAndLoad() {

        long endTime = System.currentTimeMillis();
        // Elapsed time since the application recorded its start, measured again on each call.
        CloudytraceStatisticsProcessor.setAppLaunchTimeData(AppLaunchType.thirdParty, "com.zalnera.androidphone.sport.ui.MainActivity", endTime - InfoaApplication.startTime);
        if (MainInfoActivity.currentTab == 0) {
            if (visibleToUser && activityCreated && !dataLoaded) {
                dataLoaded = true;
                showCachedData();
            } else if (visibleToUser && activityCreated && dataLoaded) {
                if (categoryView != null && categoryView.isEditing()) {
                    showCachedData();
                }
            }
            // Closes the module timing at tab 0 even when no load happened in this pass.
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd, moduleStartId);
        }
    }

    private void updateVisibleState(boolean isVisible) {
        if (categoryId != null) {
            RxBusHelper.postUiShow(categoryId, channelName, isVisible);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cache parsing runs off the main thread; cachedItems is written with no lock or volatile,
        // so showCachedData may see null and show only the finished state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadCachedData();
            }
        }).start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the list before dropping it, and a background load still running can assign it
        // again afterwards.
        if (cachedItems != null) {
            cachedItems.clear();
            cachedItems = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 加载缓存
     */
    private void showCachedData() {
        // Set here as well so direct callers also mark the data as loaded.
        dataLoaded = true;
        if (categoryView != null) {
            if (cachedItems != null) {
                categoryView.showChannels(cachedItems);
            }
            categoryView.showFinished();
        }
    }

    /**
     * 加载缓存数据
     */
    protected void loadCachedData() {
        // The cache key is the category id itself; a null id reads the entry stored under null.
        String info = SpUtils.getString(categoryId, null);
        if (info != null) {
            Gson gson = new Gson();
            try {
                InfoRecommendFirstCategoryPageJson rsp = gson.fromJson(info, InfoRecommendFirstCategoryPageJson.class);
                cachedItems = InfoItemFactory.parseResponse(rsp);
                bindChannelInfo(cachedItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void bindChannelInfo(List<InfoItemModelBase> items) {
        // One ChannelModel object is shared by every item, so changing it through one item changes
        // it for all.
        InfoItemModelBase.ChannelModel data = new InfoItemModelBase.ChannelModel();
        data.channel_id = categoryId;
        data.channel_type = categoryType;
        data.subject_id = subjectId;
        for (InfoItemModelBase item : items) {
            item.channelName = channelName;
            item.setChannelModel(data);
        }
    }

    @Override
    public void onFragmentSelected(boolean isSelected) {
        super.onFragmentSelected(isSelected);
        if (categoryView != null) {
            categoryView.setLoading(isSelected);
        }
    }


    /**
     * 定时刷新红点
     */
    class RedSpotRefreshTask implements Runnable {
        @Override
        public void run() {
            // The network request runs on a new thread; the result is published through the bus as
            // JSON.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String abVersion = SpUtils.getString("version_timestamp");
                    ABStrategyResult.Experiment experiment = StrategyManager.getInstance().getExperiment("sports-app201800001");
                    String abTestStatus = null;
                    if (experiment != null) {
                        abTestStatus = experiment.strategyCode;
                    }
                    // Polls only when an A/B version timestamp is stored and the experiment
                    // returned a strategy code; otherwise this round does nothing.
                    if (!TextUtils.isEmpty(abVersion) && !TextUtils.isEmpty(abTestStatus)) {
                        String url = String.format(UrlConfig.abRecomRedRefreshTemplate, categoryId, abTestStatus, "android", AppUtils.getVersionName(), "1.0");
                        RedRefreshJson jsonResult = (RedRefreshJson) HttpManager.getInstance(null).request(url, 0, null, RedRefreshJson.class, true);
                        if (jsonResult != null && jsonResult.getData() != null) {
                            int count = jsonResult.getData().getNum();
                            // Saves the count so dispatchUserVisible can show it later without a
                            // request.
                            SpUtils.put("strategy_red_data_count", count);
                            Gson gson = new Gson();
                            RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
                            redSpotStatusBean.isShow = true;
                            redSpotStatusBean.count = count;
                            String redSpotJson = gson.toJson(redSpotStatusBean);
                            RxBus.get().post("tag_red_spot_status_bean", redSpotJson);
                        }

                    }

                }
            }).start();
            // Reschedules itself every 3 minutes whether or not the request succeeded; only
            // removeCallbacks stops the chain.
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }

    }


}
