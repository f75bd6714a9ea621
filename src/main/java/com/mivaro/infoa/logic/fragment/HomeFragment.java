/*
 * Shows the home screen's channel tabs: a TabLayout bound to a ViewPager, with one child page per
 * channel. Channels come from InfoChannelManager's local cache. When the cache is empty and the
 * network is up, a delayed HomeTabsParam request runs instead, and its result arrives in
 * resolveResultData. Both paths filter, order and pin channels into channelBeans, then
 * buildFragments and setupAdapter turn them into pages and custom tab views. selectedChannelId,
 * selectedTabIndex, currentTabIndex and currentFragment are shared by the tab, page, result and
 * RxBus callbacks, which keep styling, selection and autoplay pausing in step. initView wires the
 * listeners and registers with RxBus before initData loads anything, and onDestroyView
 * unregisters.
 */
package com.mivaro.infoa.logic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.DisplayUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.pp.sports.utils.SpUtils;
import com.pp.sports.utils.ViewPagerUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.BitmapFileUtil;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.infoa.data.local.manager.InfoChannelManager;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.entity.VideoRefreshBean;
import com.mivaro.infoa.info_detail.fragment.InfoUniformWebFragment;
import com.mivaro.infoa.info_home.fragment.InfoNewCommonFragment;
import com.mivaro.infoa.info_home.fragment.InfoNewContinueRefreshFrament;
import com.mivaro.infoa.info_home.fragment.InfoNewHotFragment;
import com.mivaro.infoa.info_home.fragment.InfoNewThemeFragment;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.logic.activity.FollowActivity;
import com.mivaro.infoa.logic.adapter.HomeViewPagerAdapter;
import com.mivaro.infoa.ui.fragment.InfoStrategyFragment;
import com.mivaro.infoa.ui.fragment.InfoVideoFragment;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.sports.modulepublic.bean.HomeTabsParam;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomChannelListJson;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.bean.TabIndexEntity;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.LoadingView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.popwindow.PushSettingView;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own tab, page and click listener, so tab taps, pager swipes and button clicks all
 * land in the methods below.
 */
public class HomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL; updateTabStyle switches a tab title
     * between the two.
     */
    private static final Typeface BOLD_TYPEFACE = Typeface.defaultFromStyle(1);
    private static final Typeface NORMAL_TYPEFACE = Typeface.defaultFromStyle(0);
    private static final int MIN_API_LEVEL = 16;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LoadingView loadingView;
    /**
     * Ordered channels behind the tabs; tab i shows channelBeans[i], and page i matches it only
     * while fragments has the same size.
     */
    private final List<InfoCustomBean> channelBeans = new ArrayList<>();
    /**
     * Pages handed to HomeViewPagerAdapter; buildFragments clears and refills this list on every
     * rebuild.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private HomeViewPagerAdapter pagerAdapter;
    /**
     * False from onCreate until initData runs; showCachedChannels builds pages only when it is
     * true, so a cache read before initData updates state but no pager.
     */
    private boolean isDataLoading;
    private NoDataView noDataView;
    /**
     * Pager position of selectedChannelId, found while buildFragments walks channelBeans; if the
     * channel is gone, the old value stays.
     */
    private int selectedTabIndex;
    /**
     * Zero means no choice yet, in which case the first channel becomes the selection; otherwise
     * it survives channel reloads.
     */
    private int selectedChannelId;
    private int firstChannelId;
    /**
     * The page the pager shows, set in setupAdapter and onPageSelected; onActivityResult forwards
     * results to it.
     */
    private Fragment currentFragment;
    private RelativeLayout rootLayout;
    /**
     * Read once when the class loads; initView uses it as the top margin of the tab row.
     */
    private static final int STATUS_BAR_HEIGHT = DisplayUtils.getStatusBarHeight();
    private FrameLayout topTabFrame;
    private RelativeLayout topTabLayout;
    private FrameLayout addFrame;
    private View contentView;
    /**
     * Written both by updateTabStyle on selection and by the main-tab RxBus event; uiChanged only
     * starts autoplay when it is 0.
     */
    private int currentTabIndex;
    private View addNewView;
    /**
     * onClick starts FollowActivity with the literal 99, which equals this code, so
     * onActivityResult recognises that result.
     */
    public static final int REQUEST_FOLLOW = 99;
    private ImageView customIcon;
    /**
     * Null when there is no icon directory or the image fails to load; null keeps the default
     * add-button background and 64dp tab margins.
     */
    private BitmapDrawable topBarBackground;
    /**
     * Set only when topBarBackground loaded, so everywhere it is checked for 1 the image must
     * exist too.
     */
    int topBarSkinType;//0:原来的顶部tab样式，1:加高样式

    /**
     * Selected tab title size in sp; unselected titles use 16 sp.
     */
    private static final int SELECTED_TEXT_SIZE = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so a recreated fragment builds pages from cache only after its own initData.
        isDataLoading = false;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_info_tab;
    }

    @RequiresApi(api = MIN_API_LEVEL)
    @Override
    protected void initView(final View rootView) {
        // Kept so setTopBarVisibility can find the top frame and pager later.
        contentView = rootView;
        addNewView = rootView.findViewById(R.id.iv_add_new);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        loadingView.setTitle(getString(R.string.loading));
        topTabFrame = (FrameLayout) contentView.findViewById(R.id.fl_top_tab);
        topTabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_top_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        addFrame = rootView.findViewById(R.id.frame_add);
        customIcon = rootView.findViewById(R.id.iv_custom);
        rootView.findViewById(R.id.live_tab_right_layout).setOnClickListener(this);

        // Loaded before the layout changes, because whether an image exists decides the styling
        // below.
        topBarBackground = loadTopBarBackground();
        FrameLayout.LayoutParams topTabLayoutParams = (FrameLayout.LayoutParams) topTabLayout.getLayoutParams();
        // Pushes the tab row down by the status bar height so it sits below the status bar.
        topTabLayoutParams.topMargin = STATUS_BAR_HEIGHT;
        topTabLayout.setLayoutParams(topTabLayoutParams);

        // Covers the status bar plus the tab row, so a 132 px row under a 72 px status bar gives a
        // 204 px frame for the skin image.
        int topBarHeight = topTabLayoutParams.height + STATUS_BAR_HEIGHT;
        if (null != topBarBackground) {
            topBarSkinType = StartupConfig.getSkinType();
            // Skin type 1 draws the image behind the whole frame, resizes it, narrows the tab
            // strip and tints the custom icon.
            if (topBarSkinType == 1) {
                topTabFrame.setBackgroundDrawable(topBarBackground);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTabFrame.getLayoutParams();
                params.height = topBarHeight;
                topTabFrame.setLayoutParams(params);

                // Leaves 44dp on the right for the custom button; on a 1080 px screen at density 3
                // the strip is 1080 − 132 = 948 px wide.
                RelativeLayout.LayoutParams tabLayoutParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(44),
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                tabLayout.setLayoutParams(tabLayoutParam);

                // Opaque white is the fallback whenever the startup skin has no selected title
                // color.
                String color = "#FFFFFFFF";
                StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
                if (null != startupEntity && startupEntity.uiSkin != null && startupEntity.uiSkin.topTitleColor != null) {
                    color = startupEntity.uiSkin.topTitleColor.selectedColor;
                    if (TextUtils.isEmpty(color)) {
                        color = "#FFFFFFFF";
                    }
                }
                // Color.parseColor throws IllegalArgumentException on a malformed string; the icon
                // then keeps its untinted image.
                try {
                    int c = Color.parseColor(color);
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.combined_shape_home);
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, c);
                    customIcon.setImageDrawable(drawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                // Without skin type 1, the add button gets the default background instead of
                // sharing the skin image.
                addFrame.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ic_top_bar_add_bg));
            }
        } else {
            addFrame.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ic_top_bar_add_bg));
        }

        noDataView = (NoDataView) rootView.findViewById(R.id.view_no_data);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);
        noDataView.getRefrushBtn().setOnClickListener(this);
        // Tabs are created from the pager's adapter; custom tab views are applied later in
        // setupTabs, once an adapter exists.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(this);
        ViewPagerUtils.setup(viewPager);
        // Registration lets the @Subscribe methods below receive events; onDestroyView
        // unregisters, so the pair follows the view's lifetime.
        RxBus.get().register(this);
    }

    @Override
    protected void initData() {
        // Set before loading so a cache hit in showCachedChannels goes on to build pages.
        isDataLoading = true;
        loadData(true);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Gives a web page the first chance to handle back through backClick; if it returns false,
        // or there is only one page, or anything throws, default handling runs.
        try {
            HomeViewPagerAdapter adapter = null;
            if (viewPager != null) {
                adapter = (HomeViewPagerAdapter) viewPager.getAdapter();
            }
            if (adapter != null && adapter.getCount() > 1) {
                Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof InfoUniformWebFragment) {
                    return ((InfoUniformWebFragment) fragment).backClick() || super.onBackPressedSupport();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Pauses the shared autoplayer when the whole home screen is hidden; showing it again does
        // not resume playback here.
        if (hidden) {
            InfoAutoPlayerManager.getInstance().onPause();
        }
        super.onHiddenChanged(hidden);
    }

    public void stopVideoPlayer() {
        InfoAutoPlayerManager.getInstance().onPause();
    }

    /**
     * Blocks overlapping loads; cleared by showNetError, showCachedChannels and resolveResultData,
     * and by onActivityResult before a reload.
     */
    private boolean isRequesting = false;

    private void loadData(boolean isInit) {
        // Reset on every call, even when a request is already running; the channel display methods
        // set it again.
        firstChannelId = 0;
        if (!isRequesting) {
            isRequesting = true;
            // Both overlays are hidden before loading, so an earlier error screen disappears while
            // the new attempt runs.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
            loadChannels();
        }
    }

    private void requestTabs() {
        // taskDataParam is inherited; the overrides resolveResultData and onRequestError below
        // handle the channel-list result and Volley errors.
        HomeTabsParam kpfgParam = new HomeTabsParam();
        taskDataParam(kpfgParam);
    }

    private void loadChannels() {
        // Skips everything when the fragment is detached, since later steps touch views and
        // resources.
        if (isAdded()) {
            // The cache is keyed by the current user's name.
            List<InfoCustomBean> cacheData = InfoChannelManager.loadChannels(PPUserAccessManager.getUser().getName(),
                    true);
            // A null or empty cache means the request goes to the network, or the net-error view
            // appears when offline.
            if (cacheData == null || cacheData.size() == 0) {
                //无缓存数据
                if (NetworkUtils.isNetworkAvailable()) {
                    //请求接口更新缓存数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestTabs();
                        }
                    }, 500);
                } else {
                    //无网络
                    showNetError();
                }
            } else {
                // The pair's first value is false; showCachedChannels reads only the list.
                Pair<Boolean, List<InfoCustomBean>> cacheChannels = new Pair<Boolean, List<InfoCustomBean>>(false, cacheData);
                showCachedChannels(cacheChannels);
            }
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        // Any other result type is ignored, which leaves isRequesting set.
        if (result instanceof InfoCustomChannelListJson) {
            final InfoCustomChannelListJson channelsJson = (InfoCustomChannelListJson) result;
            // Cleared first so a later loadData can start even if building tabs returns early.
            isRequesting = false;
            // A null data block gives a null A list, which yields no fallback channels below.
            List<InfoCustomChannelListJson.DataBean.ChannelListBean> aChannellist = channelsJson.getData() != null ? channelsJson.getData().getaChannelList() : null;

            // No user name is passed; the sync works from the server A list.
            String localChannels = null;
            Pair<Boolean, List<InfoCustomBean>> netChannels = InfoChannelManager.syncChannels(localChannels, aChannellist);

            List<InfoCustomChannelListJson.DataBean.ChannelListBean> bChannellist = channelsJson.getData() != null ? channelsJson.getData().getbChannelList() : null;
            // The B list is handed to InfoChannelManager only; it does not feed the tabs built
            // here.
            InfoChannelManager.updateChannelList(bChannellist);


            //已关注的展示
            List<InfoCustomBean> addList = new ArrayList<>();
            // Keeps only channels marked isAttention, in their current order.
            if (!netChannels.second.isEmpty()) {
                for (InfoCustomBean channel : netChannels.second) {
                    if (channel.isAttention) {
                        addList.add(channel);
                    }
                }
            }
            // The pair's own list is emptied and refilled so it holds only the followed channels.
            netChannels.second.clear();
            netChannels.second.addAll(addList);
            // When nothing is followed, every A-list channel is shown instead, each converted with
            // its list position as the order argument and sorted by InfoCustomBean's natural
            // order.
            if (netChannels.second.isEmpty()) {
                //自动订阅 只显示A频道
                CloudytraceStatisticsProcessor.setCustomData("info", "com_pp_sports_homefragment", addList, true, true);
                List<InfoCustomBean> newList = new ArrayList<>();
                // A null A list gives a count of 0, so the list stays empty and showNetChannels
                // changes nothing.
                int aChannelCount = aChannellist == null ? 0 : aChannellist.size();
                for (int position = 0; position < aChannelCount; position++) {
                    InfoCustomBean bean = new InfoCustomBean();
                    bean.transform(aChannellist.get(position), "", false, position, true);
                    newList.add(bean);
                }
                Collections.sort(newList);
                netChannels.second.addAll(newList);
            }
            showNetChannels(netChannels);
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        // Volley errors share the same display path as having no network.
        showNetError();
    }

    public void showNetError() {
        isRequesting = false;
        loadingView.setVisibility(View.GONE);
        // The error view only replaces an empty screen; if tabs are already shown, a failed
        // refresh leaves them visible.
        if (channelBeans.size() == 0) {
            setTopBarVisibility(View.GONE);
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    private void showNetChannels(Pair<Boolean, List<InfoCustomBean>> netChannels) {
        // A null or empty list leaves the current tabs untouched.
        if (netChannels.second != null && netChannels.second.size() > 0) {
            Collections.sort(netChannels.second);
            List<InfoCustomBean> filterNetChannels = filterChannels(netChannels.second);
            // Returns when the filter removes every channel, so the old tabs stay.
            if (filterNetChannels.isEmpty()) {
                return;
            }
            // The stored "home_tab_new" flag keeps the new marker visible until the add button is
            // clicked.
            if (SpUtils.getBoolean("home_tab_new")) {
                addNewView.setVisibility(View.VISIBLE);
            }
            setTopBarVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            channelBeans.clear();
            List<InfoCustomBean> channellist = new ArrayList<>();
            // The first filtered channel always goes first. Of the rest, subjectType 3 is dropped,
            // and pinned channels (topFlag 1, topFlagEdit 0) come before the others, each group
            // keeping its sorted order. Sorted [A, B pinned, C, D subject 3, E pinned] becomes [A,
            // B, E, C].
            channelBeans.add(0, filterNetChannels.get(0));//先添加第一个频道
            for (int i = 1; i < filterNetChannels.size(); i++) {
                if (filterNetChannels.get(i).subjectType != 3) {
                    if (filterNetChannels.get(i).topFlag == 1 && filterNetChannels.get(i).topFlagEdit == 0) {
                        channelBeans.add(filterNetChannels.get(i));
                    } else {
                        channellist.add(filterNetChannels.get(i));
                    }
                }
            }

            channelBeans.addAll(channellist);

            // After grouping, a channelType 1 channel is moved or added to the front, so it can
            // displace the channel placed first above.
            pinTypeOneChannelFirst(channelBeans);

            // Read after pinning, so it names the channel actually in tab 0.
            firstChannelId = channelBeans.get(0).channelId;
            // Only the first load takes the head channel; later loads keep the user's selection.
            if (selectedChannelId == 0) {
                selectedChannelId = firstChannelId;
            }
            buildFragments();
            setupAdapter();
        }
    }

    /**
     * Finds the first channelType 1 entry. If it is already at index 0, nothing changes; otherwise
     * it moves to the front, so [X type 0, Y type 1, Z type 2] becomes [Y, X, Z]. With none in the
     * list, ChannelDao supplies one, which is inserted only if it really has type 1, growing the
     * list by one.
     */
    private void pinTypeOneChannelFirst(List<InfoCustomBean> channels) {
        InfoCustomBean one = null;

        for (int i = 0; i < channels.size(); i++) {
            InfoCustomBean channel = channels.get(i);
            if (channel.channelType == 1) {
                one = channel;
                if (i == 0) {
                    return;
                } else {
                    break;
                }
            }
        }

        if (one != null) {
            channels.remove(one);
            channels.add(0, one);
        } else {
            one = ChannelDao.getInstance().queryChannelTypeOne();
            if (one != null && one.channelType == 1) {
                channels.add(0, one);
            }
        }
    }


    /**
     * Unlike the network path, every non-subject-3 channel of type 1 is lifted to the front before
     * grouping, and the first channel gets no special place.
     */
    private void showCachedChannels(Pair<Boolean, List<InfoCustomBean>> localChannels) {
        if (isAdded()) {
            isRequesting = false;
            loadingView.setVisibility(View.GONE);
            if (localChannels.second != null && localChannels.second.size() > 0) {
                // Sorted in place, so the cached list's order changes too.
                Collections.sort(localChannels.second);
                List<InfoCustomBean> filterNetChannels = filterChannels(localChannels.second);
                if (filterNetChannels.isEmpty()) {
                    return;
                }
                channelBeans.clear();
                List<InfoCustomBean> channellist = new ArrayList<>();
                // Removing entry i shifts the next one into slot i, so i-- makes the loop examine
                // it instead of skipping it.
                for (int i = 0; i < filterNetChannels.size(); i++) {
                    if (filterNetChannels.get(i).subjectType != 3
                            && filterNetChannels.get(i).channelType == 1) {
                        channelBeans.add(filterNetChannels.get(i));
                        filterNetChannels.remove(i);
                        i--;
                    }
                }

                // The remaining channels follow the same rule as the network path: pinned ones
                // first, then the rest, with subjectType 3 dropped.
                for (int i = 0; i < filterNetChannels.size(); i++) {
                    if (filterNetChannels.get(i).subjectType != 3) {
                        if (filterNetChannels.get(i).topFlag == 1 && filterNetChannels.get(i).topFlagEdit == 0) {
                            channelBeans.add(filterNetChannels.get(i));
                        } else {
                            channellist.add(filterNetChannels.get(i));
                        }
                    }
                }

                channelBeans.addAll(channellist);

                pinTypeOneChannelFirst(channelBeans);

                firstChannelId = channelBeans.get(0).channelId;
                if (selectedChannelId == 0) {
                    selectedChannelId = firstChannelId;
                    // Unlike showNetChannels, this path also publishes the first selection to
                    // AppConfig.currentChannelId.
                    AppConfig.currentChannelId = String.valueOf(selectedChannelId);
                }
                if (SpUtils.getBoolean("home_tab_new")) {
                    addNewView.setVisibility(View.VISIBLE);
                }
                setTopBarVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                // Tabs and pages are built only once initData has run; before that, only
                // channelBeans and the top-bar views change.
                if (isDataLoading) {
                    buildFragments();
                    setupAdapter();
                }
            }
        }
    }

    /**
     * Keeps channels of types 0 to 4 and drops all others. When
     * AppConfig.shouldHideSpecialChannel() is true, the channel with id 10088 is dropped as well.
     * Returns a new list; the input is left as it was.
     */
    private List<InfoCustomBean> filterChannels(List<InfoCustomBean> sourceChannels) {
        List<InfoCustomBean> resultChannles = new ArrayList<>();
        for (InfoCustomBean channel : sourceChannels) {
            switch (channel.channelType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    if (!AppConfig.shouldHideSpecialChannel()) {
                        resultChannles.add(channel);
                        // continue moves on to the next channel; the break below only leaves the
                        // switch.
                        continue;
                    }

                    if (channel.channelId == 10088) {
                        continue;
                    }

                    resultChannles.add(channel);
                    break;
                default:
                    //do nothing
                    break;
            }
        }
        return resultChannles;
    }

    private void buildFragments() {
        // Applies only to a rebuild where an earlier non-empty page set differs in size from the
        // new channel list; the push settings popup then opens on the host's parent activity if
        // canLoadImage accepts it.
        if (fragments != null && fragments.size() != 0 && fragments.size() != channelBeans.size()) {
            if (getActivity() != null && com.gong.photoPicker.utils.PhotoPickerUtils.canLoadImage(getActivity().getParent())) {
                PushSettingView.show(getActivity().getParent());
            }
        }
        // Pages are always rebuilt from scratch; adapter and tabs are replaced in setupAdapter.
        fragments.clear();
        final int channelSize = channelBeans.size();
        HttpManager.getInstance(getActivity());
        for (int i = 0; i < channelSize; i++) {
            InfoCustomBean bean = channelBeans.get(i);
            addChannelFragment(bean, i);
            // If a channel produces no page, fragments ends up shorter than channelBeans and later
            // pages shift down one slot; onTabSelected and selectTab compare the sizes before
            // trusting an index.
            if (selectedChannelId == bean.channelId) {
                selectedTabIndex = i;
            }
        }
    }

    private void addChannelFragment(InfoCustomBean bean, int i) {
        // Type 0 gives a continuous-refresh page, 1 a hot page, 2 a common or theme page chosen by
        // subjectType, 3 a video page and 4 a web page; other types give none.
        switch (bean.channelType) {
            case 0:
                addContinueRefreshFragment(bean, i);
                break;
            case 1:
                addHotFragment(bean, i);
                break;
            case 2:
                addCommonOrThemeFragment(bean, i);
                break;
            case 3:
                addVideoFragment(bean, i);
                break;
            case 4:
                addWebFragment(bean, i);
                break;
            default:
                break;
        }
    }

    private void addContinueRefreshFragment(InfoCustomBean bean, int i) {
        InfoNewContinueRefreshFrament continueRefreshFragment = InfoNewContinueRefreshFrament.newInstance(String.valueOf
                (bean.channelId), String.valueOf(bean.channelType), bean.channelName, String.valueOf(bean.subjectId), 0);
        // Inserts at i, or appends when i is past the end after earlier skips, so i = 3 with two
        // pages gives index 2.
        int currentIndex = (i > fragments.size()) ? fragments.size() : i;
        fragments.add(currentIndex, continueRefreshFragment);
    }

    /**
     * Set only when a hot channel lands at index 0.
     */
    boolean firstTabIsHot = false;

    private void addHotFragment(InfoCustomBean bean, int i) {
        if (i == 0) {
            firstTabIsHot = true;
        }

        InfoNewHotFragment hotFragment = InfoNewHotFragment.newInstance(String.valueOf(bean.channelId), String
                .valueOf(bean.channelType), bean.channelName, String.valueOf(bean.subjectId), true, true, 0);
        int currentIndex = (i > fragments.size()) ? fragments.size() : i;
        fragments.add(currentIndex, hotFragment);
    }

    private void addCommonOrThemeFragment(InfoCustomBean bean, int i) {
        // subjectType 1, 2 and 5 give a common page and 4 gives a theme page; any other
        // subjectType adds no page.
        switch (bean.subjectType) {
            case 1:
            case 2:
            case 5:
                InfoNewCommonFragment commonFragment = InfoNewCommonFragment.newInstance(String.valueOf(bean.channelId)
                        , String.valueOf(bean.channelType), bean.channelName, String.valueOf(bean.subjectId), 0);
                int currentIndex = (i > fragments.size()) ? fragments.size() : i;
                fragments.add(currentIndex, commonFragment);
                break;
            case 4:
                InfoNewThemeFragment fragment = InfoNewThemeFragment.newInstance(String.valueOf(bean.channelId), String
                        .valueOf(bean.subjectId), 0);
                int index = (i > fragments.size()) ? fragments.size() : i;
                fragments.add(index, fragment);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a strategy page from the channel's id, type, name and subject id, placed by the same
     * clamped-index rule.
     */
    private void addStrategyFragment(InfoCustomBean bean, int i) {
        InfoStrategyFragment commonFragment = InfoStrategyFragment.newInstance(String.valueOf(bean.channelId),
                String.valueOf(bean.channelType), bean.channelName, String.valueOf(bean.subjectId));
        int currentIndex = (i > fragments.size()) ? fragments.size() : i;
        fragments.add(currentIndex, commonFragment);
    }

    private void normalizeJumpUrl(InfoCustomBean bean){
        if (TextUtils.isEmpty(bean.jumpUrl)) {
            bean.jumpUrl = "http://cn.bing.com";
        } else if (!bean.jumpUrl.startsWith("http")) {
            bean.jumpUrl = "http://" + bean.jumpUrl;
        }
    }

    private void addWebFragment(InfoCustomBean bean, int i) {
        // Normalisation writes back into the bean, so the channel keeps the corrected URL.
        normalizeJumpUrl(bean);

        // 添加fragment
        Bundle bundle = new Bundle();
        boolean refresh = true;
        boolean isBack = true;
        // Both options default to true when the parameter is missing. getBooleanQueryParameter
        // treats "false" or "0" as false, and a parse failure leaves both true.
        try {
            Uri uri = Uri.parse(bean.jumpUrl);
            refresh = uri.getBooleanQueryParameter("tmIsShowRefresh", true);
            isBack = uri.getBooleanQueryParameter("tmIsShowBack", true);
        } catch (Exception e) {
        }
        bundle.putBoolean("webview_refresh", refresh);
        bundle.putBoolean("TOP_BAR", false);
        bundle.putString("webview_url", bean.jumpUrl);

        // The floating back button needs tmIsShowBack to allow it and a channel id other than
        // 9997.
        boolean isSuspensionBack = isBack && bean.channelId != 9997;
        bundle.putBoolean("SUSPENSION_BACK", isSuspensionBack);
        bundle.putString("channel_id", bean.channelId+"");
        InfoUniformWebFragment commonFragment = InfoUniformWebFragment.newInstance(bundle);
        // The URL goes in the bundle and is also set directly before the page initialises.
        commonFragment.setUrlBeforeInit(bean.jumpUrl);
        int currentIndex = (i > fragments.size()) ? fragments.size() : i;
        fragments.add(currentIndex, commonFragment);
    }

    private void addBlankFragment(InfoCustomBean bean, int i) {
    }

    private void addSpareFragment(InfoCustomBean bean, int i) {
    }

    private void addVideoFragment(InfoCustomBean bean, int i) {
        // The result of newInstance is cast to VideoFragment, which onTabSelected later checks
        // for.
        VideoFragment videoFragment = (VideoFragment) VideoFragment.newInstance(String.valueOf(bean.channelId));
        int currentIndex = (i > fragments.size()) ? fragments.size() : i;
        fragments.add(currentIndex, videoFragment);
    }

    private void setupAdapter() {
        // Needs an attached fragment and at least one page; otherwise the previous adapter, if
        // any, stays.
        if (isAdded() && fragments.size() > 0) {
            pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // The current item is set before being read back, so currentFragment matches the page
            // actually shown.
            viewPager.setCurrentItem(selectedTabIndex);
            if (!fragments.isEmpty()) {
                // currentFragment is set to the page the pager now shows.
                // onPageSelected updates it when the page changes.
                currentFragment = fragments.get(viewPager.getCurrentItem());
            }
            // Changing the adapter regenerates the tabs, so custom tab views must be applied
            // afterwards.
            setupTabs();
        }
    }

    private void setupTabs() {
        for (int i = 0; i < channelBeans.size(); i++) {
            // getTabAt returns null past the tab count, so channels without a page get no tab
            // view.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                setupTabItem(i, tab);
            }
        }
    }

    /**
     * Builds the custom view for tab i: title, skin colors, the last tab's right margin and mark
     * badges, then applies the selected style if it matches selectedChannelId.
     */
    private void setupTabItem(int i, TabLayout.Tab tab) {
        InfoCustomBean bean = channelBeans.get(i);
        View view = null;
        if (getContext() != null) {
            // Falls back to the application context when the fragment has no context.
            view = LayoutInflater.from(getContext()).inflate(R.layout.info_tab, null);
        } else {
            view = LayoutInflater.from(InfoaApplication.getAppContext()).inflate(R.layout.info_tab, null);
        }

        TextView title = view.findViewById(R.id.tab_title);
        // With skin type 1, unselected titles use the skin color; an empty value gives 40% white,
        // and a malformed value keeps the layout's color.
        if (StartupConfig.getSkinType() == 1) {
            StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
            if (null != startupEntity && startupEntity.uiSkin != null && startupEntity.uiSkin.topTitleColor != null) {
                String unSelectColor = startupEntity.uiSkin.topTitleColor.unselectColor;
                if (TextUtils.isEmpty(unSelectColor)) {
                    title.setTextColor(Color.parseColor("#66FFFFFF"));
                } else {
                    try {
                        title.setTextColor(Color.parseColor(unSelectColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        title.setText(channelBeans.get(i).channelName);
        // Only the last tab gets the right margin: on its mark badge when the channel has a mark,
        // otherwise on the title. It is 20dp with skin type 1 and an image, and 64dp in every
        // other case.
        if (channelBeans.size() - 1 == i) {
            if (!TextUtils.isEmpty(bean.mark)) {
                TextView lastFlagText = view.findViewById(R.id.newFlag);
                lastFlagText.setText(bean.mark);
                lastFlagText.setVisibility(View.VISIBLE);
                if (topBarBackground != null) {
                    if (topBarSkinType == 1) {
                        ((RelativeLayout.LayoutParams) lastFlagText.getLayoutParams()).rightMargin = DensityUtils.dip2px
                                (20);
                    } else {
                        ((RelativeLayout.LayoutParams) lastFlagText.getLayoutParams()).rightMargin = DensityUtils.dip2px
                                (64);
                    }
                } else {
                    ((RelativeLayout.LayoutParams) lastFlagText.getLayoutParams()).rightMargin = DensityUtils.dip2px(64);
                }
            } else {
                if (topBarBackground != null) {
                    if (topBarSkinType == 1) {
                        ((RelativeLayout.LayoutParams) title.getLayoutParams()).rightMargin = DensityUtils.dip2px(20);
                    } else {
                        ((RelativeLayout.LayoutParams) title.getLayoutParams()).rightMargin = DensityUtils.dip2px(64);
                    }
                } else {
                    ((RelativeLayout.LayoutParams) title.getLayoutParams()).rightMargin = DensityUtils.dip2px(64);
                }
            }
        }
        // The tag holds the channel id, not the position.
        tab.setTag(bean.channelId);
        tab.setCustomView(view);
        // A tab also shows the previous channel's mark in its own previous_newFlag view.
        if (i > 0) {
            InfoCustomBean previousBean = channelBeans.get(i - 1);
            if (previousBean != null && !TextUtils.isEmpty(previousBean.mark)) {
                TextView lastFlagText = view.findViewById(R.id.previous_newFlag);
                lastFlagText.setText(previousBean.mark);
                lastFlagText.setVisibility(View.VISIBLE);
            }
        }

        // Freshly inflated tabs start unstyled, so the tab for selectedChannelId is set to the
        // selected look here.
        if (bean.channelId == selectedChannelId) {
            updateTabStyle(tab, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Fast repeat clicks are dropped so FollowActivity is not started twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.live_tab_right_layout) {
            Analytics.sendClickByUpi("10000002", "资讯模块-首页", getActivity());
            SpUtils.putBoolean("home_tab_new", false);
            addNewView.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), FollowActivity.class);
            intent.putExtra("FollowActivity.EXTRA_FOLLOW_TYPE", 2);
            // The request is started on the host activity with 99, the REQUEST_FOLLOW value
            // checked in onActivityResult.
            AppConfig.hostActivity.startActivityForResult(intent, 99);
        } else if (view.getId() == R.id.no_data_btn) {
            // The retry button reloads whether the data came from cache or the network before.
            loadData(true);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("tag_info_tab_change")
    })
    public void selectTab(String channelId) {
        // Ignored until an adapter exists whose page count equals channelBeans; otherwise position
        // i could point to a different channel's page.
        if (!isAdded() || channelId == null || fragments == null || ListUtils.isEmpty(channelBeans) || pagerAdapter ==
                null || pagerAdapter.getCount() != channelBeans.size()) {
            return;
        }
        for (int i = 0; i < channelBeans.size(); i++) {
            if (channelBeans.get(i) == null) {
                continue;
            }
            if (channelId.equals(String.valueOf(channelBeans.get(i).channelId))) {
                // Changing the page fires onPageSelected and the tab listener, which update
                // selection state; an unmatched id changes nothing.
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Selected tabs get 20 sp bold text and record their position in currentTabIndex; unselected
     * tabs get 16 sp normal text.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? SELECTED_TEXT_SIZE : 16);
        textView.setTypeface(selected ? BOLD_TYPEFACE : NORMAL_TYPEFACE);
        if (selected) {
            currentTabIndex = tab.getPosition();
        }

        if (StartupConfig.getSkinType() == 1) {
            StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
            if (null != startupEntity && startupEntity.uiSkin != null && startupEntity.uiSkin.topTitleColor != null) {
                String selectColor = startupEntity.uiSkin.topTitleColor.selectedColor;
                String unSelectColor = startupEntity.uiSkin.topTitleColor.unselectColor;
                // Both skin colors must be present to be used; otherwise white and 40% white are
                // used, and a malformed color falls back to the same pair.
                if (TextUtils.isEmpty(selectColor) || TextUtils.isEmpty(unSelectColor)) {
                    if (selected) {
                        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        textView.setTextColor(Color.parseColor("#66FFFFFF"));
                    }
                } else {
                    try {
                        if (selected) {
                            textView.setTextColor(Color.parseColor(selectColor));
                        } else {
                            textView.setTextColor(Color.parseColor(unSelectColor));
                        }
                    } catch (IllegalArgumentException e) {
                        if (selected) {
                            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                        } else {
                            textView.setTextColor(Color.parseColor("#66FFFFFF"));
                        }
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from the follow screen always hides the new marker; only RESULT_OK reloads the
        // channels.
        if (requestCode == REQUEST_FOLLOW) {
            if (addNewView != null) {
                addNewView.setVisibility(View.GONE);
            }
            if (resultCode == Activity.RESULT_OK) {
                // Cleared so loadData is not blocked by an earlier request that never finished.
                isRequesting = false;
                SpUtils.putBoolean("home_tab_new", false);
                SpUtils.putBoolean("inlogo_world_cup_anim", true);
                loadData(false);

            }
        }

        // Every result, including this one, is also passed to the page being shown.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Styles the tab first, then records its channel as selectedChannelId and in
        // AppConfig.currentChannelId, and sends a click event.
        updateTabStyle(tab, true);
        int index = tab.getPosition();
        if (channelBeans.size() > index && channelBeans.get(index) != null) {
            selectedChannelId = channelBeans.get(index).channelId;
            AppConfig.currentChannelId = String.valueOf(selectedChannelId);
            String id = String.valueOf(selectedChannelId);
            if (!TextUtils.isEmpty(id)) {
                Analytics.sendClickByVdid("10000001", "资讯模块-首页", id, getActivity());
            }
            // With a size mismatch the index may point at another channel's page, so the video
            // check is skipped.
            if (fragments.size() != channelBeans.size()) {
                return;
            }
            Fragment fragment = fragments.get(index);
            // Posts a refresh event on RxBus when the chosen page is a VideoFragment.
            if (null != fragment && fragment instanceof VideoFragment) {
                VideoRefreshBean videoRefreshBean = new VideoRefreshBean();
                videoRefreshBean.isReferesh = true;
                RxBus.get().post(videoRefreshBean);
            }
        }
        // Autoplay is paused on every tab change, including out-of-range indexes.
        InfoAutoPlayerManager.getInstance().onPause();
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tells the new page it is selected and every other BaseFragment page that it is not.
        if (position >= 0 && position < fragments.size()) {
            currentFragment = fragments.get(position);
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onFragmentSelected(true);
            }
        }

        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof BaseFragment) {
                if (currentFragment != fragment) {
                    ((BaseFragment) fragment).onFragmentSelected(false);
                }
            }
        }
        // The stored "inlogo_world_cup_anim" flag is true only while the first page is shown.
        if (position == 0) {
            SpUtils.putBoolean("inlogo_world_cup_anim", true);
        } else {
            SpUtils.putBoolean("inlogo_world_cup_anim", false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("tag_main_tab_switch")
    })
    public void onTabSwitch(TabIndexEntity position) {
        LogUtils.info("HomeFragment", "Tab switch tabPosition = " + position.tabIndex);
        // Shares currentTabIndex with updateTabStyle, so whichever ran last decides whether
        // uiChanged may autoplay.
        currentTabIndex = position.tabIndex;
    }

    /**
     * 更新播放器状态/播放(停止）
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("event_ui_show_for_itemview")
    })
    public void uiChanged(com.mivaro.sports.modulepublic.event.UiShowEvent uiEvent) {
        // Hidden events are ignored. One fixed id pauses the player; any other id resumes playback
        // on the first added page whose category id matches, and only while currentTabIndex is 0.
        if (uiEvent.isShow) {
            if (TextUtils.equals(uiEvent.id, "2147483647")) {
                //暂停播放
                InfoAutoPlayerManager.getInstance().onPause();
            } else { //自动播放
                for (Fragment frag : fragments) {
                    // Pages not yet added to a fragment manager are skipped.
                    if (!frag.isAdded())
                        continue;
                    if (frag instanceof InfoNewHotFragment) {
                        InfoNewHotFragment f = (InfoNewHotFragment) frag;
                        if (TextUtils.equals(uiEvent.id, f.getCategoryId()) && currentTabIndex == 0) {
                            f.selectFragment();
                            return;
                        }
                    } else if (frag instanceof InfoNewCommonFragment) {
                        InfoNewCommonFragment f = (InfoNewCommonFragment) frag;
                        if (TextUtils.equals(uiEvent.id, f.getCategoryId()) && currentTabIndex == 0) {
                            f.selectFragment();
                            return;
                        }
                    } else if (frag instanceof InfoVideoFragment) {
                        InfoVideoFragment f = (InfoVideoFragment) frag;
                        if (TextUtils.equals(uiEvent.id, f.getCategoryId()) && currentTabIndex == 0) {
                            f.checkResuming();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null unless StartupConfig has an icon directory; otherwise it loads the
     * "bg_titlebar" image, which may also come back null.
     */
    public BitmapDrawable loadTopBarBackground() {
        BitmapDrawable httpUrlBitmap = null;
        if (StartupConfig.hasIconDir()) {
            String httpUrl = StartupConfig.getIconPath("bg_titlebar");
            httpUrlBitmap = BitmapFileUtil.loadDrawable(getActivity(), httpUrl);
        }
        return httpUrlBitmap;
    }

    /**
     * Shows or hides the tab frame and pager together; the error view is handled by the callers.
     */
    private void setTopBarVisibility(int visibility) {
        if (contentView != null) {
            contentView.findViewById(R.id.fl_top_tab).setVisibility(visibility);
            contentView.findViewById(R.id.view_pager).setVisibility(visibility);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Marks every page unselected while the home screen is paused.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onFragmentSelected(false);
            }
        }
    }


    @Override
    protected void onFragmentResume(boolean visible, boolean newCreateView) {
        super.onFragmentResume(visible, newCreateView);
        // Publishes the selection again, since other screens may have changed
        // AppConfig.currentChannelId.
        AppConfig.currentChannelId = String.valueOf(selectedChannelId);
        // The size check keeps getCurrentItem in range; only a hot page gets the resume call
        // directly.
        if (fragments != null && viewPager != null && fragments.size() > viewPager.getCurrentItem() && fragments.get
                (viewPager.getCurrentItem()) instanceof InfoNewHotFragment) {
            ((InfoNewHotFragment) fragments.get(viewPager.getCurrentItem())).onFragmentResume(visible, newCreateView);
        }
        // Then marks currentFragment selected again; the loop stops at the first match.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof BaseFragment) {
                if (currentFragment == fragment) {
                    ((BaseFragment) fragment).onFragmentSelected(true);
                    break;
                }
            }
        }
    }
}
