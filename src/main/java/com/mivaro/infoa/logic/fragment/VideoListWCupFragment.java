/*
 * Shows one category's short videos as a paged list with a single inline player, starting from
 * rows cached in ShortVideoDao and replacing or extending them with pull-down refresh and
 * load-more requests. Each video-list response goes to resolveResultData, which caches the rows
 * and works out how many ads fit. When adCount is positive it parks the rows in pendingAdList and
 * requests ads; the QuickAdResult reply merges them and dispatches the combined list. Playback
 * follows scrolling: updatePlayingView and onPlayerItemChanged choose intellectView, and
 * playerHandler messages drive pause, refresh and auto-hide. Shared flags such as loadingMore,
 * pendingAdLoadMore, noDataFirst, resumeOnShow and playOnResume tie these paths together across
 * calls.
 */
package com.mivaro.infoa.logic.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.ShortVideoDao;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.entity.IntellectSupport;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.QuickWatchEntity;
import com.mivaro.infoa.entity.VideoEmptyModule;
import com.mivaro.infoa.entity.VideoListModule;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.param.CategoryVideoListParam;
import com.mivaro.infoa.entity.param.PlayingVideoListParam;
import com.mivaro.infoa.entity.param.QuickAdParam;
import com.mivaro.infoa.entity.param.VideoListWorldCupParam;
import com.mivaro.infoa.entity.param.VideoListWorldCupRefreshParam;
import com.mivaro.infoa.entity.result.QuickAdResult;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.infoa.logic.adapter.IntellectListAdapter;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.infoa.view.IntellectView;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.listener.ShareClickListener;
import com.mivaro.sports.modulepublic.widget.FooterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each visible IntellectVideoView gets this fragment as its player holder and item-change listener
 * in updatePlayingView, so the views report back here and borrow the one videoPlayer.
 */
public class VideoListWCupFragment extends BaseRvLazyFragment implements IntellectVideoPlayer.ShortPlayListener,
        IntellectView.IntellectPlayerChangeListener,
        IntellectView.IntellectPlayerHolder,ShareClickListener {

    /**
     * Written on each generateRandomId call; being static, it is shared by every instance of the
     * fragment.
     */
    private static int randomNumber;

    /**
     * Argument keys are written by the two factory methods and read back in initData;
     * IS_RECOMMEND_KEY is set only when newInstanceWithAd cached a non-empty recommend list.
     */
    public static final String CATEGORY_ID_KEY = "KEY_CATEGORY_ID";

    public static final String AD_ID_KEY = "KEY_AD_ID";

    public static final String PAGE_VERSION_KEY = "KEY_PAGE_VERSION";

    public static final String IS_RECOMMEND_KEY = "KEY_ISRECOMMEND";

    public static final String AD_POSITION_KEY = "KEY_ADPOSITION";

    public static final String AD_INTERVAL_KEY = "KEY_ADINTERVEL";

    private static final String LOG_TAG = "VideoListFragment";

    private static final String API_VERSION = "1.0";

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes; autoRefreshIfStale refreshes without the
     * immediately flag only once this much time has passed since lastRefreshTime.
     */
    private static final long REFRESH_INTERVAL = 1000 * 60 * 30;

    /**
     * Used only as the request tag in requestTestAd; the other ad requests are tagged with
     * QuickAdParam's simple class name.
     */
    private static final String AD_TAG = "TAG.AD";

    /**
     *视频重置、初始化播放
     */
    private final static int MSG_RESET_PLAYER = 110;

    /**
     *播放器暂停
     */
    private final static int MSG_PAUSE_PLAYER = 120;

    /**
     *重分配视频数据
     */
    private final static int MSG_REFRESH_VIDEO = 140;

    /**
     * 隐藏标题栏和播放键
     */
    private final static int MSG_AUTO_HIDE = 150;
    /**
     * 恢复播放
     */
    private static final int MSG_RESUME_PLAYER = 151;

    private static boolean isFirstLoad = true;

    /**
     * Set by updatePlayingView to the layout position of the first fully visible video, and by
     * onPlayerItemChanged to the module's index in the adapter data; isLastVideo compares it with
     * the item count.
     */
    private int currentPlayingIndex;

    /**
     * Created in initView, then released and set to null in onDestroyView, which is why later
     * callbacks check it for null.
     */
    private IntellectVideoPlayer videoPlayer;

    /**
     * The item view that currently owns the player. updatePlayingView adopts one only while this
     * is null, and onPlayerItemChanged replaces it. Most uses cast it to IntellectVideoView.
     */
    private IntellectView intellectView;
    private LinearLayoutManager layoutManager;

    /**
     * Records whether pausePlayer reported a pause when the page was hidden, so the same playback
     * can restart on show; it is cleared after every show.
     */
    private boolean resumeOnShow;
    private String pageVersion;

    /**
     * Set by onShareClick and cleared by onShareFinished or resumePlayback. While set,
     * pausePlayback only pauses the player instead of stopping and removing it.
     */
    private boolean playOnResume;

    /**
     * Passed to the adapter when initData builds it and to every view that takes the player, so
     * setInfoGatherer must run before initData for the adapter to get it.
     */
    private IntellectView.IntellectInfoListener infoGatherer;
    protected boolean userVisible;
    private String categoryId;
    private String adId;

    /**
     * Stamped at the end of video-list handling, but only when no early return happened;
     * autoRefreshIfStale measures staleness from it.
     */
    private long lastRefreshTime;
    /**
     * Number of ads to request for the most recent batch of rows, as computed by computeAdCount.
     */
    private int adCount;

    private View refreshTipView;
    private TextView tipTextView;

    private boolean extraInited = false;
    private List<QuickWatchEntity> quickWatchList = new ArrayList<>();

    /**
     * Stays true until the first refresh result is handled. While true, the tip header is
     * suppressed and handleRefreshResult clears the existing adapter rows. setAuthToRefresh can
     * set it back to true.
     */
    private boolean noDataFirst = true;
    //广告相关
    private int adPosition = -1, adInterval = 0;
    /**
     * Cleared when MSG_RESET_PLAYER is handled.
     */
    private boolean firstPlayPending = true;
    /**
     * Video rows held back while an ad request is in flight; the QuickAdResult branch inserts ads
     * into this list and dispatches it.
     */
    private List<Serializable> pendingAdList;
    /**
     * Ads parsed from the latest QuickAdResult; insertAdModules drains this list as it places each
     * ad.
     */
    private List<IntellectAdModule> adModules = new ArrayList<>();

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * only schedules hideTipRunnable.
     */
    private Handler uiHandler = new Handler();

    /**
     * Removes the tip header. It is posted 2 seconds after a tip is shown and cancelled when a
     * pull-down refresh starts.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.removeHeaderView(refreshTipView);
        }
    };
    /**
     * Set when a scroll-triggered load-more starts so idle events and pull-ups don't send a second
     * request; the finally block of resolveResultData resets it.
     */
    private boolean loadingMore = false;
    /**
     * loadingMore is reset in the finally block before the ad reply arrives, so this flag carries
     * whether the parked batch belongs at the end of the list or the top.
     */
    private boolean pendingAdLoadMore = false;
    /**
     * Marks a pull-up load in progress; isActivityAlive reports it and resolveResultData clears
     * it.
     */
    private boolean refreshingByPullUp = false;
    /**
     * The visible range is captured in onScrolled; updatePlayingView walks it and the load-more
     * check compares the last position with the data size.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Tags requests from requestPlayingVideos.
     */
    private final String PLAY_LOADING_TAG = "loadingWithPlay";

    /**
     * Next page number sent by requestWorldCupMore. It starts at 2 in the constructor and goes up
     * only after a load-more returns rows.
     */
    private int currentPage;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Runs player actions keyed by the MSG_* codes; onDestroyView removes every pending message
     * from it.
     */
    private Handler playerHandler;

    public VideoListWCupFragment() {
        isResumed = false;
        currentPage = 2;
        // On every scroll it records the visible range. Outside landscape it also hands the player
        // to the first fully visible video; in landscape only the range is recorded.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // layoutManager is assigned only here, and updatePlayingView reads it, including
                // when MSG_RESET_PLAYER calls it.
                layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (getActivity().getResources().getConfiguration().orientation
                        != Configuration.ORIENTATION_LANDSCAPE) {
                    updatePlayingView();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more once scrolling stops, but only if the list holds at least one full
                // page, the size is an exact multiple of PAGE_SIZE (the last page came back full)
                // and the last visible row is within two of the end. With PAGE_SIZE 15 and 30
                // rows, a load starts once lastVisiblePosition reaches 28; with 31 rows the modulo
                // test blocks it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List datas = mDataAdapter.getDatas();
                    // 滚动停止且接近列表末尾时自动加载下一页
                    if (datas.size() >= PAGE_SIZE
                            && datas.size() % PAGE_SIZE == 0
                            && datas.size() - 2 <= lastVisiblePosition
                            && !mPullLayout.isLoadingMore() && !loadingMore
                            && !mPullLayout.isRefreshing()) {
                        // Set before the request so that another idle event before the reply
                        // cannot send a duplicate.
                        loadingMore = true;
                        requestWorldCupMore();
                    }
                }
            }
        };
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Reassigns the player to the visible item, clears the first-play flag, fires
                    // whatever click listener list_refresh_bg has, and then taps the current
                    // view's cover.
                    case MSG_RESET_PLAYER:
                        updatePlayingView();
                        firstPlayPending = false;
                        mPullLayout.findViewById(R.id.list_refresh_bg).performClick();
                        if (intellectView != null) {
                            intellectView.clickCover();
                        }
                        break;
                    case MSG_PAUSE_PLAYER:
                        if (intellectView != null) {
                            intellectView.pausePlayer();
                        }
                        break;
                    // Posted by onVideoPrepared once the player is ready; it only acts when the
                    // current view is an IntellectVideoView.
                    case MSG_REFRESH_VIDEO: {
                        IntellectView view = intellectView;
                        if (view != null && view instanceof IntellectVideoView) {
                            ((IntellectVideoView) view).expandShare();
                            ((IntellectVideoView) view).onModuleBound();
                        }
                        break;
                    }
                    // Delivered 5 seconds after onControllerVisibleChange schedules it, unless a
                    // scroll, a result, a completion or an item change removes it first.
                    case MSG_AUTO_HIDE:
                        ((IntellectVideoView) intellectView).hideTitleAndPlay();
                        break;
                    case MSG_RESUME_PLAYER:
                        videoPlayer.onResumeAndPlay();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * pageVersion travels in the arguments so the first refresh and load-more requests can send
     * it.
     */
    public static VideoListWCupFragment newInstance(String categoryId, String adId, String _pageversion) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID_KEY, categoryId);
        bundle.putString(AD_ID_KEY, adId);
        bundle.putString(PAGE_VERSION_KEY, _pageversion);
        VideoListWCupFragment fragment = new VideoListWCupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When the recommend list is non-empty, its rows replace the category's cached rows before the
     * fragment exists, and IS_RECOMMEND_KEY tells initData to request ads for them. Position and
     * interval are stored in either case.
     */
    public static VideoListWCupFragment newInstanceWithAd(String categoryId, String adId, String _pageversion, List<IntellectVideoModule> recommendList, int position, int interval) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID_KEY, categoryId);
        bundle.putString(AD_ID_KEY, adId);
        bundle.putString(PAGE_VERSION_KEY, _pageversion);
        bundle.putInt(AD_POSITION_KEY, position);
        bundle.putInt(AD_INTERVAL_KEY, interval);

        if (recommendList != null && recommendList.size() > 0) {
            ShortVideoDao.deleteByCategory(categoryId);
            ShortVideoDao.insertVideos(applyCategoryToModules(recommendList, categoryId));
            bundle.putBoolean(IS_RECOMMEND_KEY, true);
        }
        VideoListWCupFragment fragment = new VideoListWCupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView(View view) {
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mPullLayout.setAutoLoadMoreEnable(true);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        mRecyclerView.addOnScrollListener(scrollListener);
        videoPlayer = new IntellectVideoPlayer(getActivity());
        videoPlayer.setShortPlayListener(this);
        setSpecialChildListFragment(new BaseRvFragment.SpecialChildFragment() {
        });

        // PAGE_SIZE drives the load-more check in the scroll listener; initData sets it to 15
        // again.
        PAGE_SIZE = 15;
    }

    /**
     * Walks the visible positions, making this fragment the holder and listener of each video
     * view. The first fully visible view cancels any pending pause, is adopted as intellectView
     * only if none is set, and becomes currentPlayingIndex. Any view that is only partly visible
     * but still shows the player is released and rebound to its cover. Example: with positions
     * 3..6, where 3 is half visible and playing and 4 is fully visible, 3 is released and
     * currentPlayingIndex becomes 4.
     */
    private void updatePlayingView() {
        int nn = 0;//根据滚动状态更新播放视频
        for (int posi = firstVisiblePosition; posi <= lastVisiblePosition; posi++) {
            View itemView = layoutManager.findViewByPosition(posi);
            if (itemView != null && itemView instanceof IntellectVideoView) {
                IntellectVideoView videoView = (IntellectVideoView) itemView;
                videoView.setVideoPlayerHolder(this);
                videoView.setPlayerItemChangedListener(this);
                if (0 == nn && videoView.isFullyVisible()) {
                    playerHandler.removeMessages(MSG_PAUSE_PLAYER);
                    if (null == intellectView) {
                        intellectView = videoView;
                        intellectView.setInfoGatherUtils(infoGatherer);
                    }
                    nn = 1;
                    currentPlayingIndex = posi;
                } else if (!videoView.isFullyVisible() && videoView.isPlayerShowing()) {
                    videoView.releasePlayer();
                    videoView.onModuleBound();
                    videoView.onAttached();
                    if (playerHandler.hasMessages(MSG_AUTO_HIDE)) //看的过程中 已经隐藏了 有播放键和标题栏，要在视频初始化的时候重置回去
                        playerHandler.removeMessages(MSG_AUTO_HIDE);
                }
            }
        }
    }

    /**
     * With load-more enabled, the last video is the last adapter item. Otherwise it is the item
     * before it, since one extra row follows the data. With 20 items and load-more disabled, only
     * index 18 counts. It returns false when the adapter or pull layout is missing.
     */
    private boolean isLastVideo() {
        boolean flag = true;
        if (mDataAdapter != null && mPullLayout != null) {
            if (mPullLayout.isLoadMoreEnable()) {
                if (currentPlayingIndex != mDataAdapter.getItemCount() - 1) {
                    flag = false;
                }
            } else if (currentPlayingIndex != mDataAdapter.getItemCount() - 2) {//大于数据源2个
                flag = false;
            }
            LogUtils.log(LOG_TAG, "是否是最后一个视频 : " + flag);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected void initData() {
        categoryId = getArguments().getString(CATEGORY_ID_KEY);
        adId = getArguments().getString(AD_ID_KEY);
        pageVersion = getArguments().getString(PAGE_VERSION_KEY);
        adPosition = getArguments().getInt(AD_POSITION_KEY, -1);
        adInterval = getArguments().getInt(AD_INTERVAL_KEY, 0);
        PAGE_SIZE = 15;
        // The adapter takes infoGatherer at this point, so a later setInfoGatherer reaches only
        // the views that get the player.
        mDataAdapter = new IntellectListAdapter(getContext(), mData,infoGatherer,this);
        ((IntellectListAdapter)mDataAdapter).addQuickVideoDelegate();
        final List<IntellectVideoModule> modules = ShortVideoDao.queryVideosByCategory(categoryId);
        List<Serializable> dataList = new ArrayList<>();
        dataList.addAll(modules);
        // Because && short-circuits, adCount is recomputed only for a recommend list; otherwise it
        // keeps its earlier value.
        if (getArguments().getBoolean(IS_RECOMMEND_KEY, false) && (adCount = computeAdCount(modules, adPosition, adInterval)) > 0) {
            QuickAdParam params = new QuickAdParam(adId, String.valueOf(adCount));
            params.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
            params.setTag(params.getClass().getSimpleName());
            pendingAdList = new ArrayList<>();
            pendingAdList.addAll(modules);
            // The cached rows stay off screen until the QuickAdResult branch of resolveResultData
            // inserts the ads and dispatches pendingAdList.
            taskData(params, false);
        } else {
            mDataAdapter.addAll(dataList);
        }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        extraInited = true;
        refreshTipView = LayoutInflater.from(getContext()).inflate(R.layout.info_item_referesh_text, mRecyclerView, false);
        tipTextView = (TextView) refreshTipView.findViewById(R.id.tv_referesh_tip);
        autoToRefresh();
        mFooterView.setCallback(new FooterView.NoMoreTextProvider() {
            @Override
            public String getNoMoreText() {
                return getResources().getString(R.string.circle_no_data_loadingmore);
            }
        });
    }

    /**
     * Refreshes only when the fragment is attached, not already refreshing and more than one
     * second past lastRefreshTime. It also needs either the immediately flag or 30 minutes of
     * staleness. Example: ten minutes after the last refresh, false does nothing and true
     * refreshes. It returns true only when a refresh was started and the recycler exists.
     */
    public boolean autoRefreshIfStale(boolean immediately) {
        if (isAdded() && null != mPullLayout && !mPullLayout.isRefreshing()
                && ((System.currentTimeMillis() - lastRefreshTime) > 1000)
                && (immediately || (System.currentTimeMillis() - lastRefreshTime) > REFRESH_INTERVAL)) {
            mRecyclerView.scrollToPosition(0);
            mPullLayout.autoRefresh();
            if (null != mRecyclerView) {
                mRecyclerView.smoothScrollToPosition(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        mAdapter.removeHeaderView(refreshTipView);
        uiHandler.removeCallbacks(hideTipRunnable);
        if (intellectView != null) {
            intellectView.releasePlayer();
            ((IntellectVideoView) intellectView).onModuleBound();
            ((IntellectVideoView) intellectView).onAttached();
        }
        requestWorldCupRefresh();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        if (!loadingMore) {
            refreshingByPullUp = true;
            requestWorldCupMore();
        }
    }


    /**
     * Anonymous users send logonAccId, built from the device id followed by generateRandomId's
     * result; logged-in users send their account name as pptvVisitId.
     */
    private void requestCategoryVideos() {
        CategoryVideoListParam categoryParams = new CategoryVideoListParam(categoryId, API_VERSION);
        if (!PPUserAccessManager.isLogin()) {
            categoryParams.logonAccId = DeviceUtils.getDeviceImei(getContext()) + generateRandomId();
        } else {
            categoryParams.pptvVisitId = PPUserAccessManager.getUser().getName();
        }
        taskData(categoryParams, false);
    }

    /**
     * 世界杯视频下拉刷新接口
     */
    private void requestWorldCupRefresh() {
        // Sends the pageVersion taken from the last successful response, or from the arguments
        // before any response.
        VideoListWorldCupRefreshParam refreshParams = new VideoListWorldCupRefreshParam(categoryId, API_VERSION, pageVersion);
        refreshParams.apptype = "android";
        refreshParams.appversion = AppUtils.getVersionName();
        taskData(refreshParams, false);
    }

    /**
     * 世界杯视频上拉加载更多接口
     */
    private void requestWorldCupMore() {
        // Asks for page currentPage with the same pageVersion; resolveResultData advances the page
        // only when rows come back.
        VideoListWorldCupParam morePararms = new VideoListWorldCupParam(categoryId, API_VERSION, currentPage, pageVersion);
        morePararms.apptype = "android";
        morePararms.appversion = AppUtils.getVersionName();
        taskData(morePararms, false);
    }

    /**
     * Requests videos tied to the playing module's id and is tagged PLAY_LOADING_TAG.
     * getCurrentVideoModule casts intellectView, so an IntellectVideoView must be playing.
     */
    private void requestPlayingVideos() {
        IntellectVideoModule module = getCurrentVideoModule();
        if (null != module.getVideoId()) {
            PlayingVideoListParam params = new PlayingVideoListParam(module.getVideoId(), API_VERSION);
            if (!PPUserAccessManager.isLogin()) {
                params.logonAccId = DeviceUtils.getDeviceImei(getContext()) + generateRandomId();
            } else {
                params.pptvVisitId = PPUserAccessManager.getUser().getName();
            }
            params.apptype = "android";
            params.appversion = AppUtils.getVersionName();
            params.setTag(PLAY_LOADING_TAG);
            taskData(params, false);
        }
    }

    private IntellectVideoModule getCurrentVideoModule() {
        IntellectVideoView videoView = (IntellectVideoView) intellectView;
        return videoView.getVideoModule();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playerHandler.removeCallbacksAndMessages(null);
        if (intellectView != null) {
            intellectView.releasePlayer();
        }
        videoPlayer.release();
        videoPlayer = null;
    }

    private boolean isResumed;

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        pausePlayback();
    }

    /**
     * Handles two result kinds. A video list with retCode "0" updates pageVersion and collects
     * rows; a refresh or load-more then caches them and sets adCount, and the rows are either
     * parked for an ad request or dispatched at once. A QuickAdResult merges its ads into the
     * parked rows and dispatches them. The finally block resets the request flags whichever path
     * ran.
     */
    @Override
    public void resolveResultData(IResult object) {
        if (playerHandler.hasMessages(MSG_AUTO_HIDE))
            playerHandler.removeMessages(MSG_AUTO_HIDE);
        postRefreshAnimFinished();
        // Captured before the finally block clears loadingMore.
        boolean wasLoadingMore = loadingMore;
        try {
            // A return inside try still runs finally, so a detached fragment also has its flags
            // reset.
            if (!isAdded()) return;
            if (null != object && object instanceof VideoListModule) {
                List<Serializable> lists = new ArrayList<>();
                if (null != object && null != ((VideoListModule) object).retCode
                        && ((VideoListModule) object).retCode.equals("0")
                        && null != ((VideoListModule) object).getData()) {
                    // Kept so the next refresh and load-more requests send the server's latest
                    // page version.
                    pageVersion = ((VideoListModule) object).getData().getPageVersion();
                    collectVideoModules(((VideoListModule) object), lists);
                    if (mPullLayout.isRefreshing()) {
                        // A refresh with no new rows over a non-empty list ends the refresh and
                        // shows the no-data tip. showNoMoreTip then dispatches the empty batch,
                        // which rebuilds the list from the existing rows.
                        if (lists.size() <= 0 && mDataAdapter.getItemCount() > 0) {
                            mPullLayout.refreshComplete();
                            mPullLayout.setLoadMoreEnable(true);
                            showNoMoreTip(wasLoadingMore, lists);
                            return;
                        }
                        // Replaces the category cache and recomputes adCount; the rows are shown
                        // below, once the ad decision is made.
                        handleRefreshResult(((VideoListModule) object), lists);
                    } else if (mPullLayout.isLoadingMore() || wasLoadingMore){
                        if (lists.size() <= 0 && mDataAdapter.getItemCount() > 0) {
                            mPullLayout.setLoadMoreEnable(true);
                            mPullLayout.loadMoreComplete(false);
                            return;
                        }
                        // Advanced only after a non-empty page, so an empty reply asks for the
                        // same page again next time.
                        currentPage ++;
                        List list = copyList(lists);
                        ShortVideoDao.insertVideos(list);
                        adCount = computeAdCount(list,adPosition,adInterval);
                    }
                    if(adCount > 0){
                        QuickAdParam params = new QuickAdParam(adId, String.valueOf(adCount));
                        params.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
                        params.setTag(params.getClass().getSimpleName());
                        pendingAdList = new ArrayList<>();
                        pendingAdList.addAll(lists);
                        // Recorded so the ad reply, which arrives after loadingMore has been
                        // reset, still appends the batch instead of putting it at the top.
                        pendingAdLoadMore = mPullLayout.isLoadingMore() || wasLoadingMore;
                        taskData(params,false);
                    } else {
                        dispatchResult(lists, wasLoadingMore);
                    }
                } else if (mPullLayout.isRefreshing()) {
                    if (lists.size() <= 0) {
                        mPullLayout.refreshComplete();
                        mPullLayout.setLoadMoreEnable(true);
                        showNoMoreTip(wasLoadingMore, lists);
                        return;
                    }
                } else if (mPullLayout.isLoadingMore() || wasLoadingMore) {
                    if (lists.size() <= 0 && mDataAdapter.getItemCount() > 0) {
                        mPullLayout.setLoadMoreEnable(true);
                        mPullLayout.loadMoreComplete(true);
                        return;
                    }
                }
                // Reached only when no branch returned early.
                lastRefreshTime = System.currentTimeMillis();
            } else if (null != object && object instanceof QuickAdResult) {
                // Replaces any leftover ads with the new ones; insertAdModules removes each ad as
                // it places it.
                adModules.clear();
                adModules.addAll(IntellectAdModule.constructList(((QuickAdResult) object).data));
                // Mutates pendingAdList in place before it is dispatched.
                insertAdModules(pendingAdList);
                dispatchResult(pendingAdList, wasLoadingMore || pendingAdLoadMore);
                if (mPullLayout.getContentView() instanceof RecyclerView) {
                    mPullLayout.setLoadMoreEnable(true);
                }
            }
        } catch (Exception e) {
        } finally {
            // authToRefresh is the base class's flag. Clearing all three here is what lets
            // isActivityAlive turn false and the next load-more start.
            authToRefresh = false;
            loadingMore = false;
            refreshingByPullUp = false;
        }
    }

    /**
     * The first time, no tip is shown and noDataFirst is only cleared; after that, the no-data
     * header appears for 2 seconds. The batch is dispatched in both cases.
     */
    private void showNoMoreTip(boolean wasLoadingMore, List<Serializable> lists) {
        if (!noDataFirst) {
            tipTextView.setText(getResources().getString(R.string.circle_no_data_refresh));
            mAdapter.addHeaderView(refreshTipView);
            uiHandler.postDelayed(hideTipRunnable, 2 * 1000);
        }
        noDataFirst = false;
        dispatchResult(lists, wasLoadingMore);
    }

    /**
     * A load-more appends the batch through requestBackOperateSJY. A refresh puts the new rows
     * ahead of the existing ones and hands the whole list to requestBackOperateSJYRefresh.
     * Example: existing [a, b] and new [c, d] give [c, d, a, b].
     */
    private void dispatchResult(List<Serializable> lists, boolean wasLoadingMore) {
        if (mPullLayout.isLoadingMore() || wasLoadingMore) {
            if (mPullLayout.getContentView() instanceof RecyclerView) {
                mPullLayout.setLoadMoreEnable(true);
            }
            requestBackOperateSJY(lists);
        } else {
            List<Serializable> temp = new ArrayList<>();
            temp.addAll(mDataAdapter.getDatas());
            temp.addAll(0, lists);
            requestBackOperateSJYRefresh(temp);
        }
    }

    /**
     * Removes null entries from the response's own list and tags the rest with categoryId and
     * module name 6. Stepping i back re-checks the element that slid into the freed slot. Example:
     * for [x, null, y], index 1 is removed and y is checked at index 1 on the next pass.
     */
    private void collectVideoModules(VideoListModule module, List<Serializable> lists) {
        List<IntellectVideoModule> videos = module.getData().getContent();
        for (int i = 0; i < videos.size(); i++) {
            IntellectVideoModule item = videos.get(i);
            if (item == null) {
                videos.remove(item);
                i--;
            } else {
                item.setCategoryId(categoryId);
                item.setModuleName(6);
            }
        }
        lists.addAll(videos);
    }

    /**
     * Same cleanup as collectVideoModules, plus a content type set from each module's sourceId. It
     * mutates and returns the caller's list, and null input gives null.
     */
    private static List<IntellectVideoModule> applyCategoryToModules(List<IntellectVideoModule> modules, String cateId) {
        if (modules == null)
            return null;
        for (int i = 0; i < modules.size(); i++) {
            IntellectVideoModule item = modules.get(i);
            if (item == null) {
                modules.remove(item);
                i--;
            } else {
                item.setCategoryId(cateId);
                item.setModuleName(6);
                setContentTypeBySource(item, item.getSourceId());
            }
        }
        return modules;
    }

    /**
     * update the contentType based on the sourceId value
     */
    private static void setContentTypeBySource(IntellectVideoModule videoModule, String sourceId) {
        // A null sourceId falls to the default content type.
        switch (sourceId == null ? "" : sourceId) {
            case "1":
                videoModule.setContentType("3");
                break;
            case "3":
                videoModule.setContentType("4");
                break;
            default:
                videoModule.setContentType("11");
        }
    }

    /**
     * After the first refresh, the header reports how many rows arrived. On the first refresh the
     * old adapter rows are cleared instead, so the response replaces the cached list. The category
     * cache is rebuilt from the new rows. Flow data always overwrites adInterval, but sets
     * adPosition only while it is still -1. Example: a startIndex of 2 fixes adPosition at 2 even
     * if later refreshes send another value.
     */
    private void handleRefreshResult(VideoListModule module, List<Serializable> lists) {
        if (!noDataFirst) {
            tipTextView.setText(String.format(getResources().getString(R.string.refresh_tip), "" + lists.size()));
            mAdapter.addHeaderView(refreshTipView);
            uiHandler.postDelayed(hideTipRunnable, 2 * 1000);
        } else mDataAdapter.getDatas().clear();
        noDataFirst = false;

        ShortVideoDao.deleteByCategory(categoryId);
        List<Serializable> envlopes = new ArrayList<>();
        List list = copyList(lists);
        ShortVideoDao.insertVideos(list);
        VideoListModule.Data.FlowData flow = module.getData().getFlowData();
        if (null != flow) {
            adInterval = flow.getAdvInterval();
            if (adPosition == -1 && flow.getStartIndex() >= 0)
                adPosition = flow.getStartIndex();
        }
        adCount = computeAdCount(list, adPosition, adInterval);
    }


    /**
     * Returns an empty input as is. It removes every non-wide ad from adList, which changes the
     * caller's list. It then inserts min(adCount, remaining ads) at adPosition - 1 + i * (interval
     * + 1); the extra + i allows for the ads already inserted. Example: position 3 and interval 4
     * give indexes 2, 7 and 12.
     */
    private List<QuickWatchEntity> insertAdsIntoList(List<QuickWatchEntity> oriList, List<InfoItemModelBase> adList, int adPosition, int adIntervel,int adCount) {
        if (oriList.size() == 0) {
            return oriList;
        }
        List<QuickWatchEntity> mergeList = new ArrayList<>();
        mergeList.addAll(oriList);
        for (int i = 0; i < adList.size(); i++) {
            if (!(adList.get(i) instanceof InfoItemModelAdWide)) {
                adList.remove(i);
                i--;
            }
        }
        if (adList.size() == 0) {
            return mergeList;
        }
        int abnum = adList.size();
        if (adCount >= abnum) {
            for (int i = 0; i < abnum; i++) {
                InfoItemModelBase infoItemModelBase = adList.get(i);
                mergeList.add(adPosition - 1 + i * adIntervel + i, new QuickWatchEntity(infoItemModelBase, null));
            }
        } else {
            for (int i = 0; i < adCount; i++) {
                InfoItemModelBase infoItemModelBase = adList.get(i);
                mergeList.add(adPosition - 1 + i * adIntervel + i, new QuickWatchEntity(infoItemModelBase, null));
            }
        }
        return mergeList;
    }

    /**
     * Ad slots in this batch: (size - (position - 1)) / interval + 1.
     * With 15 new rows, position 3 and interval 4: (15 - 2) / 4 + 1 = 4. Returns 0
     * for an empty batch, an interval of zero or less, or a start beyond the list.
     */
    private int computeAdCount(List<IntellectVideoModule> modules,int adPositon,int adIntervel){
        int adCount = 0;
        if(null != modules && !modules.isEmpty()){
            int listsize = modules.size();
            // A start just past the last row still gets one slot. Example: 2 rows with position 3
            // give 0 / interval + 1 = 1, while position 5 gives -2 and no ads.
            if (adIntervel > 0 && (listsize - (adPositon - 1)) >= 0) {
                adCount = (listsize - (adPositon - 1)) / adIntervel + 1;
            }
        }
        return adCount;
    }

    @Override
    public void onRequestError(VolleyError err) {
        super.onRequestError(err);
        postRefreshAnimFinished();
    }

    /**
     * Posts a RefreshAnimBean with isAnim false on the RxBus for any subscriber that drives the
     * refresh animation.
     */
    private void postRefreshAnimFinished() {
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            resumeOnShow = false;
            if (null != videoPlayer) videoPlayer.setIsForeground(false);
            if (null != intellectView) resumeOnShow = intellectView.pausePlayer();
        } else {
            if (null != videoPlayer) videoPlayer.setIsForeground(true);
            if (resumeOnShow && null != intellectView) intellectView.startPlayer();
            resumeOnShow = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (isResumed()) {
                pausePlayback();
            }
        } else {
            resumePlayback();
        }
    }

    /**
     * Playback restarts only when both a remembered pause and the share flag are set. Example:
     * onShareClick, then onPause pausing the player, then onResume restarts it. Both flags are
     * cleared afterwards either way.
     */
    private void resumePlayback() {
        userVisible = true;
        if (null != videoPlayer) videoPlayer.setIsForeground(true);
        if (resumeOnShow && null != intellectView && playOnResume) intellectView.startPlayer();
        resumeOnShow = false;
        playOnResume = false;
    }

    /**
     * Outside a share, the player is stopped and removed, and the item is rebound to its cover. In
     * a share it is only paused, and whether that pause happened is remembered.
     */
    private void pausePlayback() {
        userVisible = false;
        resumeOnShow = false;
        if (null != videoPlayer) videoPlayer.setIsForeground(false);
        if (null != intellectView) {
            if (playOnResume) {
                resumeOnShow = intellectView.pausePlayer();
                return;
            } else if (intellectView.stopAndRemove()) {
                ((IntellectVideoView) intellectView).onModuleBound();
                ((IntellectVideoView) intellectView).onAttached();
            }
        }
        resumeOnShow = false;
    }

    //给视频填充空白点
    private void appendEmptyModule(List<Serializable> lists) {
        int smallestWidth = 0;
        int decodeHeight = 0;
        if (lists.size() > 0){
            decodeHeight = ((IntellectSupport) lists.get(lists.size() - 1)).getHeight();
            smallestWidth = ((IntellectSupport) lists.get(lists.size() - 1)).getWidth();
        } else if (mDataAdapter.getItemCount() > 0){
            decodeHeight = ((IntellectSupport)mDataAdapter.getDatas().get(mDataAdapter.getItemCount() - 1)).getHeight();
            smallestWidth = ((IntellectSupport)mDataAdapter.getDatas().get(mDataAdapter.getItemCount() - 1)).getWidth();
        }
        lists.add(new VideoEmptyModule(mPullLayout.getMeasuredHeight(), smallestWidth, decodeHeight));
    }

    /**
     * Does nothing unless adPosition is set, the interval is positive and ads exist. Each ad goes
     * at adSite - 1, and adSite then advances by interval + 1; once adSite passes the end, ads are
     * appended. Example: 10 rows with position 3, interval 4 and three ads put ads at index 2,
     * then index 7, then the end.
     */
    private void insertAdModules(List<Serializable> lists) {
        if (adPosition != -1 && adInterval > 0 && adModules.size() > 0) {
            int adSite = adPosition;
            while (adModules.size() > 0) {
                IntellectAdModule adModule = adModules.remove(0);
                if(adSite >= lists.size()){
                    adSite = lists.size() - 1;
                    lists.add(adModule);
                } else {
                    lists.add(adSite - 1 > -1 ? adSite - 1 : 0, adModule);
                }
                adSite = adSite + adInterval + 1;
            }
        }
    }

    /**
     * Builds a new list holding the same element references. Because of erasure the (T) cast
     * checks nothing; a wrong element type shows up only when a caller reads an element as T.
     */
    public static<E,T> List<T> copyList(List<E> mAnimals)
    {
        List<T> list = new ArrayList<>();
        for(E e : mAnimals)
            list.add((T)e);
        return list;
    }

    @Override
    public void onVideoPrepared() {
        if (playerHandler.hasMessages(MSG_REFRESH_VIDEO)) {
            playerHandler.removeMessages(MSG_REFRESH_VIDEO);
        }
        playerHandler.sendEmptyMessage(MSG_REFRESH_VIDEO);
    }

    @Override
    public void onCompletion2() {
        if (playerHandler.hasMessages(MSG_AUTO_HIDE)) {
            playerHandler.removeMessages(MSG_AUTO_HIDE);
        }
        IntellectView view = intellectView;
        if (view != null && view instanceof IntellectVideoView) {
            ((IntellectVideoView) view).showCoverOnly();
            ((IntellectVideoView) view).clearForeground();
            ((IntellectVideoView) view).setIsPlaying(false);
        }
    }

    @Override
    public void onPlayNext() {
    }

    @Override
    public void onControllerVisibleChange(boolean playing) {
        if (intellectView != null && playing) {
            if (playerHandler.hasMessages(MSG_AUTO_HIDE)) {
                playerHandler.removeMessages(MSG_AUTO_HIDE);
            }
            ((IntellectVideoView) intellectView).onDetached();
            // 5秒后自动隐藏标题栏和播放键
            playerHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, 5000);
        }
    }

    public void onLandscape() {
        intellectView.onPositionChanged("player_lan");
    }

    @Override
    public void onSeek(float progress) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return videoPlayer != null && !videoPlayer.handleBack() ? super.onBackPressedSupport() : true;
    }

    @Override
    public IntellectVideoPlayer getPlayer() {
        return videoPlayer;
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public boolean isActivityAlive() {
        return authToRefresh || loadingMore || refreshingByPullUp;
    }

    /**
     * Sends an ad request with a fixed id and the given count, tagged AD_TAG.
     */
    private void requestTestAd(int count) {
        QuickAdParam params = new QuickAdParam("777777", String.valueOf(count));
        params.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
        params.setTag(AD_TAG);
        taskData(params, false);
    }

    @Override
    public void onPlayerItemChanged(IntellectView view) {
        if (playerHandler.hasMessages(MSG_AUTO_HIDE)) {
            playerHandler.removeMessages(MSG_AUTO_HIDE);
        }
        if (intellectView != null && !intellectView.equals(view)) {
            intellectView.setIsPlaying(true);
            intellectView.releasePlayer();
            ((IntellectVideoView) intellectView).onModuleBound();
            ((IntellectVideoView) intellectView).onAttached();
        } else if (intellectView != null) {
            ((IntellectVideoView) intellectView).onModuleBound();
            ((IntellectVideoView) intellectView).onAttached();
        }
        intellectView = view;
        intellectView.setInfoGatherUtils(infoGatherer);
        IntellectVideoModule module = getPlayingModuleWithDuration();
        currentPlayingIndex = mDataAdapter.getDatas().indexOf(module);
        ((IntellectVideoView) intellectView).playVideo();
    }

    /**
     * 将 "分:秒" 格式的时长换算成秒数并写回当前视频
     */
    private IntellectVideoModule getPlayingModuleWithDuration() {
        // Expects "minutes:seconds", e.g. "3:25" gives 3 * 60 + 25 = 205. A missing value or one
        // without a colon leaves durationInSecond as it is; one with non-digits throws.
        IntellectVideoModule videoModule = ((IntellectVideoView) intellectView).getVideoModule();
        String[] parts = videoModule.getDuration().split(":");
        if (parts.length > 1) {
            int minuteSeconds = Integer.valueOf(parts[0]).intValue() * 60;
            videoModule.setDurationInSecond((long) (Integer.valueOf(parts[1]).intValue() + minuteSeconds));
        }
        return videoModule;
    }

    // 生成的随机数只保存在静态字段中，返回值始终为空串
    public String generateRandomId() {
        randomNumber = (int) (10000 * Math.random());
        return "";
    }

    /**
     * Also sets noDataFirst to the same value, so true makes the next refresh clear the existing
     * rows and skip the tip header.
     */
    public void setAuthToRefresh(boolean authToRefresh) {
        this.authToRefresh = authToRefresh;
        noDataFirst = authToRefresh;
    }

    public void setInfoGatherer(IntellectView.IntellectInfoListener listener) {
        infoGatherer = listener;
    }

    @Override
    public void onShareClick() {
        playOnResume = true;
    }

    /**
     * Clears the share mark, so the next pause fully stops the player again.
     */
    public void onShareFinished() {
        playOnResume = false;
    }

}
