package com.mivaro.infoa.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.request.BaseResult;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.andview.refreshview.utils.RefreshLog;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.AnimatorStartListener;
import com.mivaro.infoa.callback.PositionCallback;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.channel.presenter.CategoryPagePresenter2;
import com.mivaro.infoa.common.BitmapFileUtil;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.infoa.entity.ContinueRefereshBean;
import com.mivaro.infoa.entity.HideSearchBean;
import com.mivaro.infoa.entity.RecommadnRefereshBean;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SearchHotKey;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.entity.UpdateRecommandTipBean;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.entity.json.RedRefreshJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.viewmodel.RedSpotTaskBean;
import com.mivaro.infoa.entity.viewmodel.SmartRefereshBean;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.info_home.customview.ItemDividerDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.AppGuideAnimBean;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.InfoChangeBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐页
 */
public class InfoRecommendFragment extends BaseFragment {
    public static final long REFRESH_INTERVAL_MS = 180000L; // 3 分钟
    protected boolean isVisibleToUser;
    protected boolean isDataLoaded;
    private String categoryId; // 栏目id
    private String categoryType; // Tabs tabType
    private String channelName; // 栏目名称
    protected boolean isActivityCreated;
    private String subjectId;
    public static final String ARG_CATEGORY_ID = "category_id";
    public static final String ARG_CATEGORY_TYPE = "category_type";
    public static final String ARG_CHANNEL_NAME = "channel_name";
    public static final String ARG_SUBJECT_ID = "subject_id";

    private ChannelEditContract.ChannelEditView categoryListView;
    private ChannelEditContract.ChannelEditPresenter categoryPresenter;
    public static List<String> categoryIds = new ArrayList<>();

    private boolean refreshable = true;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_recommend_view;
    }

    @Override
    protected void initView(View view) {
        categoryListView = (ChannelEditContract.ChannelEditView) view.findViewById(R.id.category_list);

        ExpandPtrRefreshView pv = (ExpandPtrRefreshView) view.findViewById(R.id.expaned_xrefreshview);
        recyclerView = pv.recyclerView;
        searchHintView = (TextView) view.findViewById(R.id.tv_search_hint);
        itemContentLayout = (LinearLayout) view.findViewById(R.id.item_content_ll);
        recyclerView.setFocusable(false);
        recyclerView.setTag(new PositionCallback() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    if (isIconShifted) {
                        ObjectAnimator animator = createTranslationAnimator(logoImage.getWidth() * 0.5f, 0, 200);
                        animator.addListener(new AnimatorStartListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                isIconShifted = false;
                            }
                        });
                        animator.start();
                    }
                } else if (position == 1) {
                    if (!isIconShifted) {
                        ObjectAnimator animator = createTranslationAnimator(0, logoImage.getWidth() * 0.5f, 200);
                        animator.addListener(new AnimatorStartListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                isIconShifted = true;
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
        recyclerView.addItemDecoration(
                new ItemDividerDecoration(getActivity(), DensityUtils.dip2px(14.0F))
        );
        categoryPresenter = new CategoryPagePresenter2(categoryId, categoryType, channelName);

        categoryListView.setPresenter(categoryPresenter);
        categoryPresenter.attachView(categoryListView);
        if (pendingInit) {
            loadData();
            pendingInit = false;
        }
        searchBarLayout = (LinearLayout) view.findViewById(R.id.searchRl);
        logoImage = (ImageView) view.findViewById(R.id.image_inlogo);
        StartupResult.ConfigurationB configuration = StartupConfig.configuration;
        if (configuration != null) {
            if (configuration.switchB == 0) {
                logoImage.setVisibility(View.GONE);
            } else {
                List<InfoCustomBean> beans = ChannelDao.getInstance().queryCategoryOneChannels();
                if (beans != null && !beans.isEmpty()) {
                    if (MainInfoActivity.tabList.size() == 2) {
                        logoImage.setVisibility(View.VISIBLE);
                    } else {
                        logoImage.setVisibility(View.GONE);
                    }
                } else {
                    logoImage.setVisibility(View.GONE);
                }
            }
        } else {
            if (MainInfoActivity.tabList != null) {
                if (MainInfoActivity.tabList.size() == 2) {
                    logoImage.setVisibility(View.VISIBLE);
                } else {
                    logoImage.setVisibility(View.GONE);
                }
            } else {
                logoImage.setVisibility(View.GONE);
            }
        }
        ExpandPtrRefreshView mptrframe = (ExpandPtrRefreshView) view.findViewById(R.id.expaned_xrefreshview);
        mptrframe.setRecommendHeader(searchBarLayout, this, refreshable);
        applySearchBarStyle();
        searchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoSearchActivity.class);
                intent.putExtra("search_keywords", "");
                context.startActivity(intent);
            }
        });

        searchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendClickByUpi("10000109", "资讯模块-频道页-" + categoryId, getActivity());
                Intent intent = new Intent(getActivity(), InfoSearchActivity.class);
                String hintKey = searchHintView.getText().toString();
                if (TextUtils.isEmpty(hintKey)) {
                    if (!TextUtils.isEmpty(hotKey)) {
                        hintKey = hotKey;
                    } else {
                        hintKey = SpUtils.getString("info_search_hotkey");
                    }
                }

                intent.putExtra("search_keywords", hintKey);
                startActivity(intent);
            }
        });
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfig.redSpotShown = true;
                Gson gson = new Gson();
                RedSpotStatusBean bean = new RedSpotStatusBean();
                bean.isShow = false;
                String json = gson.toJson(bean);
                RxBus.get().post("tag_red_spot_status_bean", json);
                InfoChangeBean changeBean = new InfoChangeBean();
                changeBean.isChange = true;
                changeBean.type = 2;
                RxBus.get().post(changeBean);
                Analytics.sendClickByUpi("10000204", "资讯模块-A面", getActivity());
            }
        });
        moduleTrackId = CloudytraceStatisticsProcessor.moduleStart("com.mivaro.infoa", InfoDataRequester.lastContinuRefreshUrl);
    }

    private void openSearchBarEntry(View view) {
        StartupResult.SearchBarEntity tag = (StartupResult.SearchBarEntity) view.getTag();
        int jumpType = tag.jumpType;
        String jumpUrl = tag.jumpUrl;
        String modid = "native";
        switch (jumpType) {
            case 1:
                modid = "native";
                break;
            case 2:
                modid = "innerlink";
                break;
            case 3:
                modid = "outlink";
                break;
        }
        SchemeRouter.route(jumpUrl, context, modid, false);
    }

    private void renderSearchBarItems() {
        StartupResult.SearchBar searchBar = StartupConfig.searchBar;
        if (null != searchBar) {
            List<StartupResult.SearchBarEntity> list = searchBar.searchList;
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    StartupResult.SearchBarEntity searchBarEntity = list.get(i);
                    if (searchBarEntity.type == 1) {
                        list.remove(i);
                        i--;
                    }
                }
                itemContentLayout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    StartupResult.SearchBarEntity searchBarEntity = list.get(i);
                    if (searchBarEntity == null || TextUtils.isEmpty(searchBarEntity.icon)) {
                        continue;
                    }
                    View v = null;
                    RecyclerView.ViewHolder viewHolder = null;

                    switch (searchBarEntity.type) {
                        case 2:
                            if (!NetworkUtils.isRestricted(context)) {
                                if (!AppConfig.isSearchConfigHidden()) {
                                    v = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContentLayout, false);
                                    viewHolder = new SearchConfigHolder(v);
                                    if (SpUtils.getBoolean("hasclickcp")) {
                                        ((SearchConfigHolder) viewHolder).hintView.setVisibility(View.INVISIBLE);
                                    } else {
                                        ((SearchConfigHolder) viewHolder).hintView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case 3:
                            v = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContentLayout, false);
                            viewHolder = new SearchConfigHolder(v);
                            break;
                        case 4:
                            v = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContentLayout, false);
                            viewHolder = new SearchConfigHolder(v);
                            break;
                    }
                    if (v == null || viewHolder == null) {
                        continue;
                    }
                    bindSearchBarItem(searchBarEntity, viewHolder);
                    itemContentLayout.addView(v);
                }
            }
        }
    }

    private void bindSearchBarItem(final StartupResult.SearchBarEntity searchBarEntity, final RecyclerView.ViewHolder holder) {
        if (holder instanceof SearchConfigHolder) {
            holder.itemView.setTag(searchBarEntity);
            ImageLoadHelper.loadImage(context, ((SearchConfigHolder) holder).iconView, searchBarEntity.icon, R.drawable.img_holder_small,
                    R.drawable.img_holder_small);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (((StartupResult.SearchBarEntity) v.getTag()).type) {
                        case 2:
                            Analytics.sendClickByUpi("10000227", "资讯模块-频道页-" + categoryId, getActivity());
                            SpUtils.putBoolean("hasclickcp", true);
                            ((SearchConfigHolder) holder).hintView.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            Analytics.sendClickByUpi("10000228", "资讯模块-频道页-" + categoryId, getActivity());
                            break;
                        case 4:
                            Analytics.sendClickByUpi("10000250", "资讯模块-频道页-" + categoryId, getActivity());
                            break;
                    }
                    openSearchBarEntry(v);
                }
            });
        }
    }

    private void applySearchBarStyle() {
        int skinType = StartupConfig.getSkinType();
        if (skinType == 1) {
            BitmapDrawable drawable = BitmapFileUtil.loadDrawable(context, StartupConfig.getIconPath("bg_search"));
            if (null != drawable) {
                searchBarLayout.setBackgroundDrawable(drawable);
                Drawable searchIcon = context.getResources().getDrawable(R.drawable.info_search_icon);

                StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
                renderSearchBarItems();
                if (null != startupEntity && null != startupEntity.uiSkin && null != startupEntity.uiSkin.searchBarColor) {
                    String defaultChar = startupEntity.uiSkin.searchBarColor.defaultChar;
                    String magnifier = startupEntity.uiSkin.searchBarColor.magnifier;
                    if (!TextUtils.isEmpty(defaultChar) && !TextUtils.isEmpty(magnifier)) {
                        try {
                            int magnifierColor = Color.parseColor(magnifier);
                            int defaultCharColor = Color.parseColor(defaultChar);
                            Drawable wrappedDrawable = DrawableCompat.wrap(searchIcon);
                            DrawableCompat.setTint(wrappedDrawable, magnifierColor);
                            wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                            searchHintView.setCompoundDrawables(wrappedDrawable, null, null, null);
                            searchHintView.setTextColor(defaultCharColor);
                        } catch (IllegalArgumentException e) {
                            checkResuming();
                        }
                    } else {
                        checkResuming();
                    }
                }
            } else {
                checkResuming();
                renderSearchBarItems();
            }
        } else {
            checkResuming();
            renderSearchBarItems();
        }
    }

    public void checkResuming() {
        searchBarLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_bar_shape));
        Drawable drawable = context.getResources().getDrawable(R.drawable.info_search_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        searchHintView.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable2 = context.getResources().getDrawable(R.drawable.bg_search_info);
        searchHintView.setBackgroundDrawable(drawable2);
        Analytics.sendExposureByExp("10000085", "资讯模块-频道页-" + categoryId, getActivity());
        searchHintView.setTextColor(Color.parseColor("#909090"));
        if (searchHintView.getBackground() != null) {
            searchHintView.getBackground().setAlpha(25); //0~255透明度值
        }
    }

    @Subscribe
    public void iconAnimShow(RefreshAnimBean refreshAnimBean) {
        if (refreshAnimBean.isAnim) {
            if (!isAnimShown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isAnimShown = true;
                    }
                }, 600);
            }
        }
    }

    public void dispatchUserVisible(boolean userVisible) {
        refreshable = userVisible;
    }

    class SearchConfigHolder extends RecyclerView.ViewHolder {
        public TextView hintView;
        public ImageView iconView;

        public SearchConfigHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_info_item_search_config);
            hintView = (TextView) itemView.findViewById(R.id.tv_info_item_search_config);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initExtra() {

    }


    public static InfoRecommendFragment newInstance(String categoryId, String categoryType, String channelName, String subjectId) {
        InfoRecommendFragment fragment = new InfoRecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        categoryIds.add(categoryId);
        args.putString(ARG_CATEGORY_TYPE, categoryType);
        args.putString(ARG_CHANNEL_NAME, channelName);
        args.putString(ARG_SUBJECT_ID, subjectId);
        fragment.setChannelParams(categoryId, categoryType, channelName, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setChannelParams(String categoryId, String categoryType, String channelName, String subjectId) {
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        this.channelName = channelName;
        this.subjectId = subjectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.categoryId = getArguments().getString(ARG_CATEGORY_ID, null);
            this.categoryType = getArguments().getString(ARG_CATEGORY_TYPE, null);
            this.channelName = getArguments().getString(ARG_CHANNEL_NAME, null);
            this.subjectId = getArguments().getString(ARG_SUBJECT_ID, null);
        }
        context = getActivity();
        RxBus.get().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RefreshLog.debug("lll InfoRecommendFragment --> onActivityCreated  " + InfoRecommendFragment.this);
        isActivityCreated = true;
        AppConfig.fragmentCreated = true;
        reportLaunchAndLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RefreshLog.debug("lll InfoRecommendFragment --> onCreateView isVisibleToUser = " + isVisibleToUser + " " + InfoRecommendFragment.this);
        this.isVisibleToUser = isVisibleToUser;
        reportChannelVisibility(isVisibleToUser);
        reportLaunchAndLoad();
        updateVisibleState(isVisibleToUser);
    }

    private void updateVisibleState(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            RedSpotStatusBean bean = new RedSpotStatusBean();
            bean.isShow = true;
            bean.count = SpUtils.getInt("red_data_count", 0);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RxBus.get().post("tag_red_spot_status_bean", json);
            if (redSpotTask == null) {
                redSpotTask = new RedSpotRefreshTask();
            }
            handler.removeCallbacks(redSpotTask);
            handler.postDelayed(redSpotTask, REFRESH_INTERVAL_MS);
        } else {
            RedSpotStatusBean bean = new RedSpotStatusBean();
            bean.isShow = false;
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RxBus.get().post("tag_red_spot_status_bean", json);
            if (redSpotTask != null) {
                handler.removeCallbacks(redSpotTask);
                redSpotTask = null;
            }
        }
        RefreshAnimBean animBean = new RefreshAnimBean();
        animBean.isAnim = false;
        RxBus.get().post(animBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume" );
        Log.i("ListFragmentOnResume", "InfoRecommandFragmentonPause");
        reportChannelVisibility(isVisibleToUser);
    }

    @Override
    public void onFragmentResume(boolean isFirst, boolean isViewCreated) {
        super.onFragmentResume(isFirst, isViewCreated);
        SpUtils.putString("pageId", categoryId);
        if (!"else".equals(SpUtils.getString("home"))) {
            Analytics.sendResume("资讯模块-频道页-" + categoryId, getActivity());
        }
        if (recyclerView != null && !TextUtils.isEmpty(categoryId)) {
            loadData();
        }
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
        reportChannelVisibility(false);
        Log.e(TAG, "onPause" );
        Log.i("ListFragmentOnResume", "InfoRecommandFragmentonPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoryPresenter.detachView();
        if (categoryPresenter instanceof CategoryPagePresenter2) {
            ((CategoryPagePresenter2) categoryPresenter).cancelTasks();
        }
        recyclerView = null;
        categoryListView = null;
        if (cachedModels == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCachedModels();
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

    @Subscribe
    public void tabClickRefersh(AppRefereshBean appRefereshBean) {
        if (appRefereshBean.isReferesh) {
            if (appRefereshBean.faceType == 0) {
                if (isVisibleToUser) {
                    if (null != categoryListView) {
                        SpUtils.putInt("red_data_count", 0);
                        RefreshLog.info("tabclick 发动启动动画消息");
                        SpUtils.putBoolean("tab_click_referesh", true);
                        Analytics.sendClickByVdid("10000060", "资讯模块-频道页-" + categoryId, categoryId, getActivity());
                        categoryListView.showFinished();
                    }

                }
            }
        }
    }

    @Subscribe
    public void guideAima(AppGuideAnimBean guideAnimBean) {
        StartupResult.ConfigurationB configuration = StartupConfig.configuration;
        if (configuration != null) {
            int type = configuration.switchB;
            if (guideAnimBean.isAnima) {
                if (isVisibleToUser && type == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isAnimShown = true;
                        }
                    }, 3000);
                } else {
                    if (type == 2 && !isAnimShown) {
                        isAnimShown = true;
                    }
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("tag_mart_refresh_bean")}, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String json) {
        Gson gson = new Gson();
        SmartRefereshBean smartRefereshBean = gson.fromJson(json, SmartRefereshBean.class);
        if (smartRefereshBean.isReferesh) {
            if (isVisibleToUser) {
                if (MainInfoActivity.currentTab == 0) {
                    if (null != categoryListView) {
                        AppConfig.smartRefreshing = true;
                        SpUtils.putInt("red_data_count", 0);
                        RefreshLog.info("tabclick 发动启动动画消息");
                        categoryListView.showFinished();
                    }
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("tag_red_spot_task_bean")}, thread = EventThread.MAIN_THREAD)
    public void isTaskStart(String json) {
        Gson gson = new Gson();
        RedSpotTaskBean spotTaskBean = gson.fromJson(json, RedSpotTaskBean.class);
        if (!spotTaskBean.isPollStart) {
            if (redSpotTask != null) {
                handler.removeCallbacks(redSpotTask);
                redSpotTask = null;
            }
        } else {
            if (isVisibleToUser) {
                if (redSpotTask == null) {
                    redSpotTask = new RedSpotRefreshTask();
                }
                handler.removeCallbacks(redSpotTask);
                handler.postDelayed(redSpotTask, REFRESH_INTERVAL_MS);
            }
        }
    }

    @Subscribe
    public void recomandRefersh(RecommadnRefereshBean recommadnRefereshBean) {
        if (recommadnRefereshBean.isReferesh) {
            if (isVisibleToUser) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    AppConfig.recommendLoaded = false;
                }
                if (null != categoryListView) {
                    Analytics.sendClickByUpi("10000061", "资讯模块-频道页-" + categoryId, getActivity());
                    categoryListView.showFinished();
                }
            }
        }
    }

    @Subscribe
    public void continuRefersh(ContinueRefereshBean continueRefereshBean) {
        if (continueRefereshBean.isReferesh) {
            if (isVisibleToUser) {
                if (null != categoryListView) {
                    categoryListView.showFinished();
                }
            }
        }
    }

    @Subscribe
    public void updateRecomandRefersh(UpdateRecommandTipBean updateRecommandTipBean) {
        if (updateRecommandTipBean.isUpdate) {
            if (categoryPresenter != null) {
                categoryPresenter.saveOrder();
            }
        }
    }

    @Subscribe
    public void hideSearchView(HideSearchBean hideSearchBean) {
        if (hideSearchBean.isHide) {
            if (recyclerView != null) {
                recyclerView.smoothScrollBy(0, (int) getResources().getDimension(R.dimen.dp_44));
            }
        }
    }

    @Subscribe
    public void showHotKey(SearchHotKey searchHotKey) {

        if (searchHotKey == null || TextUtils.isEmpty(searchHotKey.index) || searchHotKey.index.equals("0")) {
            hotKey = searchHotKey.hotKey;
            if (!TextUtils.isEmpty(hotKey)) {

                if (searchHintView != null) {
                    searchHintView.setText(hotKey);
                }
            }
        }
    }


    public void refreshIfReady() {
        if (recyclerView != null) {
            loadData();
        } else {
            pendingInit = true;
        }
    }


    private void loadData() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    /**
     * 是否滑动到推荐页面
     */
    @Subscribe
    public void fetchDataListener(SwitchABBean switchABBean) {
        if (switchABBean.mCurrentIndex == 0) {
            if (!isDataLoaded) {
                reportLaunchAndLoad();
            }
            updateVisibleState(true);
            if (!isAnimShown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isAnimShown = true;
                    }
                }, 600);
            }
        } else {
            updateVisibleState(false);
        }
    }

    /**
     * 上报启动耗时
     */
    public void reportLaunchAndLoad() {
        long nowTime = System.currentTimeMillis();
        // 计算启动时间，上报APP启动耗时
        CloudytraceStatisticsProcessor.setAppLaunchTimeData(AppLaunchType.thirdParty, "com.zalnera.androidphone.sport.ui.MainActivity",
                nowTime - InfoaApplication.startTime);
        if (MainInfoActivity.currentTab == 0) {
            if (isVisibleToUser && isActivityCreated && !isDataLoaded) {
                isDataLoaded = true;
                showCachedData();
            } else if (isVisibleToUser && isActivityCreated && isDataLoaded && categoryListView != null
                    && categoryListView.isEditing()) {
                showCachedData();
            }
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd, moduleTrackId);

        }
    }

    /**
     * 上报栏目可见
     */
    private void reportChannelVisibility(boolean visible) {
        if (categoryId != null) {
            RxBusHelper.postUiShow(categoryId, channelName, visible);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadCachedModels();
            }
        }).start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (cachedModels != null) {
            cachedModels.clear();
            cachedModels = null;
        }
    }


    private void showCachedData() {
        isDataLoaded = true;
        if (null != categoryListView) {
            if (cachedModels != null) {
                categoryListView.showChannels(cachedModels);
            }
            categoryListView.showFinished();
        }
    }

    protected void loadCachedModels() {
        String cacheKey = categoryId;
        String string = SpUtils.getString(cacheKey, null);
        if (string != null) {
            Gson gson = new Gson();
            try {
                InfoRecommendFirstCategoryPageJson pageJson = gson.fromJson(string, InfoRecommendFirstCategoryPageJson.class);
                cachedModels = InfoItemFactory.parseResponse(pageJson);
                int i = 5;
                itemPosition = 0;
                assignChannelInfo(cachedModels, "all");
                int size = cachedModels.size();
                if (size <= 5) {
                    i = size;
                }

                for (int k = 0; k < i; k++) {
                    InfoItemModelBase modelBase = cachedModels.get(k);
                    if (modelBase instanceof InfoItemModelRecommendMatch) {
                        InfoItemModelRecommendMatch matchModel = (InfoItemModelRecommendMatch) modelBase;
                        if (((k + 1) < cachedModels.size())) {
                            if (cachedModels.get(k + 1) instanceof InfoItemModelSpecialTopic) {
                                matchModel.setHasSpaceLine(false);
                            }
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void assignChannelInfo(List<InfoItemModelBase> models, String modId) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = categoryId;
        channelModel.channel_type = categoryType;
        channelModel.subject_id = subjectId;
        for (InfoItemModelBase model : models) {
            model.channelName = channelName;
            model.setChannelModel(channelModel);
            model.modid = modId;

            if (!model.isUnNews) {
                itemPosition = itemPosition + 1;
                model.setPosition(itemPosition);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private LinearLayout searchBarLayout;
    private ImageView logoImage;
    private boolean isIconShifted;
    private boolean isAnimShown;
    private RecyclerView recyclerView;
    private TextView searchHintView;
    private LinearLayout itemContentLayout;
    private Context context;
    private String hotKey;
    private List<InfoItemModelBase> cachedModels;
    private String TAG = InfoRecommendFragment.class.getSimpleName();
    private boolean pendingInit = false;
    private Handler handler = new Handler();
    private RedSpotRefreshTask redSpotTask;
    private int itemPosition = 0;
    private String moduleTrackId;

    private ObjectAnimator createTranslationAnimator(float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(logoImage, "translationX", from, to);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    public void onFragmentSelected(boolean fromTabChange) {
        super.onFragmentSelected(fromTabChange);
        if (categoryListView != null) {
            categoryListView.setLoading(fromTabChange);
        }
    }


    class RedSpotRefreshTask implements Runnable {

        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> paramMap = new HashMap<>();
                    final String timeStamp = SpUtils.getString("version_timestamp");
                    String key = "";
                    if (TextUtils.isEmpty(timeStamp)) {
                        return;
                    } else {
                        key = UrlConfig.recomRedRefreshNewUrl + categoryId + "/" + timeStamp + ".htm";
                    }

                    RedRefreshJson infoRequestData = null;
                    BaseResult baseResult = HttpManager.getInstance(null).request(key,
                            0, null, RedRefreshJson.class, true);
                    if (null != baseResult && baseResult instanceof RedRefreshJson) {
                        infoRequestData = (RedRefreshJson) baseResult;
                    }

                    if (infoRequestData != null && infoRequestData.getData() != null) {

                        int num = infoRequestData.getData().getNum();
                        SpUtils.putInt("red_data_count", num);
                        RedSpotStatusBean bean = new RedSpotStatusBean();
                        bean.isShow = true;
                        bean.count = num;
                        Gson gson = new Gson();
                        String json = gson.toJson(bean);
                        RxBus.get().post("tag_red_spot_status_bean", json);
                    }
                }
            }).start();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }

}
