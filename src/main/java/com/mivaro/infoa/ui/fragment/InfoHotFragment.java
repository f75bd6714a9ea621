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

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.AnimatorStartListener;
import com.mivaro.infoa.callback.PositionCallback;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.channel.presenter.CategoryPagePresenter;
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
import com.mivaro.infoa.ui.view.InfoFragmentRecommendView;
import com.mivaro.infoa.info_home.customview.ItemDividerDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.AppGuideAnimBean;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.InfoChangeBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道页（熱）碎片
 */

public class InfoHotFragment extends BaseFragment {
    public static final String ARG_CATEGORY_ID = "category_id";

    /**
     * 频道类型
     */
    public static final String ARG_CATEGORY_TYPE = "category_type";
    public static final String ARG_CHANNEL_NAME = "channel_name";
    public static final String ARG_SUBJECT_ID = "subject_id";

    private boolean refreshEnabled = true;
    protected boolean userVisible;
    private boolean pendingInit = false;
    private Handler handler = new Handler();//定时ｈａｎｄｌｅｒ
    public static final long REFRESH_INTERVAL_MS = 180 * 1000;
    private ChannelEditContract.ChannelEditPresenter presenter;
    private ChannelEditContract.ChannelEditView categoryList;
    private String categoryId;

    /**
     * 频道类型
     */
    private String categoryType;
    private RecyclerView recyclerView;
    private String channelName;
    private String subjectId;
    private LinearLayout searchLayout;
    private ImageView logoImage;
    private View topLineView;
    private List<InfoItemModelBase> dataList;
    private TextView searchHintView;
    private LinearLayout itemContentLayout;
    private String hotKeyText;
    private Context context;
    private boolean searchIconHidden;
    private boolean iconAnimShown;
    private int position = 0;
    private RedSpotPollTask redSpotTask;
    private String moduleTrace;
    private String TAG = InfoHotFragment.class.getSimpleName();

    public static InfoHotFragment newInstance(String categoryId, String categoryType, String channelName, String subjectId) {
        InfoHotFragment fragment = new InfoHotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_CATEGORY_TYPE, categoryType);
        args.putString(ARG_CHANNEL_NAME, channelName);
        args.putString(ARG_SUBJECT_ID, subjectId);
        // The fields are set directly as well, so they are usable before onCreate runs.
        fragment.setCategoryArgs(categoryId, categoryType, channelName, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化方法
     *
     * @param categoryId
     * @param categoryType
     * @param channelName
     * @param subjectId
     */
    public void setCategoryArgs(String categoryId, String categoryType, String channelName, String subjectId) {
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        this.channelName = channelName;
        this.subjectId = subjectId;
    }


    /**
     * The arguments override whatever setCategoryArgs stored. After the system recreates the
     * fragment, only the Bundle values survive, which is why newInstance writes them in both
     * places.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID, null);
            categoryType = getArguments().getString(ARG_CATEGORY_TYPE, null);
            channelName = getArguments().getString(ARG_CHANNEL_NAME, null);
            subjectId = getArguments().getString(ARG_SUBJECT_ID, null);
        }
        context = getActivity();
        RxBus.get().register(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_recommend_view;
    }

    @Override
    protected void initView(View view) {
        categoryList = (ChannelEditContract.ChannelEditView) view.findViewById(R.id.category_list);
        recyclerView = ((ExpandPtrRefreshView) view.findViewById(R.id.expaned_xrefreshview)).recyclerView;
        searchHintView = (TextView) view.findViewById(R.id.tv_search_hint);
        itemContentLayout = (LinearLayout) view.findViewById(R.id.item_content_ll);

        ChannelTracker.setTouchTracking(recyclerView, categoryId, getActivity());
        recyclerView.setFocusable(false);
        // The PositionCallback is passed to ExpandPtrRefreshView through the RecyclerView tag.
        // Replacing that tag breaks the logo slide.
        recyclerView.setTag(new PositionCallback() {
            @Override
            public void onPositionChanged(int first) {
                // The logo slides half its width out when the first visible item becomes 1, and
                // back when it returns to 0. Any other index leaves it where it is. For example,
                // if the logo is 80 px wide, translationX moves between 0 and 40 over 200 ms. The
                // flag flips at animation start, so a second callback during the slide does not
                // start a reverse slide.
                if (first == 0) {
                    if (searchIconHidden) {
                        ObjectAnimator animator = createSlideAnimator(logoImage.getWidth() * 0.5f, 0, 200);
                        animator.addListener(new AnimatorStartListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                searchIconHidden = false;
                            }
                        });
                        animator.start();
                    }
                } else if (first == 1) {
                    if (!searchIconHidden) {
                        ObjectAnimator animator = createSlideAnimator(0, logoImage.getWidth() * 0.5f, 200);
                        animator.addListener(new AnimatorStartListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                searchIconHidden = true;
                            }
                        });
                        animator.start();
                    }
                }

            }
        });
        //设置分割线
        recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity(), DensityUtils.dip2px(14)));

        //接口请求数据
        presenter = new CategoryPagePresenter(categoryId, categoryType, channelName, subjectId);
        categoryList.setPresenter(presenter);
        presenter.attachView(categoryList);

        // This runs a reload that reloadData requested before the view existed. It has to come
        // after the presenter is attached.
        if (pendingInit) {
            onInitialLoad();
            pendingInit = false;
        }

        searchLayout = (LinearLayout) view.findViewById(R.id.searchRl);
        topLineView = view.findViewById(R.id.v_search_top);
        logoImage = (ImageView) view.findViewById(R.id.image_inlogo);
        StartupResult.ConfigurationB configurationB = StartupConfig.configuration;
        if (configurationB != null) {
            // switchB == 0 hides the logo. Otherwise the logo shows only when one-level channels
            // exist and the main activity has exactly two tabs.
            if (configurationB.switchB == 0) {
                logoImage.setVisibility(View.GONE);
            } else {
                List<InfoCustomBean> tabList = ChannelDao.getInstance().queryCategoryOneChannels();
                if (tabList != null && !tabList.isEmpty()) {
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
            // When no startup configuration is present, the two-tab rule alone decides whether the
            // logo shows.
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

        ((ExpandPtrRefreshView) view.findViewById(R.id.expaned_xrefreshview)).setRecommendHeader(searchLayout, this, refreshEnabled);
        // Skin setup can call addSearchEntries, which needs itemContentLayout. It also uses
        // searchLayout and topLineView, which are found above.
        applySearchBarSkin();
        searchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, InfoSearchActivity.class);
                intent2.putExtra("search_keywords", "");
                context.startActivity(intent2);
            }
        });

        //搜索框跳转
        searchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.sendClickByUpi("10000109", "资讯模块-频道页-" + categoryId, getActivity());
                Intent search = new Intent(getActivity(), InfoSearchActivity.class);
                String hotKey = searchHintView.getText().toString();
                if (TextUtils.isEmpty(hotKey)) {
                    hotKey = !TextUtils.isEmpty(hotKeyText) ? hotKeyText : SpUtils.getString("info_search_hotkey");
                }
                search.putExtra("search_keywords", hotKey);
                startActivity(search);
            }
        });
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local red spot is hidden and a type-2 change is posted. The listener acts on
                // its own and does not wait for any response.
                AppConfig.redSpotClicked = true;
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


        moduleTrace = CloudytraceStatisticsProcessor.moduleStart("com.mivaro.infoa", InfoDataRequester.lastContinuRefreshUrl);

        if (view instanceof InfoFragmentRecommendView) {
            ((InfoFragmentRecommendView) view).setListener(new InfoFragmentRecommendView.OnPageReportListener() {
                @Override
                public void onPageReport() {
                    Analytics.sendExposureByExp("10000085", "资讯模块-频道页-" + categoryId, getActivity());
                }
            });
        }
    }


    /**
     * 搜索项跳转
     */
    private void jumpToSearchEntry(View v) {
        StartupResult.SearchBarEntity searchBarEntity = (StartupResult.SearchBarEntity) v.getTag();
        int jumpType = searchBarEntity.jumpType;
        String jumpUrl = searchBarEntity.jumpUrl;
        String openentity = "native";
        // Entry jump types 1, 2 and 3 map to native, innerlink and outlink. Unknown types fall
        // back to native.
        switch (jumpType) {
            case 1:
                openentity = "native";
                break;
            case 2:
                openentity = "innerlink";
                break;
            case 3:
                openentity = "outlink";
                break;
            default:
                break;
        }
        SchemeRouter.route(jumpUrl, context, openentity, false);
    }

    /**
     * 添加搜索右侧Item
     */
    private void addSearchEntries() {
        StartupResult.SearchBar searchBar = StartupConfig.searchBar;
        if (searchBar != null) {
            List<StartupResult.SearchBarEntity> list = searchBar.searchList;
            if (!ListUtils.isEmpty(list)) {
                // This removes type-1 entries from the shared StartupConfig list in place, not
                // from a copy. The i-- rechecks the element that moves into the removed slot. For
                // example, types [1, 1, 3] become [3].
                for (int i = 0; i < list.size(); i++) {
                    StartupResult.SearchBarEntity entity = list.get(i);
                    if (entity.type == 1) {
                        list.remove(i);
                        i--;
                    }
                }
                itemContentLayout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    View itemView = null;
                    RecyclerView.ViewHolder holder = null;
                    StartupResult.SearchBarEntity entity = list.get(i);
                    if (entity == null || TextUtils.isEmpty(entity.icon)) {
                        continue;
                    }
                    switch (entity.type) {
                        case 2:
                            // A type-2 entry is added only while online and only when the
                            // hide-search flag is off. Its tip stays visible until the entry has
                            // been clicked once.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                if (AppConfig.isHideSearchConfig()) {
                                    break;
                                } else {
                                    itemView = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContentLayout, false);
                                    holder = new SearchEntryHolder(itemView);
                                    if (SpUtils.getBoolean("hasclickcp")) {
                                        ((SearchEntryHolder) holder).tipView.setVisibility(View.INVISIBLE);
                                    } else {
                                        ((SearchEntryHolder) holder).tipView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case 3:
                            itemView = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContentLayout, false);
                            holder = new SearchEntryHolder(itemView);
                            break;
                        case 4:
                            if (AppConfig.isHideSearchConfig()) {
                                // This return, not break, ends the whole method, so no later
                                // entries are added after a hidden type-4 entry.
                                return;
                            }
                            itemView = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContentLayout, false);
                            holder = new SearchEntryHolder(itemView);
                            break;
                        default:
                            break;
                    }

                    if (itemView != null && holder != null) {
                        bindSearchEntry(entity, holder);
                        itemContentLayout.addView(itemView);
                    }
                }
            }
        }
    }

    /**
     * 绑定搜索右侧Item
     *
     * @param entity
     * @param viewHolder
     */
    private void bindSearchEntry(final StartupResult.SearchBarEntity entity, final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SearchEntryHolder) {
            // The entity is stored as the view tag. The click handler and jumpToSearchEntry read
            // it back from the tag rather than capturing it.
            viewHolder.itemView.setTag(entity);
            ImageLoadHelper.loadImage(context, ((SearchEntryHolder) viewHolder).iconView, entity.icon,
                    R.drawable.img_holder_small, R.drawable.img_holder_small);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartupResult.SearchBarEntity entity = (StartupResult.SearchBarEntity) v.getTag();
                    switch (entity.type) {
                        case 2:
                            Analytics.sendClickByUpi("10000227", "资讯模块-频道页-" + categoryId, getActivity());
                            SpUtils.putBoolean("hasclickcp", true);
                            ((SearchEntryHolder) viewHolder).tipView.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            Analytics.sendClickByUpi("10000228", "资讯模块-频道页-" + categoryId, getActivity());
                            break;
                        case 4:
                            Analytics.sendClickByUpi("10000250", "资讯模块-频道页-" + categoryId, getActivity());
                            break;
                        default:
                            break;
                    }
                    jumpToSearchEntry(v);
                }
            });
        }
    }

    /**
     * 应用搜索栏皮肤
     */
    private void applySearchBarSkin() {
        int type = StartupConfig.getSkinType();
        StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
        // Skin type 1 with a loadable background uses the themed bar. A missing file or any other
        // type falls back to the default look from checkResuming. Search entries are added on
        // every path.
        if (type == 1) {
            String path = StartupConfig.getIconPath("bg_search");
            BitmapDrawable drawable = BitmapFileUtil.loadDrawable(context, path);
            if (drawable != null) {
                searchLayout.setBackgroundDrawable(drawable);
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.info_search_icon);
                addSearchEntries();
                if (startupEntity != null && startupEntity.uiSkin != null && startupEntity.uiSkin.searchBarColor != null) {
                    String char_color = startupEntity.uiSkin.searchBarColor.defaultChar;
                    String drawableColor = startupEntity.uiSkin.searchBarColor.magnifier;
                    if (!TextUtils.isEmpty(char_color) && !TextUtils.isEmpty(drawableColor)) {
                        try {
                            int drawableCol = Color.parseColor(drawableColor);
                            int charCol = Color.parseColor(char_color);
                            mDrawable = DrawableCompat.wrap(mDrawable); // wrap the drawable so that it can be tinted pre Lollipop
                            DrawableCompat.setTint(mDrawable, drawableCol);
                            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                            searchHintView.setCompoundDrawables(mDrawable, null, null, null);
                            searchHintView.setTextColor(charCol);
                        } catch (IllegalArgumentException e) {
                            checkResuming();
                        }
                    } else {
                        checkResuming();
                    }
                }
            } else {
                checkResuming();
                addSearchEntries();
            }
        } else {
            checkResuming();
            addSearchEntries();
        }
        if (startupEntity != null && startupEntity.uiSkin != null && startupEntity.uiSkin.topLineColor != null) {
            if (!TextUtils.isEmpty(startupEntity.uiSkin.topLineColor.opacityColor)) {
                // Note that the topLineColor color is parsed without a try block, so an invalid
                // string throws here.
                float alpha = NumberUtils.parseFloat(startupEntity.uiSkin.topLineColor.opacityColor);
                topLineView.setAlpha(alpha);
            }
            if (!TextUtils.isEmpty(startupEntity.uiSkin.topLineColor.color)) {
                topLineView.setBackgroundColor(Color.parseColor(startupEntity.uiSkin.topLineColor.color));
            }
        }
    }

    /**
     * Restores the default search bar: background, untinted icon, grey #909090 text, and a hint
     * background alpha of 25 out of 255, about 10 percent.
     */
    public void checkResuming() {
        searchLayout.setBackgroundResource(R.drawable.info_hot_search_bg);
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.info_search_icon);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        searchHintView.setCompoundDrawables(mDrawable, null, null, null);
        Drawable mDrawable2 = context.getResources().getDrawable(R.drawable.bg_search_info);
        searchHintView.setBackgroundDrawable(mDrawable2);
        searchHintView.setTextColor(Color.parseColor("#909090"));
        if (searchHintView.getBackground() != null) {
            searchHintView.getBackground().setAlpha(25);
        }
    }

    @Subscribe
    public void iconAnimShow(RefreshAnimBean bean) {
        if (bean.isAnim) {
            if (!iconAnimShown) {
                // The flag is set 600 ms later, using a new main-thread Handler. These runs are
                // not tracked, so removeCallbacks on the field handler does not cancel them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iconAnimShown = true;
                    }
                }, 600);
            }
        }
    }

    public void dispatchUserVisible(boolean userVisible) {
        refreshEnabled = userVisible;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        com.andview.refreshview.utils.RefreshLog.debug("lll InfoHotFragment --> onActivityCreated  " + this);
        activityCreated = true;
        AppConfig.fragmentCreated = true;
        checkAndLoad();
    }

    /**
     * 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.andview.refreshview.utils.RefreshLog.debug("lll InfoHotFragment --> onCreateView isVisibleToUser = " + isVisibleToUser + " " + this);
        // The visibility flag must be updated before checkAndLoad and updateVisibleState read it.
        this.userVisible = isVisibleToUser;//当前fragment对用户是否可见的状态
        reportPageVisible(isVisibleToUser);
        checkAndLoad();
        updateVisibleState(isVisibleToUser);
    }

    private void updateVisibleState(boolean visible) {
        if (visible) {
            RedSpotStatusBean bean = new RedSpotStatusBean();
            bean.isShow = true;
            bean.count = SpUtils.getInt("red_data_count", 0);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RxBus.get().post("tag_red_spot_status_bean", json);
            // The task is reused when it already exists, and any pending run is removed before
            // a fresh postDelayed is queued.
            if (redSpotTask == null) {
                redSpotTask = new RedSpotPollTask();
            }
            // The first poll waits a full interval. The cached count posted above covers the gap
            // until then.
            handler.removeCallbacks(redSpotTask);
            handler.postDelayed(redSpotTask, REFRESH_INTERVAL_MS);

        } else {
            RedSpotStatusBean bean = new RedSpotStatusBean();
            bean.isShow = false;
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RxBus.get().post("tag_red_spot_status_bean", json);
            if (redSpotTask != null) {
                // removeCallbacks must get the same instance that was posted, so the field is
                // cleared only after removal. Nulling it first would leave the chain running with
                // no way to stop it.
                handler.removeCallbacks(redSpotTask);
                redSpotTask = null;
            }
        }
        // Every visibility change posts isAnim = false. Posting true from this path would
        // retrigger the delayed flag in iconAnimShow.
        RefreshAnimBean bean = new RefreshAnimBean();
        bean.isAnim = false;
        RxBus.get().post(bean);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        Log.i("ListFragmentOnResume", "InfoRecommandFragmentonPause");
        reportPageVisible(userVisible);
    }

    @Override
    public void onFragmentResume(boolean isInit, boolean isUserVisible) {
        super.onFragmentResume(isInit, isUserVisible);
        SpUtils.putString("pageId", categoryId);
        // Page-stay analytics are skipped while the stored "home" value is "else".
        if(!"else".equals(SpUtils.getString("home"))) {
            Analytics.sendResume("资讯模块-频道页-" + categoryId, getActivity());
        }
        // recyclerView is non-null only between initView and onDestroyView, so reloads happen only
        // while a view exists.
        if (recyclerView != null && !TextUtils.isEmpty(categoryId)) {
            onInitialLoad();
        }
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if(!"else".equals(SpUtils.getString("home"))) {
            Analytics.sendPause("资讯模块-频道页-" + categoryId, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageVisible(false);
        Log.e(TAG, "onPause");
        Log.i("ListFragmentOnResume", "InfoRecommandFragmentonPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and nulled here. Later event handlers check categoryList and
        // presenter for null because the fragment stays registered on RxBus until onDestroy.
        presenter.detachView();
        if (presenter instanceof CategoryPagePresenter) {
            ((CategoryPagePresenter) presenter).cancelTask();
        }
        recyclerView = null;
        categoryList = null;
        presenter = null;
        // When no list was cached, the load is tried again in the background so a later view has
        // data.
        if (dataList == null) {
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

    @Subscribe
    public void tabClickRefersh(AppRefereshBean bean) {
        // faceType 0 and visibility are required. Clearing the stored count resets the red spot
        // before the list refresh.
        if (bean.isReferesh && bean.faceType == 0 && userVisible) {
            if (categoryList != null) {
                SpUtils.putInt("red_data_count", 0);
                com.andview.refreshview.utils.RefreshLog.info("tabclick 发动启动动画消息");
                SpUtils.putBoolean("tab_click_referesh", true);
                Analytics.sendClickByVdid("10000060", "资讯模块-频道页-" + categoryId, categoryId, getActivity());
                categoryList.showFinished();
            }
        }
    }

    @Subscribe
    public void guideAima(AppGuideAnimBean bean) {
        StartupResult.ConfigurationB configurationB = StartupConfig.configuration;
        if (configurationB != null) {
            int type = configurationB.switchB;
            if (bean.isAnima) {
                // switchB 1 sets the flag after 3 seconds, and only when visible. switchB 2 sets
                // it at once, whatever the visibility.
                if (userVisible && type == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iconAnimShown = true;
                        }
                    }, 3000);
                } else if (type == 2) {
                    if (!iconAnimShown) {
                        iconAnimShown = true;
                    }
                }
            }
        }
    }

    @Subscribe(tags = {
            @Tag("tag_mart_refresh_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String json) {
        Gson gson = new Gson();
        SmartRefereshBean bean = gson.fromJson(json, SmartRefereshBean.class);
        // This applies only to the visible fragment on main tab 0. A null JSON from Gson leads to
        // a NullPointerException on bean.
        if (bean.isReferesh && userVisible && MainInfoActivity.currentTab == 0) {
            if (categoryList != null) {
                AppConfig.refreshRequested = true;
                SpUtils.putInt("red_data_count", 0);
                com.andview.refreshview.utils.RefreshLog.info("tabclick 发动启动动画消息");
                categoryList.showFinished();
            }
        }
    }

    /**
     * 进入是否进行轮询任务
     *
     * @param json
     */
    @Subscribe(tags = {
            @Tag("tag_red_spot_task_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void isTaskStart(String json) {
        Gson gson = new Gson();
        RedSpotTaskBean taskBean = gson.fromJson(json, RedSpotTaskBean.class);
        // A stop request always cancels polling. A start request only takes effect while the
        // fragment is user-visible, so hidden pages do not poll.
        if (!taskBean.isPollStart) {
            if (redSpotTask != null) {
                handler.removeCallbacks(redSpotTask);
                redSpotTask = null;
            }
        } else {
            if (userVisible) {
                if (redSpotTask == null) {
                    redSpotTask = new RedSpotPollTask();
                }
                handler.removeCallbacks(redSpotTask);
                handler.postDelayed(redSpotTask, REFRESH_INTERVAL_MS);
            }
        }
    }

    @Subscribe
    public void recomandRefersh(RecommadnRefereshBean bean) {
        if (bean.isReferesh && userVisible) {
            if (!NetworkUtils.isNetworkAvailable()) {
                // needRefresh is cleared when offline, but the refresh below still runs.
                AppConfig.needRefresh = false;
            }
            if (categoryList != null) {
                Analytics.sendClickByUpi("10000061", "资讯模块-频道页-" + categoryId, getActivity());
                categoryList.showFinished();
            }
        }
    }

    @Subscribe
    public void continuRefersh(ContinueRefereshBean bean) {
        if (bean.isReferesh && userVisible) {
            if (categoryList != null) {
                categoryList.showFinished();
            }
        }
    }

    @Subscribe
    public void updateRecomandRefersh(UpdateRecommandTipBean bean) {
        if (bean.isUpdate) {
            if (presenter != null) {
                presenter.saveOrder();
            }
        }
    }

    @Subscribe
    public void hideSearchView(HideSearchBean bean) {
        if (!bean.isHide) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(0, (int) getResources().getDimension(R.dimen.dp_44));
        }
    }

    @Subscribe
    public void fetchDataListener(SwitchABBean switchABBean) {
        if (switchABBean.mCurrentIndex == 0) {
            //加载数据
            if (!dataLoaded) {
                checkAndLoad();
            }
            updateVisibleState(true);
            if (!iconAnimShown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iconAnimShown = true;
                    }
                }, 600);
            }
        } else {
            updateVisibleState(false);
        }
    }

    @Subscribe
    public void showHotKey(SearchHotKey key) {
        if (key == null) {
            return;
        }
        // Only a hot key whose index is empty or "0" applies here. Other indexes are ignored.
        if (!(TextUtils.isEmpty(key.index) || key.index.equals("0"))) {
            return;
        }
        hotKeyText = key.hotKey;
        if (TextUtils.isEmpty(hotKeyText)) {
            return;
        }
        if (searchHintView != null) {
            searchHintView.setText(hotKeyText);
        }
    }

    /**
     * 重新加载数据，视图尚未创建时延后到initView中执行
     */
    public void reloadData() {
        // Without a view, the reload is deferred and run from initView.
        if (recyclerView != null) {
            onInitialLoad();
        } else {
            pendingInit = true;
        }
    }

    private void onInitialLoad() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    class SearchEntryHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView tipView;

        public SearchEntryHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_info_item_search_config);
            tipView = (TextView) itemView.findViewById(R.id.tv_info_item_search_config);
        }
    }

    protected boolean activityCreated;
    protected boolean dataLoaded;

    /**
     * Loads the cached list at most once per dataLoaded cycle. It needs three things: the first
     * main tab selected, the fragment user-visible, and the activity created. It is called from
     * onActivityCreated, setUserVisibleHint and the A/B switch event, whichever comes last,
     * because their order is not fixed.
     */
    public void checkAndLoad() {
        long endTime = System.currentTimeMillis();
        // Launch time here is measured from application start to the moment of this call. It is
        // recorded on every call, even when nothing loads.
        long sportsAppStartTime = endTime - InfoaApplication.startTime;
        CloudytraceStatisticsProcessor.setAppLaunchTimeData(AppLaunchType.thirdParty, "com.zalnera.androidphone.sport.ui.MainActivity",  sportsAppStartTime);
        if (MainInfoActivity.currentTab == 0) {
            if (userVisible && activityCreated && !dataLoaded) {
                dataLoaded = true;
                showData();
            } else if (userVisible && activityCreated && dataLoaded) {
                if (categoryList != null && categoryList.isEditing()) {
                    showData();
                }
            }
            // The module trace is ended only when the first tab is current, so a fragment on
            // another tab leaves moduleTrace open.
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd, moduleTrace);
        }
    }

    /**
     * 设置fragment主动开启和关闭界面停留
     */
    private void reportPageVisible(boolean visible) {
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
                loadCachedData();
            }
        }).start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (dataList != null) {
            dataList.clear();
            // The list is cleared before dropping it. Any adapter still holding the same list sees
            // it empty.
            dataList = null;
        }
    }

    /**
     * Sets dataLoaded itself, so a direct call also blocks the first-load branch in checkAndLoad.
     * showFinished runs even when dataList is still null because the background load has not
     * finished.
     */
    private void showData() {
        dataLoaded = true;
        if (categoryList != null) {
            if (dataList != null) {
                categoryList.showChannels(dataList);
            }
            categoryList.showFinished();
        }
    }

    /**
     * Runs on a background thread from onAttach and onDestroyView. dataList is assigned without
     * synchronization, so showData may see null or the new list depending on timing. The cache key
     * is the raw categoryId. A missing entry leaves dataList unchanged, and a parse failure is
     * caught and printed.
     */
    protected void loadCachedData() {
        String realKey = categoryId;
        String content = SpUtils.getString(realKey, null);
        if (content != null) {
            Gson gson = new Gson();
            try {
                dataList = InfoItemFactory.parseResponse(gson.fromJson(content, InfoRecommendFirstCategoryPageJson.class));
                // Positions restart from 0 for each load, so setChannelInfo numbers the items 1,
                // 2, 3 and so on. Items marked isUnNews are skipped and do not use a number. For
                // example, news, unNews, news gives positions 1, (none), 2.
                position = 0;
                setChannelInfo(dataList, "all");
                int size = dataList.size();
                // Only the first five items are scanned. The loop stops at the first
                // recommend-match item, whatever follows it.
                if (size > 5) {
                    size = 5;
                }
                for (int i = 0; i < size; i++) {
                    InfoItemModelBase base = dataList.get(i);
                    if (base instanceof InfoItemModelRecommendMatch) {
                        InfoItemModelRecommendMatch mInfoItemModelRecommendMatch = (InfoItemModelRecommendMatch) base;
                        // The bounds check keeps get(i + 1) in range when the match item is last
                        // in the list. The spacer line is dropped only when a special-topic item
                        // comes directly after it.
                        if (i + 1 < dataList.size() && dataList.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                            mInfoItemModelRecommendMatch.setHasSpaceLine(false);
                            break;
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All items share one ChannelModel instance, so a change to it through one item affects every
     * item in the list.
     */
    private void setChannelInfo(List<InfoItemModelBase> dataList, String modid) {
        InfoItemModelBase.ChannelModel mChannelModel = new InfoItemModelBase.ChannelModel();
        mChannelModel.channel_id = categoryId;
        mChannelModel.channel_type = categoryType;
        mChannelModel.subject_id = subjectId;
        for (InfoItemModelBase data : dataList) {
            data.channelName = channelName;
            data.setChannelModel(mChannelModel);
            data.modid = modid;
            if (!data.isUnNews) {
                position++;
                data.setPosition(position);

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private ObjectAnimator createSlideAnimator(float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(logoImage, "translationX", from, to);
        animator.setDuration(duration);
        return animator;

    }

    @Override
    public void onFragmentSelected(boolean isInit) {
        super.onFragmentSelected(isInit);
        if (categoryList != null) {
            categoryList.setLoading(isInit);
        }
    }

    /**
     * Repeats every REFRESH_INTERVAL_MS (180 * 1000 = 180000 ms, three minutes) on the fragment's
     * handler until the same Runnable instance is passed to removeCallbacks. The network call runs
     * on a fresh thread so the main thread never blocks; the next run is scheduled right away, not
     * when that thread finishes, so a slow request can overlap with the next one.
     */
    class RedSpotPollTask implements Runnable {

        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Map<String, String> params = new HashMap<>();
                    final String timeStamp = SpUtils.getString("version_timestamp");
                    // Without a stored timestamp the URL cannot be built, so this cycle posts
                    // nothing, but polling still continues.
                    if (!TextUtils.isEmpty(timeStamp)) {
                        // The URL is built from the category id, the app code and the timestamp,
                        // in that order; a null categoryId becomes the literal text "null" in the
                        // path.
                        String redSpotRefreshUrl = UrlConfig.recomRedRefreshNewUrl + categoryId + "/android/" + AppUtils.getAppCode() + "/1.0/" + timeStamp + ".htm";
                        RedRefreshJson redRefreshJson = (RedRefreshJson) HttpManager.getInstance(null).request(redSpotRefreshUrl, 0, null, RedRefreshJson.class, true);
                        if (redRefreshJson != null && redRefreshJson.getData() != null) {
                            int count = redRefreshJson.getData().getNum();
                            // The count is persisted so updateVisibleState can show it again at
                            // once the next time the page becomes visible, before the next poll
                            // completes.
                            SpUtils.putInt("red_data_count", count);
                            RedSpotStatusBean bean = new RedSpotStatusBean();
                            bean.isShow = true;
                            bean.count = count;
                            Gson gson = new Gson();
                            String json = gson.toJson(bean);
                            // This post happens on the worker thread. Any subscriber to
                            // "tag_red_spot_status_bean" that touches views has to move to the
                            // main thread itself.
                            RxBus.get().post("tag_red_spot_status_bean", json);
                        }
                    }
                }
            }).start();
            // This line reschedules the task itself, so one run() keeps the chain going. Posting
            // the same instance again from elsewhere adds a second, independent chain.
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }

}
