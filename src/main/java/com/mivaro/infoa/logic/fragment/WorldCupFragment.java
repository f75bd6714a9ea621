/*
 * Builds a tabbed channel screen: channel records are read from the local channel store, filtered
 * by channel type, and turned into one child page per channel inside a ViewPager bound to a
 * TabLayout. The pages are created per channel and funnelled through a main-thread Handler into an
 * ordered slot array, and the pager is set up only once every slot holds a page. Tab selection,
 * page selection and RxBus events then keep the shared selection state in step: the selected
 * channel id, the current position, the tab index and the page that receives activity results.
 * Fragments are built only after initData has run, and bus events only arrive between initView's
 * registration and onDestroyView's unregistration. A floating logo slides half out or back in on
 * scroll events, and tapping it posts a switch event.
 */
package com.mivaro.infoa.logic.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.fragment.RemoteFragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pp.sports.utils.SpUtils;
import com.pp.sports.utils.ViewPagerUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.AnimatorStartListener;
import com.mivaro.infoa.common.BitmapFileUtil;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.infoa.entity.ChangeBChannelBean;
import com.mivaro.infoa.entity.VideoRefreshBean;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_detail.fragment.InfoUniformWebFragment;
import com.mivaro.infoa.info_home.fragment.InfoNewColdFragment;
import com.mivaro.infoa.info_home.fragment.InfoNewThemeFragment;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.adapter.HomeViewPagerAdapter;
import com.mivaro.infoa.ui.fragment.InfoVideoFragment;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.InfoChangeBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.bean.TabIndexEntity;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.widget.LoadingView;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the pager's tab and page listener, as the refresh button's click handler, and as an
 * Atlas remote endpoint whose remote calls all return null.
 */
public class WorldCupFragment extends com.mivaro.infoa.logic.fragment.BaseFragment implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, IRemote, View.OnClickListener {
    /**
     * Created anew in setupViewPager each time a complete fragment list is published.
     */
    private HomeViewPagerAdapter mAdapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Filtered channels in tab order; index i here matches tab i, page i and mFragmentList slot i.
     */
    private ArrayList<InfoCustomBean> mCategoryList = new ArrayList<InfoCustomBean>();
    /**
     * Final so the adapter keeps the same list instance; it is cleared and refilled rather than
     * replaced.
     */
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Guards loadData against re-entry; cleared when the category result or a failure arrives.
     */
    private boolean mIsDataLoading = false;
    private LoadingView mLoadingView;
    private NoDataView mNoDataView;
    /**
     * Channel id of the first filtered channel; it becomes the default selection when none has
     * been chosen yet.
     */
    private int mHotCategoryId;
    /** 用户选择的类目id */
    private int mSelectedCategoryId;
    /** 用户选择的类目id在列表中的位置 */
    private int mCurrentPosition;
    /** 标示是否已准备好加载数据 */
    private boolean mPreparedLoadLazyView;
    /** 根视图 */
    private View mRootView;
    /**
     * Set when a channel switch arrives before any categories are loaded, so setupViewPager can
     * select that channel later.
     */
    private boolean isToType = false;

    /**
     * Tracks whether the logo is slid out; it flips when an animation starts, so repeated scroll
     * events during an animation do not start a second one.
     */
    private boolean isLogoHide;
    /**
     * Channel id and channel type requested by routerBChannel; both must match for a tab to be
     * chosen.
     */
    private int toBChannelId;
    private int toChannelType;

    private RelativeLayout relativeLayout;
    private BitmapDrawable titleBg;
    /**
     * True when the startup config has an image directory; this switches to the new-skin title
     * background and transparent tab views.
     */
    private boolean mBHasNewSkin;
    private ImageView imageOutlogo;
    /**
     * Written both by updateTabState on selection and by the main-tab switch event; uiChanged
     * compares it with the selected tab position.
     */
    private int currTabIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps fragment creation disabled until initData marks the fragment ready.
        mPreparedLoadLazyView = false;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_worldcup_tab;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView(View inflatedView) {
        // Read before the views are bound, because both the title background branch below and
        // configureTabView depend on it.
        mBHasNewSkin = StartupConfig.hasImageDir();
        mRootView = inflatedView;

        imageOutlogo = (ImageView) inflatedView.findViewById(R.id.image_outlogo);
        mLoadingView = (LoadingView) inflatedView.findViewById(R.id.loadingView);
        mLoadingView.setTitle(getString(R.string.loading));
        mViewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) inflatedView.findViewById(R.id.tab_layout);
        if(titleBg != null) {
            relativeLayout = (RelativeLayout) mRootView.findViewById(R.id.top_tab);
            relativeLayout.setBackgroundDrawable(titleBg);
        }
        mNoDataView = (NoDataView) inflatedView.findViewById(R.id.view_no_data);
        // The no-data view's refresh button routes to onClick, which reloads the categories.
        mNoDataView.getRefrushBtn().setOnClickListener(this);

        // Tabs take their entries from the pager adapter; configureTabView later replaces each
        // tab's view with a custom one.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(this);
        ViewPagerUtils.setup(mViewPager);

        // Registration must come before any bus event is expected; onDestroyView unregisters.
        RxBus.get().register(this);

        imageOutlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到B面
                SpUtils.putBoolean("inlogo_world_cup_anim", true);
                InfoChangeBean gotoBEntity = new InfoChangeBean();
                gotoBEntity.isChange = true;
                gotoBEntity.type = 1;
                RxBus.get().post(gotoBEntity);
                Analytics.sendClickByUpi("10000205", "资讯模块-B面", getActivity());
            }
        });

        if (mBHasNewSkin) {
            applyNewSkinTitleBackground();
        } else {
            applySkinTitleBackground();
        }
    }

    /**
     * Old-style skin: the title bar background comes from the icon directory, and nothing changes
     * when no drawable loads.
     */
    private void applySkinTitleBackground(){
        BitmapDrawable bitmapDrawable = getSkinTitleBg();
        if(bitmapDrawable != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mRootView.findViewById(R.id.top_tab).setBackground(bitmapDrawable);
            }else {
                mRootView.findViewById(R.id.top_tab).setBackgroundDrawable(bitmapDrawable);
            }
        }
    }

    /**
     * Returns null when the icon directory is absent; it may also return whatever loadDrawable
     * yields for a missing file.
     */
    public BitmapDrawable getSkinTitleBg() {
        if (StartupConfig.hasIconDir()) {
            String bg_titlebar = StartupConfig.getIconPath("bg_titlebar");
            BitmapDrawable titleBackgroundDrawable = BitmapFileUtil.loadDrawable(getActivity(), bg_titlebar);
            return titleBackgroundDrawable;
        }
        return null;
    }

    /**
     * 修改顶部导航条背景
     */
    private void applyNewSkinTitleBackground() {
        // Unlike the old skin path, this also makes the pager background transparent so the skin
        // image shows through.
        String bg_titlebar = StartupConfig.getImagePath("bg_titlebar");
        BitmapDrawable titleBackgroundDrawable = BitmapFileUtil.loadDrawable(getActivity(), bg_titlebar);
        if (titleBackgroundDrawable != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mRootView.findViewById(R.id.top_tab).setBackground(titleBackgroundDrawable);
            }else {
                mRootView.findViewById(R.id.top_tab).setBackgroundDrawable(titleBackgroundDrawable);
            }
            mRootView.findViewById(R.id.view_pager).setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    protected void initData() {
        // Only after this point can onCategoryListLoaded build the child fragments.
        mPreparedLoadLazyView = true;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so handlers stop receiving events once the
        // view is gone.
        RxBus.get().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden) {
            // Pauses first, then lets the base class handle the visibility change.
            InfoAutoPlayerManager.getInstance().onPause();//fragment隐藏时停止播放
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 加载类目数据
     */
    private void loadData(boolean isAutoRefresh) {
        // Reset on every call, even when a load is already in progress and nothing else happens.
        mHotCategoryId = 0;
        if (!mIsDataLoading) {
            mIsDataLoading = true;
            mLoadingView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            requestCategoryList();
            Log.e("fsfsfsfsfsf","loadData: " + mFragmentList.size());
        }
    }

    /**
     * Reads the store synchronously on the calling thread and passes the result straight on; the
     * Boolean in the pair is not read downstream.
     */
    private void requestCategoryList() {
        if(isAdded()) {
            List<InfoCustomBean> infoCustomBeen = ChannelDao.getInstance().queryCategoryOneChannels();
            onCategoryListLoaded(new Pair<Boolean, List<InfoCustomBean>>(false, infoCustomBeen));
        }
    }

    @Override
    public void resolveResultData(IResult result) {

    }

    @Override
    public void onRequestError(VolleyError error) {
        onFailed();
    }

    /**
     * The error view is shown only when no categories are held yet; an existing tab set stays
     * visible after a failure.
     */
    public void onFailed() {
        mIsDataLoading = false;
        mLoadingView.setVisibility(View.GONE);
        if(mCategoryList.size() == 0) {
            setTopViewsVisibility(View.GONE);
            mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 成功获取到类目信息
     */
    private void onCategoryListLoaded(Pair<Boolean, List<InfoCustomBean>> pair) {
        if(isAdded()) {
            mIsDataLoading = false;
            mLoadingView.setVisibility(View.GONE);
            // Only the first non-empty result is used: while mCategoryList already holds entries,
            // later loads change nothing. For example, channels 11 and 12 with no prior selection
            // make 11 the hot and selected id, and set AppConfig.selectedChannelId to "11".
            if (!InfoCommonUtil.isNotEmptyCollection(mCategoryList) && pair.second != null &&
                    pair.second.size() > 0) {
                mCategoryList.clear();
                mCategoryList.addAll(filterCategories(pair.second));
                // When filtering leaves nothing, the views keep their current visibility and no
                // fragments are built.
                if (!mCategoryList.isEmpty()) {
                    mHotCategoryId = mCategoryList.get(0).channelId;
                    if (mSelectedCategoryId == 0) {
                        mSelectedCategoryId = mHotCategoryId;
                        AppConfig.selectedChannelId = String.valueOf(mSelectedCategoryId);
                    }
                    setTopViewsVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    // Fragment creation is skipped until initData has run; in that case the list
                    // is filled but the pager stays empty.
                    if (mPreparedLoadLazyView)
                        createCategoryFragments();
                }
            }
        }
    }

    /**
     * 过滤类目
     */
    private List<InfoCustomBean> filterCategories(List<InfoCustomBean> infoCustomBeans) {
        List<InfoCustomBean> categoryList = new ArrayList<InfoCustomBean>();
        for (InfoCustomBean bean : infoCustomBeans) {
            switch (bean.channelType) {
                case 2:
                case 3:
                case 4:
                case 7:
                case 6:
                    categoryList.add(bean);
                    break;
                default:
                    break;
            }
        }
        return categoryList;
    }

    private void createCategoryFragments() {
        // Cleared here and refilled only when the handler sees every slot filled, so the pager
        // never sees a partial list.
        mFragmentList.clear();
        int totalCount = mCategoryList.size();
        // One slot per channel; pages can arrive out of order, so each is stored by its index.
        fragOrdersList = new Fragment[totalCount];
        HttpManager.getInstance(getActivity());
        for (int i = 0; i < totalCount; i++) {
            InfoCustomBean bean = mCategoryList.get(i);
            addCategoryFragment(bean, i);
            // If no channel matches the selected id, mCurrentPosition keeps its previous value.
            if (mSelectedCategoryId == bean.channelId)
                mCurrentPosition = i;
        }
    }

    private void addCategoryFragment(InfoCustomBean bean, int index) {
        // Each case ends in sendFragmentMessage with the same index, including the remote case,
        // whose message is sent later from its callback.
        switch (bean.channelType) {
            case 2:
                addSubjectFragment(bean, index);
                break;
            case 3:
                addVideoFragment(bean, index);
                break;
            case 4:
                addWebFragment(bean, index);
                break;
            case 6 :
                addLiveCompetitionFragment(bean, index);
                break;
            case 7 :
                addDataFragment(bean, index);
                break;
            default:
                break;
        }
    }

    /**
     * Both ids are passed as strings; a null matchId becomes the text "null".
     */
    private void addDataFragment(InfoCustomBean bean, int index) {
        sendFragmentMessage(index, InfoDataFragment.newInstance(String.valueOf(bean.matchId), String.valueOf(bean.channelId)));
    }

    private void addLiveCompetitionFragment(final InfoCustomBean bean, final int index) {
        // Requests the page from a remote bundle by intent action; the callback arrives later, so
        // this slot is usually the last to fill.
        Intent intent = new Intent("atlas.fragment.intent.action.LIVE_COMPETITION_FRAGMENT");
        RemoteFactory.requestRemote(RemoteFragment.class, this.getActivity(), intent, new RemoteFactory.OnRemoteStateListener<RemoteFragment>() {
            public void onRemotePrepared(RemoteFragment remoteFragment) {
                Bundle bundle = new Bundle();
                bundle.putString("competitionId", bean.matchId);
                // Hands over the match id through the remote "init" call before the page is queued
                // into its slot.
                remoteFragment.call("init", bundle, null);
                sendFragmentMessage(index, remoteFragment);
            }

            // On failure, a log line is written and an empty page fills the slot for this index,
            // so the full fragment list is still published.
            public void onFailed(String msg) {
                Log.e("WorldCupFragment", "Remote Fragment onFailed " + msg);
                sendFragmentMessage(index, new Fragment());
            }
        });
    }

    private void addSubjectFragment(InfoCustomBean category, int index) {
        // Subject types 1, 2 and 5 use the cold-list page, where only index 0 is flagged as first;
        // type 4 uses the theme page, and any other type gets an empty page so its slot still
        // fills.
        switch (category.subjectType) {
            case 1:
            case 2:
            case 5:
                boolean isFirst = index == 0;
                sendFragmentMessage(index, InfoNewColdFragment.newInstance(String.valueOf(category.channelId), String.valueOf
                        (category.channelType), category.channelName, isFirst, null, String.valueOf(category.subjectId), 1));
                break;
            case 4:
                sendFragmentMessage(index, InfoNewThemeFragment.newInstance(String.valueOf(category.channelId), String.valueOf(category.subjectId), 1));
                break;
            default:
                sendFragmentMessage(index, new Fragment());
                break;
        }
    }

    private void normalizeJumpUrl(InfoCustomBean category) {
        if (TextUtils.isEmpty(category.jumpUrl)) {
            category.jumpUrl = "http://cn.bing.com";
        } else if (!category.jumpUrl.startsWith("http")) {
            category.jumpUrl = "http://" + category.jumpUrl;
        }
    }

    private void addWebFragment(InfoCustomBean category, int index) {
        normalizeJumpUrl(category);
        Bundle args = new Bundle();
        args.putBoolean("TOP_BAR", false);
        args.putBoolean("webview_refresh", true);
        args.putString("webview_url", category.jumpUrl);
        if(category.channelId == 9997) {
            args.putBoolean("SUSPENSION_BACK", false); //频道9997不展示回退按钮
        } else {
            args.putBoolean("SUSPENSION_BACK", true);
        }
        args.putString("channel_id", category.channelId + "");
        InfoUniformWebFragment fragment = InfoUniformWebFragment.newInstance(args);
        // The normalized URL is given both in the arguments and directly, before the page's own
        // init runs.
        fragment.setUrlBeforeInit(category.jumpUrl);
        sendFragmentMessage(index, fragment);
    }

    private void addVideoFragment(InfoCustomBean category, int index) {
        sendFragmentMessage(index, VideoWCupFragment.newInstance(
                String.valueOf(category.channelId)));
    }

    /**
     * Runs from the handler once all slots are filled; it does nothing if the fragment has been
     * detached by then.
     */
    private void setupViewPager() {
        if(isAdded()) {
            mAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), mFragmentList);
            mViewPager.setAdapter(mAdapter);
            // 首次切换到选择状态
            if (isToType) {
                isToType = false;
                if (mCategoryList != null && !mCategoryList.isEmpty()) {
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        InfoCustomBean channelId = mCategoryList.get(i);
                        if (channelId.channelId == toBChannelId && channelId.channelType == toChannelType) {
                            mCurrentPosition = i;
                            mViewPager.setCurrentItem(mCurrentPosition);
                            break;
                        }
                    }
                }
            } else {
                mViewPager.setCurrentItem(mCurrentPosition);
            }
            // Called after setAdapter, because the tabs exist only once the adapter has populated
            // the TabLayout.
            updateTabViews();
        }
    }

    /**
     * Tabs that do not exist are skipped, so a tab count lower than the category count causes no
     * crash.
     */
    private void updateTabViews() {
        for (int i = 0; i < mCategoryList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                configureTabView(i, tab);
            }
        }
    }

    /**
     * 配置Tab视图
     *
     * @param index 索引
     * @param tab   tab
     */
    private void configureTabView(int index, TabLayout.Tab tab) {
        InfoCustomBean category = mCategoryList.get(index);
        View v = null;
        if (getContext() != null) {
            // Falls back to the application context when the fragment is not attached to a
            // context.
            v = LayoutInflater.from(getContext()).inflate(R.layout.info_tab,
                    null);
        } else {
            v = LayoutInflater.from(InfoaApplication.getAppContext()).inflate(
                    R.layout.info_tab, null);
        }
        if(mBHasNewSkin) {
            v.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        TextView title = (TextView) v.findViewById(R.id.tab_title);
        // The unselected color comes from the live skin when present, else from the startup
        // entity's skin; an empty value uses the default translucent white, and an unparsable
        // value leaves the layout color.
        if (StartupConfig.uiSkin != null) {
            if (StartupConfig.uiSkin.topTitleColor != null) {
                String unselectColor = StartupConfig.uiSkin.topTitleColor.unselectColor;
                if (TextUtils.isEmpty(unselectColor)) {
                    title.setTextColor(Color.parseColor("#66FFFFFF"));
                } else {
                    try {
                        title.setTextColor(Color.parseColor(unselectColor));
                    } catch (IllegalArgumentException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
            if (startupEntity != null && startupEntity.uiSkin != null && startupEntity.uiSkin.topTitleColor != null) {
                String unselectColor = startupEntity.uiSkin.topTitleColor.unselectColor;
                if (TextUtils.isEmpty(unselectColor)) {
                    title.setTextColor(Color.parseColor("#66FFFFFF"));
                } else {
                    try {
                        title.setTextColor(Color.parseColor(unselectColor));
                    } catch (IllegalArgumentException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        title.setText(mCategoryList.get(index).channelName);

        // Only the last tab shows its own mark in the new-flag view.
        if (mCategoryList.size() - 1 == index && !TextUtils.isEmpty(category.mark)) {
            TextView newFlag = (TextView) v.findViewById(R.id.newFlag);
            newFlag.setText(category.mark);
            newFlag.setVisibility(View.VISIBLE);
        }

        // 将对应ChannelId的数据绑定到TAB上
        tab.setTag(category.channelId);
        // The custom view replaces the default tab view, so text size and color are applied later
        // by updateTabState on this view.
        tab.setCustomView(v);

        // Each tab also shows the previous channel's mark, when set, in its previous-flag view.
        if (index > 0) {
            InfoCustomBean previousCategory = mCategoryList.get(index - 1);
            if (previousCategory != null && !TextUtils.isEmpty(previousCategory.mark)) {
                TextView preiousNewFlag = (TextView) v.findViewById(R.id.previous_newFlag);
                preiousNewFlag.setText(previousCategory.mark);
                preiousNewFlag.setVisibility(View.VISIBLE);
            }
        }

        // The selection listener may have fired before the custom view existed, when
        // updateTabState returned early, so the selected style is applied here.
        if (category.channelId == mSelectedCategoryId) {
            updateTabState(tab, true);
        }
    }


    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped; only the no-data refresh button triggers a reload.
        if(!ClickUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.no_data_btn:
                    loadData(true);
                    break;
            }
        }
    }

    /**
     * 更新
     *
     * @param tab      Tab
     * @param selected 是否选中
     */
    private void updateTabState(TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null)
            return;
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        if (selected) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            currTabIndex = tab.getPosition();
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        if (StartupConfig.uiSkin != null) {
            if (StartupConfig.uiSkin.topTitleColor != null) {
                String selectedColor = StartupConfig.uiSkin.topTitleColor.selectedColor;
                String unselectColor = StartupConfig.uiSkin.topTitleColor.unselectColor;
                if (TextUtils.isEmpty(selectedColor) || TextUtils.isEmpty(unselectColor)) {
                    if (selected) {
                        title.setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        title.setTextColor(Color.parseColor("#66FFFFFF"));
                    }
                } else {
                    try {
                        if (selected) {
                            title.setTextColor(Color.parseColor(selectedColor));
                        } else {
                            title.setTextColor(Color.parseColor(unselectColor));
                        }
                    } catch (IllegalArgumentException exception) {
                        if (selected) {
                            title.setTextColor(Color.parseColor("#FFFFFFFF"));
                        } else {
                            title.setTextColor(Color.parseColor("#66FFFFFF"));
                        }
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
            if (startupEntity != null && startupEntity.uiSkin != null && startupEntity.uiSkin.topTitleColor != null) {
                String selectedColor = startupEntity.uiSkin.topTitleColor.selectedColor;
                String unselectColor = startupEntity.uiSkin.topTitleColor.unselectColor;
                if (TextUtils.isEmpty(selectedColor) || TextUtils.isEmpty(unselectColor)) {
                    if (selected) {
                        title.setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        title.setTextColor(Color.parseColor("#66FFFFFF"));
                    }
                } else {
                    try {
                        if (selected) {
                            title.setTextColor(Color.parseColor(selectedColor));
                        } else {
                            title.setTextColor(Color.parseColor(unselectColor));
                        }
                    } catch (IllegalArgumentException exception) {
                        if (selected) {
                            title.setTextColor(Color.parseColor("#FFFFFFFF"));
                        } else {
                            title.setTextColor(Color.parseColor("#66FFFFFF"));
                        }
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabState(tab, true);
        int selectedIndex = tab.getPosition();
        // The bounds check covers tab events that arrive before the categories are loaded.
        if (mCategoryList.size() > selectedIndex && mCategoryList.get(selectedIndex) != null) {
            mSelectedCategoryId = mCategoryList.get(selectedIndex).channelId;
            AppConfig.selectedChannelId = String.valueOf(mSelectedCategoryId);
            String channelId = String.valueOf(mSelectedCategoryId);
            if (!TextUtils.isEmpty(channelId)) {
                Analytics.sendClickByVdid("10000001", "资讯模块-首页", channelId, getActivity());
            }
            // Returns when the pages are not yet published, which also skips the player pause and
            // logo visibility changes below.
            if (mFragmentList.size() != mCategoryList.size()) {
                return;
            }
            Fragment fragment = mFragmentList.get(selectedIndex);
            // Selecting a video page posts a refresh request on the bus.
            if (fragment instanceof VideoFragment) {
                VideoRefreshBean videoChannelEntity = new VideoRefreshBean();
                videoChannelEntity.isReferesh = true;
                RxBus.get().post(videoChannelEntity);
            }
        }
        // The logo is shown only on the first tab and hidden on the others; the player is paused
        // in both cases.
        if(selectedIndex != 0) {
            AppConfig.isFirstTabSelected = false;
            InfoAutoPlayerManager.getInstance().onPause();
            imageOutlogo.setVisibility(View.GONE);

        } else {
            AppConfig.isFirstTabSelected = true;
            InfoAutoPlayerManager.getInstance().onPause();
            imageOutlogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slot array indexed by channel position; a null entry means that channel's page has not
     * arrived yet.
     */
    private Fragment[] fragOrdersList;
    /**
     * Every page, built in place or returned by a remote callback, goes through the same handler,
     * so slots are filled and the list is published on the handler's thread.
     */
    private void sendFragmentMessage(int index, Object fragment) {
        final Message message = Message.obtain();
        message.what = 1000;
        message.arg1 = index;
        message.obj = fragment;
        fragHandler.sendMessage(message);
    }

    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread that constructs this fragment.
     */
    private Handler fragHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    fragOrdersList[msg.arg1] = (Fragment) msg.obj;
                    boolean flag = true;
                    // The list is only published once every slot is filled. A channel with an
                    // unknown subjectType, or a remote request that fails, fills its slot with an
                    // empty page.
                    for(Object o: fragOrdersList) {
                        if(o == null) {
                            flag = false;
                            break;
                        }
                    }
                    // 所有频道的fragment都就绪后按顺序加入列表
                    if(flag) {
                        // Appends in slot order to the list cleared in createCategoryFragments, so
                        // page i lines up with category i.
                        Collections.addAll(mFragmentList, fragOrdersList);
                        setupViewPager();
                    }
                    break;
            }
        }
    };

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabState(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    private Fragment currFragment;
    @Override
    public void onPageSelected(int position) {

        // Remembers the visible page so onActivityResult can forward results to it.
        if(position >=0 && position < mFragmentList.size()) {
            currFragment = mFragmentList.get(position); //记录被选中项
        }
        // Tells every BaseFragment child whether it is the selected one; with position 2 of four
        // pages, child 2 gets true and the other three get false.
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = mFragmentList.get(i);
            if (null != fragment && fragment instanceof com.mivaro.infoa.logic.fragment.BaseFragment) {
                //通知fragment状态
                ((com.mivaro.infoa.logic.fragment.BaseFragment) fragment).onFragmentSelected(i == position);
            }
        }
        if(position >= 0 && position < mFragmentList.size()) {
            currFragment = mFragmentList.get(position); //记录被选中项
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Subscribe(tags = {@Tag("tag_main_tab_switch")}, thread = EventThread.MAIN_THREAD)
    public void onTabSwitch(TabIndexEntity tabIndexEntity) {
        LogUtils.log("HomeFragment", "Tab switch tabPosition = " + tabIndexEntity.tabIndex);
        // Stores the main tab index from the bus; uiChanged acts only when this equals the
        // selected tab position of this TabLayout.
        currTabIndex = tabIndexEntity.tabIndex;
    }

    @Subscribe(tags = {@Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent uiShowEvent) {
        if (uiShowEvent.show) {
            // Any target id other than this fixed value looks for a matching page; the fixed value
            // only pauses the player.
            if(!TextUtils.equals(uiShowEvent.targetId,"2147483647")) {
                for (Fragment fragment : mFragmentList) {
                    // Only pages attached to a manager are checked, and the loop stops at the
                    // first page that matches both the category id and the tab index check.
                    if (fragment.isAdded()) {
                        if (fragment instanceof InfoNewColdFragment) {
                            InfoNewColdFragment infoNewColdFragment = (InfoNewColdFragment) fragment;
                            if (TextUtils.equals(uiShowEvent.targetId, infoNewColdFragment.getCategoryId())
                                    && currTabIndex == mTabLayout.getSelectedTabPosition()) {
                                infoNewColdFragment.selectFragment();
                                break;
                            }
                        } else if (fragment instanceof InfoVideoFragment) {
                            InfoVideoFragment infoVideoFragment = (InfoVideoFragment) fragment;
                            if (TextUtils.equals(uiShowEvent.targetId, infoVideoFragment.getCategoryId())
                                    && currTabIndex == mTabLayout.getSelectedTabPosition()) {
                                infoVideoFragment.checkResuming();
                                break;
                            }
                        }
                    }
                }
            } else {
                InfoAutoPlayerManager.getInstance().onPause();
            }
        }
    }



    /**
     * Subscribed on the default tag. A switch request arriving before categories exist is stored
     * and applied in setupViewPager; otherwise the matching tab is selected at once.
     */
    @Subscribe
    public void routerBChannel(ChangeBChannelBean changeBChannelBean) {
        if (changeBChannelBean.isSwitchToB) {
            toBChannelId = changeBChannelBean.channelId;
            toChannelType = changeBChannelBean.channellType;
            isToType = true;
            // Leaves isToType set only when there is no list to search yet.
            if (mCategoryList == null || mCategoryList.isEmpty()) {
                return;
            } else {
                isToType = false;
            }
            for (int i = 0; i < mCategoryList.size(); i++) {
                InfoCustomBean channelId = mCategoryList.get(i);
                if (channelId.channelId == toBChannelId && channelId.channelType == toChannelType) {
                    mCurrentPosition = i;
                    mViewPager.setCurrentItem(mCurrentPosition);
                    return;
                }
            }
        }
    }

    public void setVideoPause(){
        InfoAutoPlayerManager.getInstance().onPause();
    }

    /**
     * Shows or hides the tab bar and the pager together; it does nothing before the view is bound.
     */
    private void setTopViewsVisibility(int visibility) {
        if (mRootView != null) {
            mRootView.findViewById(R.id.top_tab).setVisibility(visibility);
            mRootView.findViewById(R.id.view_pager).setVisibility(visibility);
        }
    }

    @Nullable
    @Override
    public Bundle call(String s, Bundle bundle, IRemoteTransactor.IResponse iResponse) {
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }

    @Override
    protected void onFragmentResume(boolean onHiddenChanged, boolean isProxyVisible) {
        super.onFragmentResume(onHiddenChanged, isProxyVisible);

        // Republishes this screen's selected channel, since other screens share the same static
        // field.
        AppConfig.selectedChannelId = String.valueOf(mSelectedCategoryId);
        // Forwards the resume to the current page only when it is a cold-list page and the index
        // is within the list.
        if (mFragmentList != null && mViewPager != null&&mFragmentList.size()>mViewPager.getCurrentItem()&&mFragmentList.get(mViewPager.getCurrentItem()) instanceof InfoNewColdFragment) {
            InfoNewColdFragment infoHomeFragment = (InfoNewColdFragment) mFragmentList.get(mViewPager.getCurrentItem());
            infoHomeFragment.onFragmentResume(onHiddenChanged, isProxyVisible);
        }
        // When shown again after being hidden, categories are reloaded after a one-second delay on
        // a new Handler bound to the current thread.
        if(onHiddenChanged) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                }
            },1000);
        }
    }

    @Subscribe(tags = {@Tag("tag_recyclerview_scrollstate_change")} , thread = EventThread.MAIN_THREAD)
    public void onAnimStart(String message) {
        if(TextUtils.equals(message, "showOutLogo")) {
            if(isLogoHide) {
                // Slides in from half the logo width to the left: a 100px-wide logo moves from -50
                // to 0 over 200 ms.
                ObjectAnimator slideLeftInObjectAnim = createLogoAnimator(-imageOutlogo.getWidth() * 0.5f, 0, 200);
                slideLeftInObjectAnim.addListener(new AnimatorStartListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isLogoHide = false;
                    }
                });
                slideLeftInObjectAnim.start();
            }
        }else if(TextUtils.equals(message, "hideOutLogo")) {
            if (!isLogoHide) {
                // Slides out to half the logo width to the left, leaving the rest of the logo
                // visible.
                ObjectAnimator slideRightOutAnim = createLogoAnimator(0, -imageOutlogo.getWidth() * 0.5f, 200);
                slideRightOutAnim.addListener(new AnimatorStartListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isLogoHide = true;
                    }
                });
                slideRightOutAnim.start();
            }
        }
    }

    /**
     * @param startValue   start value
     * @param endValue     end value
     * @param duration     duration
     * @return ObjectAnimator  ofFloat, to create slide animator
     */
    private ObjectAnimator createLogoAnimator(float startValue, float endValue, long duration) {
        // Animates translationX, so layout position and touch area stay where the layout placed
        // them.
        ObjectAnimator slideOutAnim = ObjectAnimator.ofFloat(imageOutlogo, "translationX",
                startValue, endValue);
        slideOutAnim.setDuration(duration);
        return slideOutAnim;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the last selected page, and only when one has been recorded; the base
        // class handler is not called.
        if(currFragment != null) {
            currFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
