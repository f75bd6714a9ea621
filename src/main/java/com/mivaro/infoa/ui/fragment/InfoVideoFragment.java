/*
 * Shows one video channel's list by parsing a JSON cache that SpUtils keeps under the channel id,
 * and binds the app-wide auto-player (InfoAutoPlayerManager.getInstance()) to the list's
 * RecyclerView. The cache is parsed on a worker thread and handed to the main thread, and
 * checkAndLoad shows it only once the activity is created and the fragment is visible. Changes in
 * visibility go out on RxBus through RxBusHelper.postUiShow. The fragment registers on RxBus in
 * onCreate and unregisters in onDestroy, and in between it receives tab-click refresh events.
 */
package com.mivaro.infoa.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.andview.refreshview.utils.RefreshLog;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.channel.presenter.ChannelPagePresenter2;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.json.InfoMipVideoCategoryPageJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  视频页播放
 */
public class InfoVideoFragment extends BaseFragment{
    public static final String CATEGORY_ID_ARG = "category_id";
    public static final String CATEGORY_TYPE_ARG = "category_type";
    public static final String CHANNEL_NAME_ARG = "channel_name";
    private ChannelEditContract.ChannelEditView categoryView;
    private ChannelEditContract.ChannelEditPresenter presenter;

    private String logTag = InfoVideoFragment.class.getSimpleName();
    private String categoryId;
    private String categoryType;
    private String channelName;
    /**
     * Shared by every instance: newInstance appends each channel id, so a repeated id is stored
     * more than once.
     */
    public static List<String> categoryIds = new ArrayList<>();
    protected boolean activityCreated;
    protected boolean visibleToUser;
    /**
     * Set by the first call to showCachedData; after that, checkAndLoad shows the cache again only
     * while the view is editing.
     */
    protected boolean dataLoaded;
    /**
     * Set when checkResuming runs before initView has built the list; initView then binds the
     * player and clears it.
     */
    private boolean refreshPending = false;
    private RecyclerView recyclerView;
    /**
     * Assigned only on the main thread from loadCachedData. It stays null until a parse succeeds,
     * and onDetach resets it to null.
     */
    private List<InfoItemModelBase> cachedItems;

    /**
     * Channel values go into both the Bundle and the fields, so the getters work before onCreate;
     * after recreation, onCreate reads them back from the Bundle.
     */
    public static InfoVideoFragment newInstance(String channelId,
                                           String channelType, String channelName) {
        InfoVideoFragment fragment = new InfoVideoFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_ARG, channelId);
        categoryIds.add(channelId);
        args.putString(CATEGORY_TYPE_ARG, channelType);
        args.putString(CHANNEL_NAME_ARG, channelName);
        fragment.setCategoryArgs(channelId, channelType, channelName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCategoryArgs(String channelId, String categoryType, String channelName) {
        this.categoryId = channelId;
        this.categoryType = categoryType;
        this.channelName = channelName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields null, which updateVisibleState treats as no channel.
            categoryId = getArguments().getString(CATEGORY_ID_ARG, null);
            categoryType = getArguments().getString(CATEGORY_TYPE_ARG, null);
            channelName = getArguments().getString(CHANNEL_NAME_ARG, null);
        }
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events to
        // a destroyed fragment.
        RxBus.get().register(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_category_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        // The layout's list view must implement ChannelEditView; otherwise this cast throws.
        categoryView = (ChannelEditContract.ChannelEditView) rootView
                .findViewById(R.id.category_list);
        recyclerView = ((ExpandPtrRefreshView) rootView
                .findViewById(R.id.expaned_xrefreshview)).recyclerView;
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(
                getActivity(), DensityUtils.dip2px(14.0F)));
        // Uses the channel fields, so they must be set by now. A new presenter is built for every
        // view, and onDestroyView detaches it.
        presenter = new ChannelPagePresenter2(categoryId, categoryType, channelName);
        categoryView.setPresenter(presenter);
        presenter.attachView(categoryView);
        // Runs a player bind that checkResuming requested before this view existed.
        if (refreshPending) {
            startVideoPlayer();
            refreshPending = false;
        }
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
        RefreshLog.debug("lll InfoVideoFragment --> onActivityCreated  " + this);
        activityCreated = true;
        // Both this method and setUserVisibleHint call checkAndLoad, because either may arrive
        // last. For example, if the hint is true first, nothing loads until activityCreated also
        // becomes true here.
        checkAndLoad();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RefreshLog.debug("lll InfoVideoFragment --> onCreateView isVisibleToUser = " + isVisibleToUser + " " + this);
        visibleToUser = isVisibleToUser;
        updateVisibleState(isVisibleToUser);
        checkAndLoad();
        // Runs on every hint change, whether the fragment is becoming visible or hidden.
        hideRedSpot();

    }

    /**
     * Posts a tagged JSON string with isShow false, then an untagged RefreshAnimBean with isAnim
     * false.
     */
    private void hideRedSpot() {
        Gson gson = new Gson();
        RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
        redSpotStatusBean.isShow=false;
        String redSpotJson = gson.toJson(redSpotStatusBean);
        RxBus.get().post("tag_red_spot_status_bean", redSpotJson);
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume");
        // Re-posts the last known hint, because onPause always posts false.
        updateVisibleState(visibleToUser);
    }

    @Override
    protected void onFragmentResume(boolean isVisible, boolean isFirstVisible) {
        super.onFragmentResume(isVisible, isFirstVisible);
        SpUtils.put("pageId", categoryId);
        // Page analytics are skipped when the stored "home" value is "else".
        if (!"else".equals(SpUtils.getString("home"))) {
            Analytics.sendResume("资讯模块-频道页-" + categoryId, getActivity());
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
        updateVisibleState(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is non-null here because initView ran for this view. Its pending load is
        // cancelled so that no result reaches the detached view.
        presenter.detachView();
        if (presenter instanceof ChannelPagePresenter2) {
            ((ChannelPagePresenter2) presenter).cancelLoad();
        }
        recyclerView = null;
        categoryView = null;
        // If no cache has been parsed yet, a new background parse starts, so the items may be
        // ready for the next view.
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
    }
    /**
     * 底部标签栏点击刷新
     */
    @Subscribe
    public void tabClickRefersh(AppRefereshBean isTabClickBean) {
        // Only the visible fragment reacts. Because the bus registration outlives the view, the
        // view may already be gone, which is why categoryView is checked for null.
        if (isTabClickBean.isReferesh && visibleToUser) {
            if (categoryView != null) {
                RefreshLog.info("tabclick 发动启动动画消息");
                SpUtils.put("tab_click_referesh", true);
                Analytics.sendClickByVdid("10000060", "资讯模块-频道页-" + categoryId, categoryId, getActivity());
                categoryView.showFinished();
            }
        }
    }


    /**
     * Binds the player at once if the list exists; otherwise it defers the bind to initView
     * through refreshPending.
     */
    public void checkResuming() {
        if (recyclerView != null) {
            startVideoPlayer();
        } else {
            refreshPending = true;
        }
    }
    private void startVideoPlayer() {
        InfoAutoPlayerManager.getInstance().bind(recyclerView, categoryId, "infovideofragmnet");
    }
    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    /**
     * 数据加载入口
     */
    public void checkAndLoad() {

        // The first time the fragment is both visible and has a created activity, it marks the
        // data loaded and shows the cache. Later passes show the cache again only while the view
        // is editing.
        if (visibleToUser && activityCreated && !dataLoaded) {
            dataLoaded = true;
            showCachedData();
        } else if (visibleToUser && activityCreated && dataLoaded) {
            if (categoryView != null && categoryView.isEditing()) {
                showCachedData();
            }
        }
    }


    private void updateVisibleState(boolean isVisible) {
        if (categoryId != null) {
            // Skipped while no channel id is known, so no event goes out with a null id.
            RxBusHelper.postUiShow(categoryId, channelName, isVisible);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cache loads on a worker thread and is handed to the main thread when ready;
        // it is shown then if the first visible pass already ran and the list is still empty.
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
        // Clearing the list also empties it for anyone still holding the same reference.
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
        dataLoaded = true;
        if (categoryView != null) {
            // If the worker thread has not finished, this only calls showFinished; the items are
            // pushed later by the main-thread post in loadCachedData.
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
        // Returns without doing anything when no cache exists for this channel id.
        String info = SpUtils.getString(categoryId, null);
        if (info != null) {
            Gson gson = new Gson();
            // Any parse or conversion failure is only printed, and cachedItems keeps its previous
            // value.
            try {
                InfoMipVideoCategoryPageJson rsp = gson.fromJson(info, InfoMipVideoCategoryPageJson.class);
                final List<InfoItemModelBase> items = InfoItemFactory.parseResponse(rsp);
                // Stamps channel data onto the items while still on the worker thread, before they
                // are published.
                bindChannelInfo(items);
                // Assigning on the main looper keeps every read and write of cachedItems on a
                // single thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cachedItems = items;
                        if (dataLoaded && categoryView != null && categoryView.isEditing()) {
                            categoryView.showChannels(cachedItems);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void bindChannelInfo(List<InfoItemModelBase> items) {
        // All items share this one ChannelModel instance, so a change to it affects every item.
        InfoItemModelBase.ChannelModel data = new InfoItemModelBase.ChannelModel();
        data.channel_id = categoryId;
        data.channel_type = categoryType;
        for (InfoItemModelBase item : items) {
            item.channelName = channelName;
            item.setChannelModel(data);
        }
    }

    /**
     * 分发自动播放器的onResume / onPause
     */
    public void dispatchUserVisible(boolean visibleToUser){
        // Only forwards the flag to the singleton player; the caller decides what visible means.
        if(visibleToUser){
            InfoAutoPlayerManager.getInstance().onResume();
        }else {
            InfoAutoPlayerManager.getInstance().onPause();
        }
    }

}
