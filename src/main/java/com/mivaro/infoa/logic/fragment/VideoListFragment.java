/*
 * Shows a per-category feed of short videos in a pull-to-refresh list, plays the video scrolled
 * into the play area, and places ad items between videos. Cached videos fill the list first;
 * pull-down, pull-up and scroll-near-end loads all send the same category request, and
 * resolveResultData tells refresh from load-more by the pull layout state and the loadingMore
 * flag. When a page needs ads, its videos wait in pendingList until the ad response arrives;
 * insertAds then places the ads and dispatchResult prepends or appends the page. Playback stop and
 * the 5-second load timeout run through eventHandler messages, which several state changes cancel.
 */
package com.mivaro.infoa.logic.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.zalnera.module.login.utils.AccountManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.QuickWatchEntity;
import com.mivaro.infoa.entity.VideoListModule;
import com.mivaro.infoa.entity.param.CategoryVideoListParam;
import com.mivaro.infoa.entity.param.PlayingVideoListParam;
import com.mivaro.infoa.entity.param.QuickAdParam;
import com.mivaro.infoa.entity.result.QuickAdResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.adapter.VideoListAdapter;
import com.mivaro.infoa.remote.RemoteIntellectVideoPlayer;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.infoa.view.IntellectView;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.listener.PageStateListener;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.info_detail.InfoCustomView.LoadMoreFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the remote-player listener and the item view hooks, so video views attached in
 * playFirstVisibleVideo reach the shared RemoteIntellectVideoPlayer through getVideoPlayer and
 * report selection changes back here.
 */
public class VideoListFragment extends BaseRvLazyFragment implements RemoteIntellectVideoPlayer.RemoteVideoListener, IntellectView.VideoPlayerHolder, IntellectView.PlayerItemChangedListener, PageStateListener {

    private List<QuickWatchEntity> quickWatchList = new ArrayList<>();
    private String categoryId;
    private RecyclerView.OnScrollListener scrollListener;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Visible range, refreshed on every scroll; playFirstVisibleVideo and the scroll load-more
     * check read it.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Adapter position of the item chosen for playback; message 130 uses it and the position after
     * it.
     */
    private int playingPosition;
    private View refreshTipView;
    private TextView refreshTipText;
    /**
     * True from initExtra until the first list result, which then replaces the cached items
     * instead of showing the new-items tip.
     */
    private boolean firstRefresh = false;

    /**
     * Set when a video-list result is handled; refreshIfStale measures its one-second and
     * 30-minute limits from it.
     */
    private long lastRefreshTime;
    /**
     * -1 means not yet known: handleFirstPage takes it once from the server's flow data, and
     * insertAds moves it past each ad it places, so it carries over to later pages.
     */
    private int startIndex = -1;/*起始位置*/
    /**
     * Refreshed from each first page's flow data; a value of 0 makes calcAdCount return 0 and
     * insertAds do nothing.
     */
    private int advInterval = 0;/*广告间隔*/
    private IntellectView currentView;
    private boolean autoPlay = true;
    private boolean resumed = false;
    /**
     * Server page length assumed by the scroll load-more check.
     */
    private int pageSize = 15;
    private boolean extraInitialized = false;
    /*广告位*/
    private String adId;
    /**
     * Ad slots the current page needs, from calcAdCount; a positive value triggers the ad request.
     */
    private int adCount;
    private List<IntellectAdModule> adModules = new ArrayList<>();
    /**
     * Videos of a page held while the ad request is in flight, together with the load mode they
     * arrived under.
     */
    private List<Serializable> pendingList;
    private boolean pendingLoadingMore = false;

    private Handler mainHandler = new Handler();

    private RemoteIntellectVideoPlayer remotePlayer;

    /**
     * Posted 2 seconds after the refresh tip header is added, and cancelled when a new pull-down
     * starts.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.removeHeaderView(refreshTipView);
        }
    };

    private IntellectView.InfoGatherListener infoGatherListener;
    private boolean loadingMore = false;
    private boolean loadMoreRequested = false;
    /**
     * Marks the related-videos request, so its result is inserted near the playing item instead of
     * being treated as a page.
     */
    private final String loadingWithPlayTag = "loadingWithPlay";

    /**
     * Stores both values as arguments, which initData reads back.
     */
    public static VideoListFragment newInstance(String category, String adId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CATEGORY_ID", category);
        bundle.putString("KEY_AD_ID", adId);
        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView(View rootView) {
        mPullLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_lo);
        mPullLayout.setAutoLoadMoreEnable(true);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.general_rv);
        mRecyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                linearLayoutManager = mLinearLayoutManager;
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // Autoplay selection runs only while the parent activity is not in landscape.
                if (getActivity().getParent().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    playFirstVisibleVideo();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Serializable> datas = mDataAdapter.getDatas();
                    // Loads more only when the list holds a whole number of full pages and the
                    // user is within two items of the end, with no refresh or load running: e.g.
                    // 30 items with pageSize 15 need a last visible position of 28 or more.
                    if (datas.size() >= pageSize && datas.size() % pageSize == 0) {
                        if (datas.size() - 2 <= lastVisiblePosition && !mPullLayout.isLoadingMore() && !loadingMore && !mPullLayout.isRefreshing()) {
                            loadingMore = true;
                            loadMore();
                        }
                    }
                }
            }
        });
        // The player is bound to the parent activity, the same one getHostActivity returns.
        remotePlayer = new RemoteIntellectVideoPlayer(getActivity().getParent());
        remotePlayer.setKeepLastFrame(false);
        remotePlayer.setRemoteVideoListener(this);
        setSpecialChildListFragment(new BaseRvFragment.SpecialChildFragment() {});
        PAGE_SIZE = -1;
    }

    @Override
    protected void initData() {
        categoryId = getArguments().getString("KEY_CATEGORY_ID");
        adId = getArguments().getString("KEY_AD_ID");
        PAGE_SIZE = -1;
        mDataAdapter = new VideoListAdapter(getContext(), mData, infoGatherListener, this);
        List<Serializable> copy = new ArrayList<>();
        // Cached videos of this category are shown before any network result arrives.
        List<IntellectVideoModule> cache = com.mivaro.infoa.cache.VideoListCache.load(categoryId);
        copy.addAll(cache);
        mDataAdapter.addAll(copy);
    }


    @Override
    protected void initExtra() {
        super.initExtra();
        extraInitialized = true;
        // The tip header is inflated once here and added or removed as a header around each
        // refresh.
        refreshTipView = LayoutInflater.from(getContext()).inflate(R.layout.info_item_referesh_text, mRecyclerView, false);
        refreshTipText = (TextView) refreshTipView.findViewById(R.id.tv_referesh_tip);
        autoToRefresh();
        // Set after starting the automatic refresh, so that refresh's result clears the cached
        // items.
        firstRefresh = true;
        mFooterView.setCallback(new LoadMoreFooter.NoMoreTextProvider() {
            @Override
            public String getNoMoreText() {
                return getResources().getString(R.string.circle_no_data_loadingmore);
            }
        });
    }

    /**
     * Starts a pull refresh and returns true only when the view exists and is not already
     * refreshing, more than one second has passed since the last result, and either the caller
     * asks for it or 30 minutes have passed; e.g. 45 minutes after the last result, a call with
     * false still refreshes.
     */
    public boolean refreshIfStale(boolean shouldRefresh) {
        boolean ret = false;
        long currentTime = System.currentTimeMillis();
        if (!isAdded() || mPullLayout == null || mPullLayout.isRefreshing()) return ret;
        /*1s*/
        if (currentTime - lastRefreshTime > 1000l) {
            if (shouldRefresh || currentTime - lastRefreshTime > 30 * 60 * 1000) {
                mRecyclerView.scrollToPosition(0);
                mPullLayout.autoRefresh();
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(0);
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout ptrClassicFrameLayout) {
        // Anonymous users are identified by the device IMEI plus a suffix and logged-in users by
        // the account's visit id; loadMore and requestPlayingVideoList build the same identity.
        CategoryVideoListParam searchParams = new CategoryVideoListParam(this.categoryId, "1.0");
        if (!AccountManager.getInstance().isLogin()) {
            searchParams.logonAccId = DeviceUtils.getDeviceImei(getContext()) + nextRandomLogonSuffix();
        } else {
            searchParams.pptvVisitId = AccountManager.getInstance().getVisitId();
        }
        mAdapter.removeHeaderView(refreshTipView);
        mainHandler.removeCallbacks(hideTipRunnable);
        // Any playing video is stopped and reset before the list is replaced.
        if (currentView != null) {
            currentView.stopPlay();
            ((IntellectVideoView) currentView).resetPlayState();
            ((IntellectVideoView) currentView).resetView();
        }
        taskData(searchParams, false);
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout ptrClassicFrameLayout) {
        // Skips when a scroll-triggered load is already running; loadMoreRequested keeps isLoading
        // true until the result resets it.
        if (!loadingMore) {
            loadMoreRequested = true;
            loadMore();
        }
    }

    /**
     * Sends the same request as a pull-down refresh; resolveResultData decides from the pull
     * layout state and loadingMore whether the result is appended.
     */
    private void loadMore() {
        CategoryVideoListParam searchParams = new CategoryVideoListParam(this.categoryId, "1.0");
        if (!AccountManager.getInstance().isLogin()) {
            searchParams.logonAccId = DeviceUtils.getDeviceImei(getContext()) + nextRandomLogonSuffix();
        } else {
            searchParams.pptvVisitId = AccountManager.getInstance().getVisitId();
        }
        taskData(searchParams, false);
    }

    /**
     * Asks for videos related to the playing one; needs currentView to be an IntellectVideoView
     * whose module has a video id.
     */
    private void requestPlayingVideoList() {
        IntellectVideoModule currentVideoModule = getCurrentVideoModule();
        if (currentVideoModule.getVideoId() == null) return;
        PlayingVideoListParam request = new PlayingVideoListParam(currentVideoModule.getVideoId(), "1.0");

        if (!AccountManager.getInstance().isLogin()) {
            request.logonAccId = DeviceUtils.getDeviceImei(getContext()) + nextRandomLogonSuffix();
        } else {
            request.pptvVisitId = AccountManager.getInstance().getVisitId();
        }
        request.apptype = "android";
        request.appversion = "5.1.1";
        request.classifyId = categoryId;
        request.setTag(loadingWithPlayTag);
        taskData(request, false);
    }

    private IntellectVideoModule getCurrentVideoModule() {
        IntellectVideoView videoView = (IntellectVideoView) currentView;
        IntellectVideoModule videoModule = videoView.getVideoModule();
        return videoModule;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventHandler.removeCallbacksAndMessages(null);
        remotePlayer.allowDestroy();
        remotePlayer.stop(false);
        remotePlayer.unInitVideoView();
        if (currentView != null) {
            currentView.stopPlay();
        }
        remotePlayer = null;
    }

    /**
     * Any result cancels the pending load timeout and hides the refresh animation;
     * resetLoadingStatus runs in finally, so the loading flags clear even on an early return or an
     * exception.
     */
    @Override
    public void resolveResultData(IResult result) {
        if (eventHandler.hasMessages(150)) {
            eventHandler.removeMessages(150);
        }
        hideRefreshAnim();
        try {
            // Captured before finally clears loadingMore, because the ad response for this page
            // arrives later and needs it through pendingLoadingMore.
            boolean isLoadingMore = loadingMore;
            if (!isAdded()) return;
            if (result != null && result instanceof VideoListModule) {
                List<Serializable> videoModules = new ArrayList<>();
                // Only a result with code "0" and data is handled, but lastRefreshTime is updated
                // for any video-list result that does not return early.
                if (result != null && ((VideoListModule) result).retCode != null
                        && ((BaseResult) result).retCode.equals("0") && ((VideoListModule) result).getData() != null) {
                    collectVideos((VideoListModule) result, videoModules);
                    if (result.getTag() != null && result.getTag().equals(loadingWithPlayTag)) {
                        insertLoadingPlayItems(videoModules);
                        return;
                    }

                    if (mPullLayout.isRefreshing()) {
                        // An empty refresh with items already shown keeps the list and, unless it
                        // is the first refresh, shows the no-data tip for 2 seconds.
                        if (videoModules.size() <= 0 && mDataAdapter.getItemCount() > 0) {
                            mPullLayout.refreshComplete();
                            if (!firstRefresh) {
                                refreshTipText.setText(getResources().getString(R.string.circle_no_data_refresh));
                                mAdapter.addHeaderView(refreshTipView);
                                mainHandler.postDelayed(hideTipRunnable, 2000);
                            }
                            firstRefresh = false;
                            dispatchResult(videoModules, isLoadingMore);
                            return;
                        }

                        handleFirstPage((VideoListModule) result, videoModules);
                    } else if (mPullLayout.isLoadingMore() || isLoadingMore) {
                        // An empty page while loading more ends the load and re-enables it without
                        // touching the list.
                        if (videoModules.size() <= 0 && mDataAdapter.getItemCount() > 0) {
                            mPullLayout.loadMoreComplete(false);
                            mPullLayout.setLoadMoreEnable(true);
                            return;
                        }
                        List<IntellectVideoModule> copy = copyList(videoModules);
                        com.mivaro.infoa.cache.VideoListCache.save(copy);
                        adCount = calcAdCount(copy, startIndex, advInterval);
                    }
                    // When the result came in neither refresh nor load-more state, adCount keeps
                    // its earlier value. With ad slots needed, the videos wait in pendingList
                    // until the QuickAdResult arrives; otherwise they go straight to the adapter.
                    if (adCount > 0) {
                        String spd = String.valueOf(adCount);
                        QuickAdParam quickAdParam = new QuickAdParam(adId, spd);
                        quickAdParam.dpid = AppUtils.getDpid();
                        quickAdParam.setTag(quickAdParam.getClass().getSimpleName());
                        pendingList = new ArrayList<>();
                        pendingList.addAll(videoModules);
                        pendingLoadingMore = isLoadingMore;
                        taskData(quickAdParam, false);
                    } else {
                        dispatchResult(videoModules, isLoadingMore);
                    }
                }
                lastRefreshTime = System.currentTimeMillis();
            } else if (result != null && result instanceof QuickAdResult) {
                // Replaces earlier ads with this response, places them among the waiting videos
                // and dispatches them with the load mode saved in pendingLoadingMore.
                adModules.clear();
                adModules.addAll(IntellectAdModule.constructList(((QuickAdResult) result).data));
                insertAds(pendingList);
                dispatchResult(pendingList, pendingLoadingMore);
                if (mPullLayout.getContentView() instanceof RecyclerView) {
                    mPullLayout.setLoadMoreEnable(true);
                }
            }
        } catch (Exception e) {

        } finally {
            resetLoadingStatus();
        }
    }

    /**
     * Clears all three flags that isLoading reports.
     */
    private void resetLoadingStatus() {
        LogUtils.d("VideoListFragment", "resetLoadingStatus is called!");
        authToRefresh = false;
        loadingMore = false;
        loadMoreRequested = false;
    }

    /**
     * Loading more hands the page to requestBackOperateSJY. A refresh builds a new list with the
     * page in front of the current items (e.g. 5 new videos before 30 shown gives 35) and passes
     * it to requestBackOperate.
     */
    private void dispatchResult(List<Serializable> videoModules, boolean isLoadingMore) {
        if (mPullLayout.isLoadingMore() || isLoadingMore) {
            if (mPullLayout.getContentView() instanceof RecyclerView) {
                mPullLayout.setLoadMoreEnable(true);
            }
            requestBackOperateSJY(videoModules);
        } else {
            List<Serializable> enlist = new ArrayList<>();
            enlist.addAll(mDataAdapter.getDatas());
            enlist.addAll(0, videoModules);
            requestBackOperate(enlist);
        }
    }

    /**
     * Saves the related videos to the cache and inserts them three positions after the playing
     * item (playing at index 4 of 20 inserts at 7). When the item is among the last two, they are
     * appended; the insert position and count go to requestBackOperateLoadingPlay.
     */
    private void insertLoadingPlayItems(List<Serializable> videoModules) {
        if (videoModules.size() == 0) {
            return;
        }
        IntellectVideoModule currentModule = resolveCurrentModule();
        List<IntellectVideoModule> copy = copyList(videoModules);
        com.mivaro.infoa.cache.VideoListCache.save(copy);
        List<Serializable> datas = mDataAdapter.getDatas();
        int indexOrigin = datas.indexOf(currentModule);
        int insertPos = -1;
        if (indexOrigin < datas.size() - 2) {
            datas.addAll(indexOrigin + 2 + 1, copy);
            insertPos = indexOrigin + 2 + 1;
        } else {
            datas.addAll(copy);
            insertPos = indexOrigin + 1;
        }
        requestBackOperateLoadingPlay(datas, insertPos, copy.size());
    }

    /**
     * Removes null entries from the response list in place, stepping i back so the shifted element
     * is checked, and tags each remaining video with this fragment's category.
     */
    private void collectVideos(VideoListModule result, List<Serializable> videoModules) {
        List<IntellectVideoModule> content = result.getData().getContent();
        for (int i = 0; i < content.size(); i++) {
            IntellectVideoModule videoModule = content.get(i);
            if (videoModule == null) {
                content.remove(videoModule);
                i--;
            } else {
                videoModule.setCategoryId(categoryId);
            }
        }
        videoModules.addAll(content);
    }

    /**
     * On later refreshes, shows the count of new videos for 2 seconds; on the first refresh,
     * clears the list so cached items are replaced. Then it swaps the category cache for this
     * page, reads the ad spacing and computes adCount.
     */
    private void handleFirstPage(VideoListModule result, List<Serializable> videoModules) {
        if (!firstRefresh) {
            refreshTipText.setText(String.format(getResources().getString(R.string.refresh_tip), videoModules.size() + ""));
            mAdapter.addHeaderView(refreshTipView);
            mainHandler.postDelayed(hideTipRunnable, 2000);
        } else {
            mDataAdapter.getDatas().clear();
        }
        firstRefresh = false;
        com.mivaro.infoa.cache.VideoListCache.clear(categoryId);
        List<IntellectAdModule> es = new ArrayList<>();
        List<IntellectVideoModule> copy = copyList(videoModules);
        com.mivaro.infoa.cache.VideoListCache.save(copy);

        VideoListModule.Data.FlowData flowData = result.getData().getFlowData();
        if (flowData != null) {
            advInterval = flowData.getAdvInterval();
            if (startIndex == -1 && flowData.getStartIndex() >= 0) {
                startIndex = flowData.getStartIndex();
            }
        }

        adCount = calcAdCount(copy, startIndex, advInterval);
    }

    /**
     * Counts ad slots for a page. With 15 videos, startIndex 3 and interval 5, pt is 15 - 2 = 13
     * and the result is 13 / 5 + 1 = 3. No videos or a non-positive interval gives 0; with
     * startIndex -1 the size gains 2 before dividing.
     */
    private int calcAdCount(List<IntellectVideoModule> videoModules, int startIndex, int interval) {
        int result = 0;

        if (videoModules != null && !videoModules.isEmpty() && interval > 0) {
            int pt = 0;
            if ((pt = videoModules.size() - (startIndex - 1)) >= 0) {
                result = pt / interval + 1;
            }
        }

        return result;
    }

    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        hideRefreshAnim();
    }


    /**
     * Posts a bus event with isAnim false so subscribers stop the refresh animation.
     */
    private void hideRefreshAnim() {
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);
    }

    protected boolean userVisible;

    /**
     * On hide, reports the page end, marks the player as background and remembers whether the
     * video was playing; on show, reverses this and resumes only a video paused that way.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (!userVisible) {
            AnalyticsTracker.onPageEnd("\u8d44\u8baf\u6a21\u5757-\u77ed\u89c6\u9891-\u5217\u8868\u9875", getContext());
            resumeVideoPending = false;
            if (remotePlayer != null) {
                remotePlayer.setIsForeground(false);
            }
            if (currentView != null) {
                resumeVideoPending = currentView.pauseAndCheckPlaying();
            }
        } else {
            if (remotePlayer != null) {
                remotePlayer.setIsForeground(true);
            }
            AnalyticsTracker.onPageStart("\u8d44\u8baf\u6a21\u5757-\u77ed\u89c6\u9891-\u5217\u8868\u9875", getContext());
            if (resumeVideoPending && currentView != null) {
                currentView.resumePlay();
            }
            resumeVideoPending = false;
        }
    }

    /**
     * Inserts each pending ad just before position startIndex, then moves startIndex ahead by
     * interval + 1. With startIndex 3, interval 5 and 15 videos, the ads go to index 2 and then 8.
     * When startIndex is past the end, the ad is appended and startIndex restarts from the last
     * index. Needs startIndex known, a positive interval and at least one ad; adModules ends up
     * empty.
     */
    private void insertAds(List<Serializable> videoModules) {
        if (startIndex != -1 && advInterval > 0 && adModules.size() > 0) {
            while (adModules.size() > 0) {
                IntellectAdModule adModule = adModules.remove(0);
                if (startIndex >= videoModules.size()) {
                    startIndex = videoModules.size() - 1;
                    ((List) videoModules).add(adModule);
                } else {
                    ((List) videoModules).add(startIndex - 1 > -1 ? startIndex - 1 : 0, adModule);
                }
                startIndex += advInterval + 1;
            }
        }
    }

    /**
     * Builds a new list of the same element references with an unchecked cast, so element types
     * are not checked here.
     */
    public static <E, T> List<T> copyList(List<E> origin) {
        List<T> result = new ArrayList<>();
        for (E e : origin) {
            result.add((T) e);
        }
        return result;
    }

    /**
     * Bound to the looper of the thread that creates the fragment; messages 110 to 150 select,
     * start, complete, stop and time out playback.
     */
    private Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /* 自动播放第一个可见视频 */
                case 110: {
                    playFirstVisibleVideo();
                    autoPlay = false;
                    mPullLayout.findViewById(R.id.list_refresh_bg).performClick();
                    if (currentView != null) {
                        currentView.onAutoPlay();
                    }
                    break;
                }
                case 120: {
                    if (currentView != null) {
                        currentView.startPlay();
                    }
                    break;
                }
                case 130: {
                    // Shows the end cover on the played item and prepares the item after it to
                    // play next.
                    View child = linearLayoutManager.findViewByPosition(playingPosition);
                    if (child != null && child instanceof IntellectVideoView) {
                        ((IntellectVideoView) child).showCompleteCover();
                    }
                    child = linearLayoutManager.findViewByPosition(playingPosition + 1);
                    if (child != null && child instanceof IntellectView) {
                        ((IntellectView) child).prepareAsNext();
                    }
                    break;
                }
                /* 停止当前视频 */
                case 140: {
                    IntellectView currentView = VideoListFragment.this.currentView;
                    if (currentView != null) {
                        if (currentView instanceof IntellectVideoView) {
                            ((IntellectVideoView) currentView).stopVideo();
                            ((IntellectVideoView) currentView).resetPlayState();
                        }
                    }
                    break;
                }
                /* 加载超时 */
                case 150: {
                    // Arrives 5 seconds after onPlayStart unless a result, completion, view change
                    // or scroll-away removed it first.
                    if (currentView != null && currentView.isActive()) {
                        ((IntellectVideoView) currentView).onLoadTimeout();
                    }
                    break;
                }
            }

        }
    };

    @Override
    public void onPlayStop() {
        // Replaces any queued stop, so one stop runs on the handler's thread.
        if (eventHandler.hasMessages(140)) {
            eventHandler.removeMessages(140);
        }
        eventHandler.sendEmptyMessage(140);
    }

    /**
     * Cancels queued cover and timeout messages and shows the replay state. It then clears the
     * recommended flag, so the related-video request can fire again on a later play.
     */
    @Override
    public void onPlayComplete() {

        if (eventHandler.hasMessages(130)) {
            eventHandler.removeMessages(130);
        }
        if (eventHandler.hasMessages(150)) {
            eventHandler.removeMessages(150);
        }
        IntellectView currentView = this.currentView;
        if (currentView != null && currentView instanceof IntellectVideoView) {
            ((IntellectVideoView) currentView).handleComplete();
            ((IntellectVideoView) currentView).showCompleteCover();
            ((IntellectVideoView) currentView).showReplay();
        }
        resolveCurrentModule().setReccmmended(false);
    }

    @Override
    public void onPlayStart() {
        // Arms the 5-second load timeout each time playback starts.
        if (currentView != null) {
            currentView.preparePlay();
            if (eventHandler.hasMessages(150)) {
                eventHandler.removeMessages(150);
            }
            ((IntellectVideoView) currentView).showLoading();
            eventHandler.sendEmptyMessageDelayed(150, 5000);
        }
    }

    @Override
    public void onPlayPrepared() {
        currentView.onPlayerPrepared();
    }

    @Override
    public void onPlayProgress(float percent) {
        // Fires the related-video request once per play when fewer than 10 seconds remain: a
        // 60-second video at percent 0.85 has 9 seconds left. Videos under 10 seconds, or without
        // a parsed duration, never trigger it.
        IntellectVideoModule videoModule = resolveCurrentModule();
        /* 10s并且还未推荐过 */
        if (videoModule.getDurationInSecond() != null
                && !videoModule.isReccmmended()
                && videoModule.getDurationInSecond() >= 10
                && videoModule.getDurationInSecond() * (1 - percent) < 10) {
            videoModule.setReccmmended(true);
            requestPlayingVideoList();
        }
    }

    @Override
    public ShareEntity getShareEntity() {
        return currentView.getShareEntity();
    }

    @Override
    public boolean onBackPressedSupport() {
        return remotePlayer.onBackPress() || super.onBackPressedSupport();
    }

    @Override
    public RemoteIntellectVideoPlayer getVideoPlayer() {
        return remotePlayer;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity().getParent();
    }

    /**
     * Walks the visible positions, attaching this fragment as holder and listener to each video
     * view. The first one inside its play area is marked playing and currentView prepares, but
     * currentView only takes that view when none is set. Active views outside the play area are
     * stopped, reset and lose their pending timeout.
     */
    private void playFirstVisibleVideo() {
        boolean playing = false;
        IntellectVideoView videoView;
        View child;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            child = linearLayoutManager.findViewByPosition(i);
            if (child != null && child instanceof IntellectVideoView) {
                videoView = (IntellectVideoView) child;
                videoView.setVideoPlayerHolder(this);
                videoView.setPlayerItemChangedListener(this);
                if (!playing && videoView.isInPlayArea()) {
                    eventHandler.removeMessages(120);
                    if (currentView == null) {
                        currentView = videoView;
                        currentView.setInfoGatherUtils(infoGatherListener);
                    }

                    if (autoPlay) {
                        currentView.preparePlay();
                    } else {
                        currentView.preparePlay();
                    }
                    playing = true;
                    playingPosition = i;
                } else if (!videoView.isInPlayArea() && videoView.isActive()) {
                    videoView.stopPlay();
                    videoView.resetPlayState();
                    videoView.resetView();
                    if (eventHandler.hasMessages(150)) {
                        eventHandler.removeMessages(150);
                    }
                }
            }
        }
    }

    @Override
    public boolean isLoading() {
        return authToRefresh || loadingMore || loadMoreRequested;
    }

    @Override
    public void onCurrentViewChanged(IntellectView view) {
        if (eventHandler.hasMessages(150)) {
            eventHandler.removeMessages(150);
        }
        if (currentView != null && !currentView.equals(view)) {
            currentView.setIsPlaying(true);
            currentView.stopPlay();
            ((IntellectVideoView) currentView).resetPlayState();
            ((IntellectVideoView) currentView).resetView();
            // Runs before currentView is reassigned, so it clears the flag on the old module.
            resolveCurrentModule().setReccmmended(false);
        } else if (currentView != null) {
            ((IntellectVideoView) currentView).resetPlayState();
            ((IntellectVideoView) currentView).resetView();
        }

        currentView = view;
        currentView.setInfoGatherUtils(infoGatherListener);
        IntellectVideoModule module = resolveCurrentModule();
        playingPosition = mDataAdapter.getDatas().indexOf(module);
        ((IntellectVideoView) currentView).onSelected();
    }

    /**
     * Returns null when there is no current view; otherwise parses the module's "m:s" duration
     * into seconds and stores it, e.g. "3:25" gives 205. Only the first two parts are read.
     */
    private IntellectVideoModule resolveCurrentModule() {
        IntellectVideoModule video = null;
        if (currentView == null) {

        } else {
            IntellectVideoView videoView = (IntellectVideoView) currentView;
            video = videoView.getVideoModule();
            String durationString = video.getDuration();
            if (TextUtils.isEmpty(durationString))
                return video;

            String[] durationParts = durationString.split(":");

            int duration = Integer.valueOf(durationParts[0]) * 60 + Integer.valueOf(durationParts[1]);

            video.setDurationInSecond((long) duration);
        }

        return video;
    }

    private static int randomId;

    /**
     * Stores a new random value from 0 to 9999 in the static randomId and returns the suffix that
     * request builders append to the device id.
     */
    public String nextRandomLogonSuffix() {
        randomId = (int) (10000 * Math.random());
        return "";
    }

    private boolean resumeVideoPending;
    /**
     * Set by keepPlayStateOnPause; lets the next pause keep the playback position and the next
     * resume continue it, and is cleared by resumeVideo.
     */
    private boolean pendingForegroundResume = false;

    /**
     * Without the keep flag, a started video is reset; with it, the video is paused and
     * resumeVideoPending records whether it was playing.
     */
    private void pauseVideo() {
        userVisible = false;
        AnalyticsTracker.onPageEnd("\u8d44\u8baf\u6a21\u5757-\u77ed\u89c6\u9891-\u5217\u8868\u9875", getContext());
        resumeVideoPending = false;
        if (remotePlayer != null) {
            remotePlayer.setIsForeground(false);
        }
        if (currentView != null) {
            if (!pendingForegroundResume) {
                if (currentView.isStarted()) {
                    ((IntellectVideoView) currentView).resetPlayState();
                    ((IntellectVideoView) currentView).resetView();
                }
            } else {
                resumeVideoPending = currentView.pauseAndCheckPlaying();
                return;
            }
        }
        resumeVideoPending = false;
    }

    private void resumeVideo() {
        userVisible = true;
        if (remotePlayer != null) {
            remotePlayer.setIsForeground(true);
        }
        AnalyticsTracker.onPageStart("\u8d44\u8baf\u6a21\u5757-\u77ed\u89c6\u9891-\u5217\u8868\u9875", getContext());
        if (resumeVideoPending && currentView != null && pendingForegroundResume) {
            currentView.resumePlay();
        }
        resumeVideoPending = false;
        pendingForegroundResume = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Pauses only while resumed, since onPause has already run pauseVideo otherwise.
            if (isResumed()) {
                pauseVideo();
            }
        } else {
            resumeVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        pauseVideo();
    }

    public void setInfoGatherListener(IntellectView.InfoGatherListener infoGatherListener) {
        this.infoGatherListener = infoGatherListener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void keepPlayStateOnPause() {
        pendingForegroundResume = true;
    }
}
