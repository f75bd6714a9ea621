/*
 * Shows one news channel page with an optional search bar, themes it from the startup skin config,
 * and feeds it channel items read from a cache. newInstance packs the channel values, onCreate
 * restores them and registers for RxBus events, and initView builds the presenter, the search bar
 * and the optional skin. onActivityCreated and setUserVisibleHint both call tryLoadData, which
 * loads only once the fragment is visible and its activity is created. A cache read started in
 * onAttach parses items on a worker thread and hands them to the main thread as itemList, which
 * loadListData passes to the category list view. Tab-click and smart-refresh events act only while
 * the page is visible on tab 1; hot-key events update the search hint.
 */
package com.mivaro.infoa.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrUIHandler;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.channel.presenter.ChannelPagePresenter3;
import com.mivaro.infoa.common.BitmapFileUtil;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.entity.SearchHotKey;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.viewmodel.SmartRefereshBean;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.callback.PositionCallback;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.ui.view.InfoFragmentRecommendView;
import com.mivaro.infoa.ui.view.RecommendRefreshHeader4WC;
import com.mivaro.infoa.ui.view.WcCategoryPageView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.info_home.customview.ItemDividerDecoration;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.util.ArrayList;
import java.util.List;

public class WcRecommendFragment extends BaseFragment {

    public static final String ARG_CATEGORY_ID = "category_id";
    public static final String ARG_CATEGORY_TYPE = "category_type";
    public static final String ARG_CHANNEL_NAME = "channel_name";
    public static final String ARG_HAS_SEARCH = "has_search";
    public static final String ARG_MATCH_ID = "match_id";
    public static final String ARG_SUBJECT_ID = "subject_id";
    /**
     * Shared by every instance: newInstance appends each requested category id, so an id appears
     * again for each fragment made for it, and nothing in this class removes entries.
     */
    public static List<String> categoryIdList = new ArrayList<>();
    private String logTag = WcRecommendFragment.class.getSimpleName();
    /**
     * Set in onActivityCreated; together with userVisible it gates tryLoadData, because
     * setUserVisibleHint can arrive before the activity exists.
     */
    protected boolean activityCreated;
    /**
     * Last value given to setUserVisibleHint; tab-click and smart-refresh events are ignored while
     * it is false.
     */
    protected boolean userVisible;
    /**
     * Set once the first load runs, so tryLoadData loads again later only while the list is
     * editing; the posted cache result also checks it before showing items.
     */
    protected boolean dataLoaded;
    private Context context;
    private String categoryId;
    private String categoryType;
    private String channelName;
    private String matchId;
    private boolean hasSearch;
    private String subjectId;

    private ChannelEditContract.ChannelEditPresenter presenter;
    /**
     * Fixed in onCreate from whether a skin image directory exists; it picks applyTheme over plain
     * search bar colouring and makes the search pill 20% opaque.
     */
    private boolean skinEnabled;
    private RecyclerView recyclerView;
    private TextView searchHintView;
    private LinearLayout searchBarLayout;
    /**
     * Receives items and refresh-finished calls; it is null after onDestroyView, and each use
     * outside initView checks for null first.
     */
    private ChannelEditContract.ChannelEditView categoryListView;
    private LinearLayout searchConfigLayout;
    private boolean refreshEnabled = true;
    /**
     * Items parsed from the cached page; written only by the runnable that loadCachedItems posts
     * to the main thread, and cleared and nulled in onDetach.
     */
    private List<InfoItemModelBase> itemList;
    /**
     * Records a requestRefresh that arrived before initView; initView replays it once the
     * presenter is attached and then clears the flag.
     */
    private boolean pendingRefresh = false;
    /**
     * Last hot key accepted by showHotKey; the search click falls back to it when the hint text is
     * empty, then to the stored info_search_hotkey value.
     */
    private String hotKeyText;
    /**
     * Trace id returned by moduleStart in initView; tryLoadData passes it back when it reports the
     * module end.
     */
    private String launchTraceId;
    /**
     * Running counter for fillItemChannelInfo; reset to 0 before each cache parse so numbering
     * restarts at 1.
     */
    private int itemPosition = 0;

    /**
     * Stores the six values both as arguments, which survive recreation, and directly through
     * setParams, so the fields hold them even before onCreate. In order the parameters are
     * category id, category type, channel name, has-search flag, match id and subject id.
     */
    public static WcRecommendFragment newInstance(String param1, String param2, String param3, boolean param4, String param5, String param6) {
        WcRecommendFragment fragment = new WcRecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, param1);
        args.putString(ARG_CATEGORY_TYPE, param2);
        args.putString(ARG_CHANNEL_NAME, param3);
        args.putBoolean(ARG_HAS_SEARCH, param4);
        args.putString(ARG_MATCH_ID, param5);
        args.putString(ARG_SUBJECT_ID, param6);

        categoryIdList.add(param1);
        fragment.setParams(param1, param2, param3, param4, param5, param6);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the fields only; when arguments are present, onCreate replaces these values with the
     * argument ones.
     */
    public void setParams(String param1, String param2, String param3, boolean param4, String param5, String param6) {
        categoryId = param1;
        categoryType = param2;
        channelName = param3;
        hasSearch = param4;
        matchId = param5;
        subjectId = param6;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over values from setParams; a missing key yields null, or
        // false for hasSearch.
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID, null);
            categoryType = getArguments().getString(ARG_CATEGORY_TYPE, null);
            channelName = getArguments().getString(ARG_CHANNEL_NAME, null);
            matchId = getArguments().getString(ARG_MATCH_ID, null);
            hasSearch = getArguments().getBoolean(ARG_HAS_SEARCH, false);
            subjectId = getArguments().getString(ARG_SUBJECT_ID, null);
        }
        context = getActivity();
        // Handlers fire from here until onDestroy unregisters, including while the view is
        // destroyed, which is why they test their views for null.
        RxBus.get().register(this);
        skinEnabled = StartupConfig.hasImageDir();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_wc_recommend_view;
    }

    @Override
    protected void initView(View view) {
        categoryListView = (ChannelEditContract.ChannelEditView) view.findViewById(R.id.category_list);

        // The RecyclerView sits inside the pull-to-refresh wrapper and is reached through its
        // public field.
        recyclerView = ((ExpandPtrRefreshView) view.findViewById(R.id.expaned_xrefreshview)).recyclerView;
        searchConfigLayout = (LinearLayout) view.findViewById(R.id.item_content_ll);
        searchHintView = (TextView) view.findViewById(R.id.tv_search_hint);
        recyclerView.setFocusable(false);
        // The tag holds a callback rather than a label: position 0 posts showOutLogo, position 1
        // posts hideOutLogo, and any other position posts nothing.
        recyclerView.setTag(new PositionCallback() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    RxBus.get().post("tag_recyclerview_scrollstate_change", "showOutLogo");
                } else if (position == 1) {
                    RxBus.get().post("tag_recyclerview_scrollstate_change", "hideOutLogo");
                }
            }
        });
        // Dividers are 14 dp, converted to pixels for the current density.
        recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity(), DensityUtils.dip2px(14.0F)));
        // Built from the channel values restored in onCreate, so initView has to run after
        // onCreate.
        presenter = new ChannelPagePresenter3(categoryId, categoryType, channelName, subjectId);
        categoryListView.setPresenter(presenter);
        presenter.attachView(categoryListView);
        // A refresh requested before the view existed is replayed only here, after attachView, so
        // the presenter already has its view.
        if (pendingRefresh) {
            reloadData();
            pendingRefresh = false;
        }
        searchBarLayout = (LinearLayout) view.findViewById(R.id.searchRl);
        // Shows or hides the bar from hasSearch and adds the configured entry icons.
        updateSearchBar();

        searchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoSearchActivity.class);
                intent.putExtra("search_keywords", "");
                getActivity().startActivity(intent);
            }
        });

        searchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendClickByUpi("10000110", "资讯模块-频道页-"
                        + WcRecommendFragment.this.categoryId, WcRecommendFragment.this.getActivity());
                Intent intent = new Intent(getActivity(), InfoSearchActivity.class);
                // The query sent to search is the visible hint, else the last hot key, else the
                // stored info_search_hotkey; for example an empty hint with hotKeyText set sends
                // hotKeyText.
                String text = searchHintView.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    if (!TextUtils.isEmpty(hotKeyText)) {
                        text = hotKeyText;
                    } else {
                        text = SpUtils.getString("info_search_hotkey");
                    }
                }


                intent.putExtra("search_keywords", text);
                startActivity(intent);
            }
        });

        // Runs after updateSearchBar, so the default look replaces any colours set there; the
        // branches below restyle the bar again when hasSearch is true.
        resetSearchBarStyle();

        // With a skin directory the full theme is applied, without one only the search bar
        // colours, and without a search bar neither.
        if (skinEnabled && hasSearch) {
            applyTheme(view);
        } else if (hasSearch) {
            applySearchBarColor();
        }


        // Starts a module trace keyed by the last channel URL; tryLoadData closes it with
        // moduleEnd.
        launchTraceId = CloudytraceStatisticsProcessor.moduleStart("com.mivaro.infoa", InfoDataRequester.lastChannelUrl);

        // Exposure reporting is wired only when the root view is this custom type.
        if(view instanceof InfoFragmentRecommendView) {
            ((InfoFragmentRecommendView)view).setListener(new InfoFragmentRecommendView.OnExposureListener() {
                @Override
                public void onExposure() {
                    Analytics.sendExposureByExp("10000086", "资讯模块-频道页-"
                            + WcRecommendFragment.this.categoryId, WcRecommendFragment.this.getActivity());
                }
            });
        }
    }

    /**
     * Maps the entry's jumpType to a router scheme: 1 is native, 2 innerlink, 3 outlink, and any
     * other value keeps native. The entity must already be in the view's tag, which
     * bindSearchBarItem sets.
     */
    private void openSearchBarEntry(View v) {
        StartupResult.SearchBarEntity entity = (StartupResult.SearchBarEntity) v.getTag();
        int jumpType = entity.jumpType;
        String jumpUrl = entity.jumpUrl;
        String schemeType = "native";
        switch (jumpType) {
            case 1:
                schemeType = "native";
                break;
            case 2:
                schemeType = "innerlink";
                break;
            case 3:
                schemeType = "outlink";
                break;
        }
        SchemeRouter.route(jumpUrl, context, schemeType, false);
    }

    /**
     * Uses the skin's bg_content image as the page background and clears the search bar and
     * category list backgrounds so it shows through. It then styles the hint pill, installs the
     * skinned refresh header and applies the search bar colours last; when those colours exist and
     * parse, their hint background replaces the pill set here.
     */
    private void applyTheme(View view) {
        BitmapDrawable drawable = BitmapFileUtil.loadDrawable(context, StartupConfig.getImagePath("bg_content"));
        if (drawable != null) {
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.findViewById(R.id.rootview).setBackground(drawable);
            } else {
                view.findViewById(R.id.rootview).setBackgroundDrawable(drawable);
            }
        }

        // set search bar background color
        searchBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (StartupConfig.uiSkin != null && StartupConfig.uiSkin.recommendedMatchColor != null
                && StartupConfig.uiSkin.recommendedMatchColor.background != null) {
            // Color.parseColor throws IllegalArgumentException for a malformed string; the catch
            // then leaves the hint background unchanged.
            try {
                int bgColor = Color.parseColor(StartupConfig.uiSkin.recommendedMatchColor.background);
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(bgColor);
                // Alpha 51 of 255 is 20% opacity, so the background image shows through; the 20 dp
                // radius rounds the pill.
                shape.setAlpha(51);
                shape.setCornerRadius(DensityUtils.dip2px(20.0F));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    searchHintView.setBackground(shape);
                } else {
                    searchHintView.setBackgroundDrawable(shape);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This local shadows the field and casts the same view to its concrete type so hasSearch
        // can be passed to it.
        WcCategoryPageView categoryListView = (WcCategoryPageView) view.findViewById(R.id.category_list);
        categoryListView.setHasSearch(hasSearch);
        categoryListView.setBackgroundColor(getResources().getColor(R.color.transparent));

        setupRefreshHeader(view);
        applySearchBarColor();
    }

    /**
     * Replaces the pull-to-refresh header with the skinned header and registers it as a UI handler
     * so it receives pull and refresh state changes. When present, the qj_loading image sits
     * behind the header icon. The skin's loading colour tints both header texts and the zqjz
     * drawable; white is used when no colour is set or it fails to parse.
     */
    private void setupRefreshHeader(View rootview) {
        String iconColor = null;
        final RecommendRefreshHeader4WC headerView = new RecommendRefreshHeader4WC(context);
        ExpandPtrRefreshView refreshView = (ExpandPtrRefreshView) rootview.findViewById(R.id.expaned_xrefreshview);
        refreshView.ptrLayout.setHeaderView(headerView);
        refreshView.ptrLayout.addPtrUIHandler((PtrUIHandler) headerView);
        headerView.findViewById(R.id.list_refresh_bg).setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView headericonView = (ImageView) headerView.findViewById(R.id.iv_fenwei);

        BitmapDrawable headerDrawable = BitmapFileUtil.loadDrawable(context, StartupConfig.getImagePath("qj_loading"));
        if (headerDrawable != null) {
            headericonView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                headericonView.setBackground(headerDrawable);
            } else {
                headericonView.setBackgroundDrawable(headerDrawable);
            }
        }

        TextView tv_time = (TextView) headerView.findViewById(R.id.list_refresh_tip_tv);
        TextView tv_refresh_time = (TextView) headerView.findViewById(R.id.list_refresh_time_tv);

        if (StartupConfig.uiSkin != null
                && StartupConfig.uiSkin.recommendedMatchColor != null) {
            iconColor = StartupConfig.uiSkin.recommendedMatchColor.loading;
        }
        if (iconColor != null) {
            try {
                int iconColorInt = Color.parseColor(iconColor);
                tv_refresh_time.setTextColor(iconColorInt);
                tv_time.setTextColor(iconColorInt);

                TextView iv_animation = (TextView) headerView.findViewById(R.id.iv_animation);
                Drawable drawableLeft = ContextCompat.getDrawable(context, R.drawable.zqjz);
                if (drawableLeft != null) {
                    drawableLeft = DrawableCompat.wrap(drawableLeft);
                    DrawableCompat.setTint(drawableLeft, iconColorInt);
                    // setCompoundDrawables draws nothing useful without bounds; the minimum size
                    // keeps the icon at its natural size.
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        iv_animation.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        iv_animation.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                }

            } catch (Exception e) {
                tv_refresh_time.setTextColor(getResources().getColor(R.color.white));
                tv_time.setTextColor(getResources().getColor(R.color.white));
                e.printStackTrace();
            }
        } else {
            tv_refresh_time.setTextColor(getResources().getColor(R.color.white));
            tv_time.setTextColor(getResources().getColor(R.color.white));
        }
        ((ExpandPtrRefreshView) rootview.findViewById(R.id.expaned_xrefreshview)).ptrLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Handles a repeated tab click. It is ignored unless the event's flag is set, tab 1 is
     * current, the list is not sortable and the page is visible; it then zeroes red_data_count,
     * sets tab_click_referesh, reports the click and calls showFinished on the list.
     */
    @Subscribe
    public void tabClickRefersh(AppRefereshBean appReferesh) {

        if (!appReferesh.isReferesh) {
            return;
        }
        if (MainInfoActivity.currentTab != 1) {
            return;
        }
        if (categoryListView != null && categoryListView.isSortable()) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick 数据加载中，禁止tabclick");
            return;
        }

        if (!userVisible) {
            return;
        }
        if (categoryListView != null) {
            SpUtils.putInt("red_data_count", 0);

            com.andview.refreshview.utils.RefreshLog.info("tabclick 发动启动动画消息");
            SpUtils.putBoolean("tab_click_referesh", true);
            Analytics.sendClickByVdid("10000060", "资讯模块-频道页-"
                    + categoryId, categoryId, getActivity());

            categoryListView.showFinished();
        }
    }

    /**
     * Takes colours from the live uiSkin first, else from the startup entity's skin; with neither,
     * or a null colour block, nothing changes.
     */
    private void applySearchBarColor() {
        StartupResult.SearchBarColor searchBarColor = null;
        if (StartupConfig.uiSkin != null && StartupConfig.uiSkin.searchBarColor != null) {
            searchBarColor = StartupConfig.uiSkin.searchBarColor;
        } else if (StartupConfig.getStartupEntity() != null && StartupConfig.getStartupEntity().uiSkin != null) {
            searchBarColor = StartupConfig.getStartupEntity().uiSkin.searchBarColor;
        } else {
            return;
        }
        if (searchBarColor == null) {
            return;
        }
        BitmapDrawable searchBarBgDrawable = BitmapFileUtil.loadDrawable(context, StartupConfig.getIconPath("bg_search"));

        // The bg_search image backs the bar only when there is no skin directory and the search
        // bar is shown.
        if (!skinEnabled && hasSearch && searchBarBgDrawable != null) {
            searchBarLayout.setBackgroundDrawable(searchBarBgDrawable);
        }

        // set search bar background color
        try {
            // background and defaultChar must parse; a failure jumps to the catch and skips the
            // remaining steps, leaving earlier ones in place.
            int searchBarbackgrundColor = Color.parseColor(searchBarColor.background);
            int searchTextColor = Color.parseColor(searchBarColor.defaultChar);
            // -1 stands for an unset colour: searchIcon tints the icon when given, else magnifier
            // does. Opaque white is also -1 (0xFFFFFFFF), so a searchIcon of #FFFFFFFF counts as
            // unset, and with neither colour given the tint is -1, which is opaque white.
            int searchbarIconColor = -1;
            if (searchBarColor.searchIcon != null) {
                searchbarIconColor = Color.parseColor(searchBarColor.searchIcon);
            }
            int magnifierColor = -1;
            if (searchBarColor.magnifier != null) {
                magnifierColor = Color.parseColor(searchBarColor.magnifier);
            }

            GradientDrawable searchViewShape = new GradientDrawable();
            searchViewShape.setColor(searchBarbackgrundColor);
            // On a skinned page the pill is 20% opaque (alpha 51 of 255).
            if (skinEnabled) {
                searchViewShape.setAlpha(51);
            }
            searchViewShape.setCornerRadius(DensityUtils.dip2px(20.0F));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                searchHintView.setBackground(searchViewShape);
            } else {
                searchHintView.setBackgroundDrawable(searchViewShape);
            }

            searchHintView.setTextColor(searchTextColor);

            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.img_search);
            drawableLeft = DrawableCompat.wrap(drawableLeft);
            if (-1 == searchbarIconColor) {
                DrawableCompat.setTint(drawableLeft, magnifierColor);
            } else {
                DrawableCompat.setTint(drawableLeft, searchbarIconColor);
            }
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            searchHintView.setCompoundDrawables(drawableLeft, null, null, null);

            // With a skin the bar itself turns transparent so the background image stays visible.
            if (skinEnabled) {
                searchBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only when hasSearch is set. The bg_search image becomes the bar background; if the
     * startup entity supplies non-empty background, text and magnifier colours, they tint the
     * icon, the hint background and the hint text. An empty colour, a parse failure or a missing
     * image falls back to resetSearchBarStyle, while a missing skin block keeps the image
     * background untouched.
     */
    private void updateSearchBar() {
        if (hasSearch) {
            searchBarLayout.setVisibility(View.VISIBLE);
            StartupConfig.getSkinType();
            BitmapDrawable searchBarBgDrawable = BitmapFileUtil.loadDrawable(context, StartupConfig.getIconPath("bg_search"));
            if (searchBarBgDrawable != null) {
                searchBarLayout.setBackgroundDrawable(searchBarBgDrawable);
                Drawable drawableLeft = context.getResources().getDrawable(R.drawable.img_search);
                StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
                if (startupEntity != null && startupEntity.uiSkin != null && startupEntity.uiSkin.searchBarColor != null) {
                    String tribackgrundColor = startupEntity.uiSkin.searchBarColor.background;
                    String primaryColor = startupEntity.uiSkin.searchBarColor.defaultChar;
                    String magnifier = startupEntity.uiSkin.searchBarColor.magnifier;
                    if (!TextUtils.isEmpty(tribackgrundColor) && !TextUtils.isEmpty(primaryColor) && !TextUtils.isEmpty(magnifier)) {
                        try {
                            int color = Color.parseColor(magnifier);
                            int tricolor = Color.parseColor(primaryColor);
                            int tribackgrundColorint = Color.parseColor(tribackgrundColor);
                            drawableLeft = DrawableCompat.wrap(drawableLeft);
                            DrawableCompat.setTint(drawableLeft, color);
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                            searchHintView.setCompoundDrawables(drawableLeft, null, null, null);
                            // Recolours the hint's current background in place, which requires it
                            // to be a GradientDrawable.
                            GradientDrawable shape = (GradientDrawable) searchHintView.getBackground();
                            shape.setColor(tribackgrundColorint);
                            searchHintView.setBackgroundDrawable(shape);
                            searchHintView.setTextColor(tricolor);

                        } catch (IllegalArgumentException e) {
                            resetSearchBarStyle();
                        }
                    } else {
                        resetSearchBarStyle();
                    }
                }
            } else {
                resetSearchBarStyle();
            }

            // Entry icons are added from StartupConfig.searchBar whatever the styling outcome
            // above.
            StartupResult.SearchBar searchBar = StartupConfig.searchBar;
            if (searchBar != null) {
                addSearchBarItems(searchBar);
            }
        } else {
            searchBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes type 1 entries from the given list in place, then inflates one icon view for each
     * remaining entry that has a non-empty icon. Type 3 is always added, type 2 under the
     * conditions noted below with its label shown until first tapped, and type 4 outside
     * restricted mode; other types get no view.
     */
    private void addSearchBarItems(StartupResult.SearchBar searchBar) {
        if (searchBar != null) {
            List<StartupResult.SearchBarEntity> list = searchBar.searchList;
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    StartupResult.SearchBarEntity entity = list.get(i);
                    if (entity.type == 1) {
                        list.remove(i);
                        // i steps back after a removal so the entry shifted into slot i is checked
                        // too; for types [1, 1, 3] both 1s are removed and [3] remains.
                        --i;
                    }
                }
                int size = list.size();
                // Clearing first stops repeated calls from duplicating icons.
                searchConfigLayout.removeAllViews();
                for (int i = 0; i < size; i++) {
                    StartupResult.SearchBarEntity entity = list.get(i);
                    if (entity != null && !TextUtils.isEmpty(entity.icon)) {
                        RecyclerView.ViewHolder holder = null;
                        View view = null;
                        switch (entity.type) {
                            case 3:
                                view = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, searchConfigLayout, false);
                                holder = new SearchConfigHolder(view);
                                break;
                            case 2:
                                // The type 2 entry is skipped whenever the network is unavailable,
                                // and also in restricted mode; it is only inflated when both
                                // checks fail.
                                if (!NetworkUtils.isNetworkAvailable(InfoaApplication.getAppContext())) break;
                                if (AppConfig.isRestrictedMode()) {
                                    break;
                                }
                                view = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, searchConfigLayout, false);
                                holder = new SearchConfigHolder(view);
                                // hasclickcp is set by the type 2 click in bindSearchBarItem, so
                                // the label stays hidden after one tap; INVISIBLE keeps its space
                                // in the layout.
                                if (SpUtils.getBoolean("hasclickcp")) {
                                    ((SearchConfigHolder) holder).labelView.setVisibility(View.INVISIBLE);
                                } else {
                                    ((SearchConfigHolder) holder).labelView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 4:
                                if (AppConfig.isRestrictedMode()) {
                                    return;
                                }
                                view = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, searchConfigLayout, false);
                                holder = new SearchConfigHolder(view);
                                break;
                        }
                        if (view != null && holder != null) {
                            bindSearchBarItem(entity, holder);
                            searchConfigLayout.addView(view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the entity in the item view's tag, which the click listener and openSearchBarEntry
     * read back, and loads the icon with a small placeholder for both loading and error. A click
     * sends a per-type click event and then routes the entry.
     */
    private void bindSearchBarItem(final StartupResult.SearchBarEntity item, final RecyclerView.ViewHolder holder) {
        if (holder instanceof SearchConfigHolder) {
            holder.itemView.setTag(item);
            ImageLoadHelper.loadImage(context, ((SearchConfigHolder) holder).iconView, item.icon,
                    R.drawable.img_holder_small, R.drawable.img_holder_small);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartupResult.SearchBarEntity item = (StartupResult.SearchBarEntity) v.getTag();
                    switch (item.type) {
                        case 3:
                            Analytics.sendClickByUpi("10000228", "资讯模块-频道页-"
                                    + WcRecommendFragment.this.categoryId, WcRecommendFragment.this.getActivity());
                            break;
                        case 2:
                            Analytics.sendClickByUpi("10000227", "资讯模块-频道页-"
                                    + WcRecommendFragment.this.categoryId, WcRecommendFragment.this.getActivity());
                            // Persisting the flag keeps the label hidden when the bar is rebuilt
                            // later.
                            SpUtils.putBoolean("hasclickcp", true);
                            ((SearchConfigHolder) holder).labelView.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            Analytics.sendClickByUpi("10000250", "资讯模块-频道页-"
                                    + WcRecommendFragment.this.categoryId, WcRecommendFragment.this.getActivity());
                            break;
                    }
                    WcRecommendFragment.this.openSearchBarEntry(v);
                }
            });
        }
    }

    // Restores the default (unskinned) look of the search bar
    public void resetSearchBarStyle() {
        searchBarLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_bar_shape));
        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.img_search);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        searchHintView.setCompoundDrawables(drawableLeft, null, null, null);
        Drawable searchBackground = context.getResources().getDrawable(R.drawable.bg_search);
        searchHintView.setBackgroundDrawable(searchBackground);
        // Grey #909090 text; alpha 25 of 255, about 10%, applies to the bg_search background set
        // just above.
        searchHintView.setTextColor(Color.parseColor("#909090"));
        searchHintView.getBackground().setAlpha(25);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Marks the activity ready and retries loading, since setUserVisibleHint may already have
     * fired.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        com.andview.refreshview.utils.RefreshLog.debug("lll WcRecommendFragment --> onActivityCreated  " + this);
        activityCreated = true;
        tryLoadData();
    }

    /**
     * May run before the activity is created, so the load attempt below re-checks activityCreated;
     * the visibility is also broadcast for this channel.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.andview.refreshview.utils.RefreshLog.debug("lll WcRecommendFragment --> onCreateView isVisibleToUser = " + isVisibleToUser + " " + this);
        userVisible = isVisibleToUser;
        updateVisibleState(isVisibleToUser);
        tryLoadData();
    }

    /**
     * Re-broadcasts the remembered visibility, undoing the false that onPause sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume");
        updateVisibleState(userVisible);
    }

    @Override
    public void onFragmentResume(boolean isFirst, boolean isUserVisible) {
        super.onFragmentResume(isFirst, isUserVisible);
        SpUtils.putString("pageId", categoryId);
        if (!("else".equals(SpUtils.getString("home")))) {
            Analytics.sendResume("资讯模块-频道页-"
                    + categoryId, getActivity());
        }
        if (recyclerView != null && !TextUtils.isEmpty(categoryId)) {
            reloadData();
        }
        // Posts a UI-show event with empty ids and true on each resume.
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (!("else".equals(SpUtils.getString("home")))) {
            Analytics.sendPause("资讯模块-频道页-"
                    + categoryId, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibleState(false);
    }

    /**
     * Detaches the presenter and, for the concrete presenter type, cancels its task so no result
     * reaches a destroyed view; nulling the views makes later events skip UI work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        if (presenter instanceof ChannelPagePresenter3) {
            ((ChannelPagePresenter3) presenter).cancelTask();
        }
        recyclerView = null;
        categoryListView = null;
        // itemList is only null here if the cache was empty or failed to parse, so the cache read
        // is retried on a background thread; itemList is then set on the main thread.
        if (itemList == null) {
            new Thread(new Runnable() {
                public void run() {
                    loadCachedItems();
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void showHotKey(SearchHotKey hotKey) {
        if (hotKey == null) {
            return;
        }
        if (TextUtils.isEmpty(hotKey.index) || hotKey.index.equals("1")) {
            hotKeyText = hotKey.hotKey;
            if (!TextUtils.isEmpty(hotKeyText) && searchHintView != null) {
                searchHintView.setText(hotKeyText);
            }
        }
    }

    /**
     * Reloads now if the view exists, otherwise defers through pendingRefresh until initView.
     */
    public void requestRefresh() {
        if (recyclerView != null) {
            reloadData();
        } else {
            pendingRefresh = true;
        }
    }

    private void reloadData() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    @Subscribe
    public void fetchDataListener(SwitchABBean switchABBean) {
        if (switchABBean.mCurrentIndex == 1 && !dataLoaded) {
            tryLoadData();
        }
    }

    /**
     * Each call records the time since app start as the launch time, whatever happens next. The
     * call returns early unless tab 1 is current, which also skips the module-end report. The
     * first call that finds the page visible with its activity created loads; later calls load
     * again only while the list is editing.
     */
    public void tryLoadData() {
        long timeEnd = System.currentTimeMillis();
        long time = timeEnd - InfoaApplication.startTime;
        CloudytraceStatisticsProcessor.setAppLaunchTimeData(AppLaunchType.thirdParty, "com.zalnera.androidphone.sport.ui.MainActivity", time);

        if (MainInfoActivity.currentTab != 1) {
            return;
        }
        if (userVisible && activityCreated && !dataLoaded) {
            dataLoaded = true;
            loadListData();
        } else if (userVisible && activityCreated && dataLoaded && categoryListView != null && categoryListView.isEditing()) {
            loadListData();
        }

        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd, launchTraceId);
    }

    private void updateVisibleState(boolean isVisibleToUser) {
        // Nothing is broadcast before the category id is known.
        if (categoryId != null) {
            RxBusHelper.postUiShow(categoryId, channelName, isVisibleToUser);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the cached page off the main thread; if loadListData already ran and the list is
        // still empty, the items are shown once the read finishes.
        new Thread(new Runnable() {
            public void run() {
                loadCachedItems();
            }
        }).start();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (itemList != null) {
            itemList.clear();
            itemList = null;
        }
    }

    /**
     * Shows the cached items if they are already parsed, then tells the list the load finished. If
     * the cache read is still running, its posted runnable shows the items only while the list is
     * editing.
     */
    private void loadListData() {
        dataLoaded = true;
        if (categoryListView != null) {
            if (itemList != null) {
                categoryListView.showChannels(itemList);
            }
            categoryListView.showFinished();
        }
    }

    /**
     * Reads the JSON page cached under the category id key, parses it into items, tags them with
     * channel data and positions, and adjusts the first recommended match. It runs on a worker
     * thread, so only the final assignment is posted to the main thread. With no cache entry it
     * returns silently; a parse failure is printed and leaves itemList as it was.
     */
    protected void loadCachedItems() {
        String result = SpUtils.getString(categoryId, null);
        if (result == null) {
            return;
        }
        Gson gson = new Gson();
        try {
            InfoRecommendFirstCategoryPageJson pageJson = gson.fromJson(result, InfoRecommendFirstCategoryPageJson.class);
            final List<InfoItemModelBase> items = InfoItemFactory.parseResponse(pageJson);

            itemPosition = 0;
            fillItemChannelInfo(items,"all");

            // Looks at no more than the first five items and stops at the first recommended match,
            // clearing its space line when the next item is a special topic: [news, match, topic]
            // clears it at index 1, while [match, news] leaves it set.
            for (int i = 0, size = items.size(); i < 5 && i < size; i++) {
                InfoItemModelBase infoItemModelBase = items.get(i);
                if (!(infoItemModelBase instanceof InfoItemModelRecommendMatch)) {
                    continue;
                }
                InfoItemModelRecommendMatch currentObject = (InfoItemModelRecommendMatch) infoItemModelBase;
                if (i + 1 < items.size()) {
                    if (items.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                        currentObject.setHasSpaceLine(false);
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }

            // itemList and the list view are touched only on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    itemList = items;
                    if (dataLoaded && categoryListView != null && categoryListView.isEditing()) {
                        categoryListView.showChannels(itemList);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives every item the channel name, one shared ChannelModel and the module id, and numbers
     * only items whose isUnNews is false: starting from 0, [news, unNews, news] gets positions 1
     * and 2.
     */
    private void fillItemChannelInfo(List<InfoItemModelBase> list, String modid) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = categoryId;
        channelModel.channel_type = categoryType;
        channelModel.subject_id = subjectId;
        for (InfoItemModelBase infoItem : list) {
            infoItem.channelName = channelName;
            infoItem.setChannelModel(channelModel);
            infoItem.modid = modid;
            if (!infoItem.isUnNews) {
                itemPosition++;
                infoItem.setPosition(itemPosition);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onFragmentSelected(boolean isSelected) {
        if (categoryListView != null) {
            categoryListView.setFragmentSelected(isSelected);
        }
    }

    /**
     * Holds the icon and label looked up in one inflated search entry view; in this class no
     * adapter binds it.
     */
    class SearchConfigHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView labelView;

        public SearchConfigHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_info_item_search_config);
            labelView = (TextView) itemView.findViewById(R.id.tv_info_item_search_config);
        }
    }

    /**
     * Gets a JSON string on the main thread under its tag and decodes it. With the refresh flag
     * set and the same visibility, tab and view checks as a tab click, it sets AppConfig.BIZ_CODE,
     * zeroes red_data_count and calls showFinished.
     */
    @Subscribe(tags = {
            @Tag("tag_mart_refresh_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String smartJson) {
        SmartRefereshBean smartRefereshBean = new Gson().fromJson(smartJson, SmartRefereshBean.class);
        if (!smartRefereshBean.isReferesh) {
            return;
        }
        if (!userVisible)
            return;
        if (MainInfoActivity.currentTab != 1) {
            return;
        }
        if (categoryListView == null) {
            return;
        }

        AppConfig.BIZ_CODE = true;

        SpUtils.putInt("red_data_count", 0);

        com.andview.refreshview.utils.RefreshLog.info("tabclick 发动启动动画消息");
        categoryListView.showFinished();
    }

}
