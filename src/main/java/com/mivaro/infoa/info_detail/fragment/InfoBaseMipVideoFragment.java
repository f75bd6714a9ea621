/*
 * Runs a vertical list of short videos in which one shared IntellectVideoPlayer moves between item
 * views, with ads spliced between videos. New batches arrive through loadVideoItems or
 * loadVideoItemsWithReset; handleVideoItems keeps the batch in mVideoList and asks
 * IntellectDetailPresenter for details. The presenter answers through showVideos, showAds or
 * showEmpty, which all end in loadInBackground, and that method updates the adapter on the main
 * thread. Scroll callbacks, player callbacks and handler messages share mCurrentView,
 * mPlayPosition, mScrollState and a set of pending flags. Together they decide which item plays,
 * when playback moves to the next item and when the next page is requested. Fragment lifecycle and
 * visibility callbacks all go through pauseWhenHidden and resumeWhenVisible.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.entity.IntellectSupport;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.info_detail.InfoCustomView.LoadMoreFooter;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.intellect.contract.IntellectDetailContract;
import com.mivaro.infoa.info_detail.handler.MipVideoHandler;
import com.mivaro.infoa.info_detail.intellect.model.DataRepository;
import com.mivaro.infoa.info_detail.share.model.RemoteDataSource;
import com.mivaro.infoa.info_detail.intellect.presenter.IntellectActionsImpl;
import com.mivaro.infoa.info_detail.intellect.presenter.IntellectDetailPresenter;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.CenterLayoutManager;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.adapter.IntellectListAdapter;
import com.mivaro.infoa.view.IntellectAdImageView;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.infoa.view.IntellectView;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：小视频基础fragment
 */
public class InfoBaseMipVideoFragment extends BaseRvLazyFragment
        implements IntellectDetailContract.View2,
        IntellectVideoPlayer.ShortPlayListener,
        IntellectView.IntellectPlayerChangeListener,
        IntellectView.IntellectPlayerHolder {

    /**
     * A MipVideoHandler created in initView. Every message code this class posts (100, 101, 102
     * and 150) goes to this handler, which is built around this fragment.
     */
    private Handler mHandler;
    private static final String TAG = InfoBaseMipVideoFragment.class.getSimpleName();
    public IntellectView mCurrentView;
    /**
     * The single player that every item view reaches through getPlayer. It is set to null in
     * onDestroyView, which is why most methods check it for null first.
     */
    protected IntellectVideoPlayer mVideoPlayer;
    protected IntellectView.IntellectInfoListener mInfoGatherCallback;
    protected boolean mUserVisible;
    /**
     * Set by the pull gestures. It is cleared when a batch is handled, when loading fails and when
     * loadInBackground starts. isActivityAlive reads it together with the pull layout state.
     */
    protected boolean mIsPullRefreshing;
    protected boolean mPendingRelease;
    protected String mCategoryId, mSubCategoryId, mPageType;
    protected int mHeaderCount;
    @Deprecated
    private static final long MIN_REFRESH_INTERVAL = 30 * 60 * 1000;
    protected boolean mIsLoadingMore;
    private long mLastRefreshTime;

    /**
     * Set by each loadVideoItemsWithReset call. Even when a batch is empty, loadInBackground
     * finishes the load-more state if this flag is true.
     */
    private boolean mIsPageReset;

    private IntellectDetailPresenter mPresenter;
    /**
     * Holds the batch that handleVideoItems built until a presenter callback renders it; showAds
     * splices ads into it first.
     */
    private List<Serializable> mVideoList;

    /**
     * Request parameters used by the full ad request in handleVideoItems. mSourceId falls back to
     * an empty string when AppConfig.sourceId is empty or null.
     */
    protected String mColumnId = "510083";
    protected String mPageNo = "1";
    protected String mSourceId = TextUtils.isEmpty(AppConfig.sourceId) ? "" : AppConfig.sourceId;
    /**
     * Ad placement rules read by insertAds. mAdPosition is a 1-based slot, and -1 turns insertion
     * off.
     */
    protected int mAdPosition = 3;
    protected int mAdInterval = 2;
    protected int mPageIndex = 1;
    protected boolean mAdFixed = true;
    /**
     * Passed to the adapter in initData as the video item click listener.
     */
    protected IntellectActionsImpl mAdConfig = new IntellectActionsImpl();
    protected boolean mLoadMoreEnabled = true;
    /**
     * Holds the player's isPlayerReady value from the moment the fragment was hidden.
     * resumeWhenVisible restarts playback only if it was true.
     */
    private boolean mWasPlayingOnHide = false;
    private boolean mHidden;

    // current list position of the playing video
    private int mPlayPosition;
    /**
     * Combines every scroll state with bitwise OR since the last reset. A nonzero value means
     * dragging or settling happened. onPlayNext only advances while it equals SCROLL_STATE_IDLE
     * (0).
     */
    private int mScrollState;
    /**
     * Set when checkItemViewStatus starts a video itself. onQuickPlaying then skips its own scroll
     * to that item. onQuickPlaying and onPlayNext both clear it.
     */
    private boolean mPlayNextPending;
    /**
     * mShouldPlayWhenScroll is set by onPlayNext before its smooth scroll, so that the next idle
     * state calls playNextVideo instead of the generic visibility check.
     */
    private boolean mShouldPlayWhenScroll, mShouldScroll;

    /**
     * On press, any pending message 101 is cancelled and message 102 is sent at once. On release,
     * 102 is cancelled and 101 is queued for 800 ms later, so a quick second press cancels it
     * again.
     */
    private IntellectVideoPlayer.VideoTouchListener mVideoTouchListener =
            new IntellectVideoPlayer.VideoTouchListener() {
                @Override
                public void onTouchDown() {
                    mHandler.removeMessages(101);
                    mHandler.sendMessage(mHandler.obtainMessage(102));
                }

                @Override
                public void onTouchUp() {
                    mHandler.removeMessages(102);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(101), 800L);
                }
            };

    protected int bindLayout() {
        return R.layout.fragment_info_mid_list;
    }

    protected void initView(View v) {
        // Creates the shared player before anything else. Its callbacks come back to this fragment
        // through ShortPlayListener and the touch listener.
        mVideoPlayer = new IntellectVideoPlayer(getContext());
        mVideoPlayer.setKeepLastFrame(false);
        // 播放下一个视频
        mVideoPlayer.setPlayNext(true);
        mVideoPlayer.setShortPlayListener(this);
        mVideoPlayer.setOnVideoTouch(mVideoTouchListener);
        // Gesture seeking is turned off only when the host is InfoVideoDetailActivity; every other
        // host allows it.
        if (getActivity() != null && getActivity() instanceof InfoVideoDetailActivity) {
            mVideoPlayer.setGestureSeekEnabled(false);
        } else {
            mVideoPlayer.setGestureSeekEnabled(true);
        }
        // Must be created before the player can call onVideoPrepared or the touch listener,
        // because both post to mHandler without a null check.
        mHandler = new MipVideoHandler(this);
        mPullLayout = (PtrClassicFrameLayout) v.findViewById(R.id.pull_lo);
        mPullLayout.setLoadMoreEnable(true);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.general_rv);
        mLayoutManager = new CenterLayoutManager(getActivity());
        setSpecialChildListFragment(new BaseRvFragment.SpecialChildFragment() {

        });
        // initData passes this callback into the adapter, so it has to exist before initData runs.
        // setInfoGatherCallback later changes only the views bound afterwards, not the adapter.
        mInfoGatherCallback = createInfoGatherCallback();
    }

    @Override
    protected void initExtra() {
        // initFooterView reads mPullLayout, so initView must already have run.
        super.initExtra();
        initFooterView();
        mPresenter = new IntellectDetailPresenter(this, new DataRepository(new RemoteDataSource()));
    }

    protected void initData() {
        // Adds the video delegate and click listener on top of the base adapter built over mData.
        mDataAdapter = new IntellectListAdapter(getContext(), mData, mInfoGatherCallback, null);
        ((IntellectListAdapter) mDataAdapter).addIntellectVideoDelegate();
        ((IntellectListAdapter) mDataAdapter).setVideoItemClickListener(mAdConfig);
    }

    protected LoadMoreFooter mFooterView;

    /**
     * 初始化上啦加载更多view
     */
    private void initFooterView() {
        // The footer hides its no-more text (setHideNoMore(true)), but it still supplies that text
        // from resources.
        mFooterView = new LoadMoreFooter();
        mFooterView.setFooterBackgroundColor(getResources().getColor(R.color.circle_common_f2));
        mFooterView.setCallback(new LoadMoreFooter.NoMoreTextProvider() {
            @Override
            public String getNoMoreText() {
                return getResources().getString(R.string.circle_no_data_loadingmore);
            }
        });
        mFooterView.setHideNoMore(true);
        mPullLayout.setFooterView(mFooterView);
    }

    @Override
    public void onVideoPrepared() {
        // Removes any queued message 100 first, so only one is waiting at a time however often
        // prepare fires.
        if (mHandler.hasMessages(100)) {
            mHandler.removeMessages(100);
        }
        mHandler.sendEmptyMessage(100);
    }

    @Override
    public void onCompletion2() {
        // Cancels the pending message 150 scheduled by onControllerVisibleChange, because playback
        // has ended.
        if (mHandler.hasMessages(150)) {
            mHandler.removeMessages(150);
        }
        // Only video item views are reset to cover-only. The module's recommended flag is also
        // cleared, after getCurrentVideoModule has parsed its duration.
        IntellectView v = mCurrentView;
        if (v != null && v instanceof IntellectVideoView) {
            ((IntellectVideoView) v).showCoverOnly();
            ((IntellectVideoView) v).onShown();
            ((IntellectVideoView) v).clearForeground();
            IntellectVideoModule module = getCurrentVideoModule();
            if (module != null) {
                module.setReccmmended(false);
            }
        }
    }

    @Override
    public void onPlayNext() {
        mPlayNextPending = false;
        // Reached when the player finishes and wants the next item. Clearing mPlayNextPending lets
        // the next onQuickPlaying scroll again.
        LogUtils.log(TAG, "[playNext]play position:" + mPlayPosition + ", total: " + mAdapter.getItemCount()
                + ", DataAdapter: " + mDataAdapter.getItemCount() + ", ScrollState: " + mScrollState);
        // ignore when list is scrolling
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView != null) {
            // Advances only when a non-footer item follows. Example: 12 items with 1 footer gives
            // a limit of 10, so position 9 scrolls to 10, while position 10 leaves fullscreen
            // through requestPortrait.
            if (mPlayPosition > -1 && mPlayPosition < mAdapter.getItemCount() - mAdapter.getFootersCount() - 1) {
                mShouldPlayWhenScroll = true;
                smoothScrollTo(mRecyclerView, mPlayPosition + 1);
            } else if (mVideoPlayer != null) {
                mVideoPlayer.requestPortrait();
            }
        }
    }

    @Override
    public void onControllerVisibleChange(boolean isVisible) {
        // When the controls appear, the current view is detached and message 150 is queued for 5 s
        // later. When they hide, 150 is sent at once. A non-null mCurrentView is required only for
        // the showing case.
        if (isVisible && mCurrentView != null) {
            if (mHandler.hasMessages(150)) {
                mHandler.removeMessages(150);
            }
            mCurrentView.onDetached();
            mHandler.sendEmptyMessageDelayed(150, 5000L);
        } else if (!isVisible) {
            mHandler.removeMessages(150);
            mHandler.sendMessage(mHandler.obtainMessage(150));
        }
    }

    /**
     * Does nothing unless the host is a BaseFlingActivity that is not finishing.
     */
    public void setFlingEnabled(boolean enable) {
        if (getActivity() != null && !getActivity().isFinishing()
                && getActivity() instanceof BaseFlingActivity) {
            ((BaseFlingActivity) getActivity()).setFlingEnabled(enable);
        }
    }

    @Override
    public void onShareClick() {
        // Assumes mCurrentView is set, because it is dereferenced without a check.
        mCurrentView.onPositionChanged("player_lan");
    }

    @Override
    public void onSeek(float deltaX) {
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the player is fullscreen, Back first returns it to portrait and uses up the event.
        // Only otherwise does the fragment's normal back handling run.
        if (getPlayer() != null && getPlayer().requestPortrait()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    public void loadVideoItems(List<IntellectVideoModule> sdList, final boolean isFromCache) {
        // Same as a call with isReset false, which means an empty batch does not by itself
        // complete the load-more state.
        loadVideoItemsWithReset(sdList, isFromCache, false);
    }

    public void loadVideoItemsWithReset(List<IntellectVideoModule> sdList, final boolean isFromCache,
                                        final boolean isReset) {
        mIsPageReset = isReset;
        handleVideoItems(sdList, isFromCache, isReset);
    }

    private void handleVideoItems(List<IntellectVideoModule> sdList, final boolean isFromCache, final boolean isReset) {
        // Decides from the pull layout state and the flags whether the batch is a refresh, a
        // load-more or a first load. It then either ends early or hands the batch to the
        // presenter.
        mIsPullRefreshing = false;
        if (mHandler.hasMessages(150)) {
            mHandler.removeMessages(150);
        }
        hideRefreshAnim();
        // A null list is handled as an empty batch.
        if (sdList == null) {
            sdList = new ArrayList<>();
        }
        LogUtils.log(TAG,
                "[onVideoItemsPrepared](" + isReset + ", " + sdList.size() + ")");
        try {
            List videos = new ArrayList<>();
            videos.addAll(sdList);
            // An empty refresh skips the presenter and goes straight to loadInBackground, which
            // shows the no-data view or a toast.
            if (mPullLayout.isRefreshing() || refreshData) {
                if (videos.size() <= 0) {
                    stopRefreshing();
                    loadInBackground(videos, isFromCache);
                    return;
                }
            } else if (mPullLayout.isLoadingMore() || isFromCache || mIsLoadingMore) {
                // An empty load-more while items are already shown ends paging: load-more is
                // completed with false and then turned off.
                if (videos.size() <= 0 && mDataAdapter.getItemCount() > 0) {
                    mIsLoadingMore = false;
                    mIsPullRefreshing = false;
                    mPullLayout.loadMoreComplete(false);
                    mPullLayout.setLoadMoreEnable(false);
                    return;
                }
            }
            // A fresh list each time, so showAds changes only this batch and never the adapter
            // data.
            mVideoList = new ArrayList<>();
            mVideoList.addAll(videos);
            // 非下拉加载和加载更多时必须请求一次视频广告
            if ((mPullLayout.isLoadingMore() || mIsLoadingMore || isFromCache || mDataAdapter.getItemCount() > 0) && mAdFixed || mPageIndex <= 0) {
                mPresenter.loadVideoDetail("", "", "", "", sdList);
            } else {
                mPresenter.loadVideoDetail(mColumnId, mPageNo, mSourceId, String.valueOf(mPageIndex), sdList);
            }
            // Used by scrollToTopIfStale to measure how old the list is.
            mLastRefreshTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadFailed(String msg) {
        // The network-error view appears only while the fragment is visible. The flags are cleared
        // either way.
        mIsLoadingMore = false;
        mIsPullRefreshing = false;
        if (isVisible()) {
            showNoDataView(NoDataView.NoDataType.TYPE_NET_ERROR);
            setEmptyView();
        }
    }

    @Override
    public void showVideos(Object o) {
        // Ignores its argument and renders the batch kept in mVideoList.
        loadInBackground(mVideoList, mIsLoadingMore);
    }

    @Override
    public void showAds(List list) {
        // Ads are spliced into mVideoList before rendering. insertAds empties the list it
        // receives.
        insertAds(mVideoList, list);
        loadInBackground(mVideoList, mIsLoadingMore);
    }

    private void insertAds(List<Serializable> videos, List<IntellectAdModule> adList) {
        // Each ad goes into the 1-based slot mAdPosition. If the list is shorter, the ad is
        // appended, and if the slot equals the size, the ad goes just before the last item. With
        // mAdFixed every ad takes the same slot and pushes earlier ads down.
        if (mAdPosition != -1 && mAdInterval > 0 && adList != null && adList.size() > 0) {
            while (adList.size() > 0) {
                IntellectAdModule ad = adList.remove(0);
                if (mAdPosition > videos.size()) {
                    videos.add(ad);
                } else if (mAdPosition == videos.size()) {
                    videos.add(mAdPosition - 1, ad);
                } else {
                    int index = mAdPosition - 1 > -1 ? mAdPosition - 1 : 0;
                    videos.add(index, ad);
                }

                // Without mAdFixed the slot moves by interval + 1 and keeps that value for later
                // batches. Example: 5 videos, two ads, position 3 and interval 2: the first ad
                // goes to index 2, the position becomes 6, which equals the new size, so the
                // second ad goes to index 5.
                if (!mAdFixed) {
                    mAdPosition = mAdPosition + mAdInterval + 1;
                }
            }
        }
    }

    @Override
    public void showEmpty() {
        // Renders whatever mVideoList holds as a non-paging load. An empty list there leads to the
        // empty view or a toast.
        loadInBackground(mVideoList, false);
    }

    @Override
    public void showError(String error) {
        // Only resets the paging flags. The list and the pull layout are left as they are.
        mIsLoadingMore = false;
        mIsPullRefreshing = false;
    }

    @Override
    public List getVideos() {
        // Returns the adapter's own list, not a copy, so callers that change it change the
        // adapter's data.
        if (mDataAdapter != null && mDataAdapter.getDatas() != null) {
            return mDataAdapter.getDatas();
        } else {
            return null;
        }
    }

    @Override
    public boolean isViewAttached() {
        // The presenter treats the view as attached while the host activity exists and is not
        // finishing.
        return (getActivity() != null) && !(getActivity().isFinishing());
    }

    public void setInfoGatherCallback(IntellectView.IntellectInfoListener callback) {
        mInfoGatherCallback = callback;
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // A pull-to-refresh first returns the playing item to its cover.
        mIsPullRefreshing = true;
        resetCurrentVideo();
    }

    protected void resetCurrentVideo() {
        // Releases the player from the current view and rebinds it to its idle state. mCurrentView
        // keeps pointing at it.
        if (mCurrentView != null) {
            mCurrentView.releasePlayer();
            mCurrentView.onModuleBound();
            mCurrentView.onAttached();
        }
    }

    protected void pauseVideo() {
        if (mVideoPlayer != null) {
            // Only mutes the shared player; it does not call onPause.
            mVideoPlayer.setMute(true);
        }
    }

    protected void resumeVideo() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onResumeAndPlay();
        }
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        mIsPullRefreshing = true;
    }

    /**
     * The switch to Schedulers.computation() and back to the main thread only swaps a null or empty list for
     * a new empty list. All adapter changes happen on the main thread.
     */
    private void loadInBackground(final List<Serializable> items, final boolean isLoadingMore) {
        // Both flags are cleared before the asynchronous steps, so a scroll event that arrives
        // meanwhile can start a new load-more.
        mIsPullRefreshing = false;
        mIsLoadingMore = false;
        Observable.just(1).observeOn(Schedulers.computation()).map(new Function<Integer, List<Serializable>>() {
            @Override
            public List<Serializable> apply(Integer integer) throws Exception {
                if (items != null && !items.isEmpty()) {
                    return items;
                } else {
                    return new ArrayList<>();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Serializable>>() {
            @Override
            public void accept(List<Serializable> list) throws Exception {
                // The paging path runs when the layout reports loading more or the caller passed
                // isLoadingMore.
                if (mPullLayout.isLoadingMore() || isLoadingMore) {
                    if (mPullLayout.getContentView() instanceof RecyclerView) {
                        mPullLayout.setLoadMoreEnable(true);
                    }
                    // If the caller was not paging and nothing is playing, the batch goes to
                    // requestBackOperateSJY. Otherwise it is appended to the adapter list and
                    // handed to requestBackOperateLoadingPlay with the adapter count and the batch
                    // size.
                    if (!isLoadingMore && (mVideoPlayer == null || !mVideoPlayer.isPlaying())) {
                        requestBackOperateSJY(items);
                    } else {
                        mDataAdapter.getDatas().addAll(items);
                        requestBackOperateLoadingPlay(items, mAdapter.getItemCount(), items.size());
                    }
                } else {
                    // An empty non-paging batch stops the refresh. It shows the no-data or
                    // network-error view if the list is empty, and only a toast if older items are
                    // still shown.
                    if (items.isEmpty()) {
                        stopRefreshing();
                        if (mDataAdapter.getDatas().isEmpty()) {
                            setEmptyView();
                            if (mNoDataView != null) {
                                // The empty view type depends on the network state at that moment:
                                // no data when online, a network error when offline.
                                if (NetworkUtils.isNetworkAvailable()) {
                                    mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                                } else {
                                    mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
                                }
                            }
                        } else {
                            ToastUtils.showToast(com.mivaro.sports.modulepublic.R.string.circle_network_error);
                        }
                        return;
                    }
                    // A copy, so later changes to items do not reach the data handed to
                    // requestBackOperate.
                    List<Serializable> newData = new ArrayList<>(items);
                    if (mPullLayout.isRefreshing() || refreshData || mPullLayout.isLoadingMore()) {
                        requestBackOperate(newData);
                    } else {
                        notifyData();
                    }
                }
                // Load-more is completed for a non-empty batch, or after a reset. It stays enabled
                // only when mLoadMoreEnabled is true.
                if (items.size() > 0 || mIsPageReset) {
                    mPullLayout.loadMoreComplete(!mLoadMoreEnabled ? false : true);
                }

            }
        });
    }

    private IntellectVideoModule getCurrentVideoModule() {
        IntellectVideoModule module = null;
        // Casts mCurrentView to IntellectVideoView and derives seconds from a duration written as
        // minutes:seconds. Example: "3:25" gives 3 * 60 + 25 = 205. A value without ':' or with
        // non-digits throws.
        if (mCurrentView != null) {
            module = ((IntellectVideoView) mCurrentView).getVideoModule();
            String dur = module.getDuration();
            if (!TextUtils.isEmpty(dur)) {
                String[] strings = dur.split(":");
                int durInSec = Integer.valueOf(strings[0]) * 60 + Integer.valueOf(strings[1]);
                module.setDurationInSecond((long) durInSec);
            }
        }
        return module;
    }

    protected void setRefreshable(boolean refreshable) {
        // Starts the pull layout's automatic refresh whenever the layout exists. The argument is
        // not read.
        if (mPullLayout != null) {
            mPullLayout.autoRefresh(true);
        }
    }

    public boolean scrollToTopIfStale(boolean userClick) {
        boolean isSmoothScrolling = false;
        // Does nothing while a refresh is already running or the fragment is not added.
        if (isAdded() && mPullLayout != null && !mPullLayout.isRefreshing()) {
            int threshold = 1000;
            // Requires more than 1000 ms since the last batch, plus either a user click or more
            // than 1,800,000 ms. Example: 5 s after a load, a click refreshes and a non-click call
            // does not.
            if (System.currentTimeMillis() - mLastRefreshTime > threshold &&
                    (userClick || System.currentTimeMillis() - mLastRefreshTime > MIN_REFRESH_INTERVAL)) {
                mRecyclerView.scrollToPosition(0);
                mPullLayout.autoRefresh();
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(0);
                    isSmoothScrolling = true;
                }
            }
        }
        return isSmoothScrolling;
    }

    private void hideRefreshAnim() {
        // Posts a RefreshAnimBean with isAnim false on RxBus so that subscribers stop their
        // refresh animation.
        RefreshAnimBean bean = new RefreshAnimBean();
        bean.isAnim = false;
        RxBus.get().post(bean);
    }

    private void stopRefreshing() {
        if (mPullLayout.isRefreshing()) {
            mPullLayout.refreshComplete();
        }
    }

    public void checkItemViewStatus(LinearLayoutManager layoutManager, int startPos, int endPos) {
        // First releases the current video view if it is only partly visible, its position lies
        // outside startPos to endPos, or its player is hidden. Only in that case does it start the
        // first fully visible video view in the range.
        if (mVideoPlayer == null) return;
        int current = mVideoPlayer.getPlayerPosition();

        boolean changed = false;
        if (mCurrentView != null) {
            if (!mCurrentView.isFullyVisible()
                    || current < startPos
                    || current > endPos
                    || !mCurrentView.isPlayerShowing()) {
                if (mCurrentView instanceof IntellectVideoView) {
                    releaseView(mCurrentView);
                    changed = true;
                }
            }
        }
        LogUtils.log(TAG, "[checkItemViewStatus2](" + startPos + ", " + endPos
                + ", " + current + ", " + changed + ")");
        for (int i = startPos; i <= endPos; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null && view instanceof IntellectVideoView) {
                IntellectVideoView vv = (IntellectVideoView) view;
                if (vv.isFullyVisible() && changed) {
                    // 滑动时直接播放视频
                    mPlayNextPending = true;
                    mCurrentView = vv;
                    mCurrentView.clickCover();
                    return;
                }
            }
        }
    }

    private void releaseView(IntellectView v) {
        // The player is paused before the view lets go of it, and then the view is returned to its
        // idle cover.
        if (v == null || mVideoPlayer == null) return;
        mVideoPlayer.onPause();
        v.releasePlayer();
        v.onModuleBound();
        v.onAttached();
    }

    private void bindItemView(IntellectView v) {
        v.setVideoPlayerHolder(this);
        v.setPlayerItemChangedListener(this);
        v.setInfoGatherUtils(mInfoGatherCallback);
        // Every visible video view gets this fragment as its player holder and change listener. A
        // view is reset only if it shows no player and its position differs from the player's
        // position, so the playing item is left alone.
        if (!v.isPlayerShowing()
                && (mVideoPlayer == null || (mVideoPlayer.getPlayerPosition() != v.getAdapterPosition()))) {
            v.onModuleBound();
            v.onAttached();
        }
    }

    @Override
    public void onDestroyView() {
        // The current view stops and removes the player before the player is released. Later
        // callbacks see a null player.
        if (mVideoPlayer != null) {
            if (mCurrentView != null) {
                mCurrentView.stopAndRemove();
            }
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // mDataLoader is cleared before the superclass tears down the view.
        mDataLoader = null;
        super.onDestroyView();
    }

    @Override
    public void onPlayerItemChanged(IntellectView v) {
        LogUtils.log(TAG, "[onItemChanged](" + v.getAdapterPosition() + ", " + v.getTitle() + ")");
        if (mHandler.hasMessages(150)) {
            mHandler.removeMessages(150);
        }
        // When another view takes over, the old one is released and rebound and its recommended
        // flag is cleared. The same view only gets rebound.
        if (mCurrentView != null && !mCurrentView.equals(v)) {
            mCurrentView.setIsPlaying(true);
            mCurrentView.releasePlayer();
            mCurrentView.onModuleBound();
            mCurrentView.onAttached();

            if (mCurrentView instanceof IntellectVideoView) {
                IntellectVideoModule module = getCurrentVideoModule();
                if (module != null) {
                    module.setReccmmended(false);
                }
            }
        } else if (mCurrentView != null) {
            mCurrentView.onModuleBound();
            mCurrentView.onAttached();
        }
        // The new view becomes current and receives the latest info callback before onRecycled.
        mCurrentView = v;
        mCurrentView.setInfoGatherUtils(mInfoGatherCallback);
        mCurrentView.onRecycled();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A visibility hint goes to the same pause and resume paths as hidden changes and
        // lifecycle callbacks.
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            pauseWhenHidden();
        } else {
            resumeWhenVisible();
        }
    }

    private void pauseWhenHidden() {
        mUserVisible = false;
        if (mVideoPlayer != null) {
            mVideoPlayer.setPlaying(false);
            // Whether the player was ready is recorded before onPause, which lets
            // resumeWhenVisible bring playback back.
            mWasPlayingOnHide = mVideoPlayer.isPlayerReady();    // 原来是在播放状态
            mVideoPlayer.onPause();
        }
    }

    private boolean mPlayEnabled = true;

    private void resumeWhenVisible() {
        mUserVisible = true;
        // Resumes only when a player exists, playing is enabled by setPlayEnabled and an item is
        // current.
        if (mVideoPlayer != null && mPlayEnabled && mCurrentView != null) {
            // While the fragment is still hidden, resuming is redirected to the hidden path, which
            // pauses again if the fragment is resumed.
            if (mHidden) {
                onHiddenChanged(true);
            } else {
                // A pending release resumes with playback through onResumeAndPlay and clears the
                // flag. Otherwise the player is only resumed.
                if (mPendingRelease) {
                    resumeVideo();
                    mPendingRelease = false;
                } else {
                    mVideoPlayer.onResume();
                }
                // Playback restarts only if the player was ready at the last pause, and the flag
                // is used once.
                if (mWasPlayingOnHide) {
                    mWasPlayingOnHide = false;
                    mVideoPlayer.setPlaying(true);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
        if (hidden) {
            // Pausing on hide happens only for a resumed fragment. Showing always tries to resume.
            if (isResumed()) {
                pauseWhenHidden();
            }
        } else {
            resumeWhenVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll listener is attached only between onResume and onPause, so scrolling in the
        // background never binds items or starts videos.
        resumeWhenVisible();
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and detaches the scroll listener, the reverse of onResume.
        pauseWhenHidden();
        mRecyclerView.removeOnScrollListener(mScrollListener);
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Assumes a LinearLayoutManager, which CenterLayoutManager is expected to be.
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int startPos = lm.findFirstVisibleItemPosition();
            int endPos = lm.findLastVisibleItemPosition();
            // The current item is reset on scrolling out of view only when the requested
            // orientation is 1 or 9 (portrait or reverse portrait in ActivityInfo), so a
            // fullscreen landscape player is not torn down.
            if (mCurrentView != null && mCurrentView.isOutOfView()) {
                if (getActivity() != null) {
                    int orientation = getActivity().getRequestedOrientation();
                    if (orientation == 1 || orientation == 9) {
                        resetCurrentVideo();
                    }
                }
            }
            // Binds every visible video view on each scroll step, so views scrolling in are wired
            // to this fragment before they can play.
            for (int i = startPos; i <= endPos; i++) {
                View view = lm.findViewByPosition(i);
                if (view != null && view instanceof IntellectVideoView) {
                    bindItemView((IntellectView) view);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Combines the new state with OR; the idle branches below reset it to 0.
            mScrollState |= newState;
            LogUtils.log(TAG, "[onScrollStateChanged]mShouldScroll=" + mShouldScroll + ", mShouldPlayWhenScroll="
                    + mShouldPlayWhenScroll + ", newState=" + newState);
            // Requests the next page when the play position is within 3 items of the end. Example:
            // 20 items, no headers and position 17 gives 20 >= 20, which triggers it once the list
            // is idle and load-more is enabled.
            if (!mIsLoadingMore && mPlayPosition + 3 + mAdapter.getHeadersCount()
                    >= mAdapter.getItemCount() && mPullLayout.isLoadMoreEnable()
                    && newState == RecyclerView.SCROLL_STATE_IDLE) {
                onPullUpToRefresh(mPullLayout);
                mIsLoadingMore = true;
            }
            if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The first idle branch scrolls back to mPlayPosition once.
                mScrollState = 0;
                mShouldScroll = false;
                smoothScrollTo(recyclerView, mPlayPosition);
            } else if (!mShouldScroll && mShouldPlayWhenScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The second idle branch finishes an onPlayNext scroll by starting the item now at
                // mPlayPosition.
                mScrollState = 0;
                mShouldPlayWhenScroll = false;
                playNextVideo();
            } else if (!mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE && mScrollState > 0) {
                // The third idle branch covers any other scroll that ended. It skips the
                // visibility check while the requested orientation is 0 or 8 (landscape or reverse
                // landscape) or the configuration is landscape.
                mScrollState = 0;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int startPos = lm.findFirstVisibleItemPosition();
                int endPos = lm.findLastVisibleItemPosition();
                if (getContext() != null) {
                    int orientation = getActivity().getRequestedOrientation();
                    if (orientation != 0 && orientation != 8) {
                        Configuration config = getContext().getResources().getConfiguration();
                        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            checkItemViewStatus(lm, startPos, endPos);
                        }
                    }
                }
            }
        }
    };

    private void playNextVideo() {
        // Works on the item at mPlayPosition, which must be laid out. Otherwise the player leaves
        // fullscreen.
        if (mPlayPosition > -1 && mPlayPosition <= mAdapter.getItemCount() - 1) {
            View v = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findViewByPosition(mPlayPosition);
            boolean shouldForceToPlay = false;
            int orientation = 0;
            if (getActivity() != null) {
                orientation = getActivity().getRequestedOrientation();
                // In portrait a cover click starts the item. In other orientations startPlayback
                // is called directly.
                if (orientation == 1 || orientation == 9) {
                    shouldForceToPlay = true;
                }
            }
            if (v instanceof IntellectVideoView) {
                IntellectVideoView iv = (IntellectVideoView) v;
                LogUtils.log(TAG, "[playNextVideo]" + iv.getTitle() + ", " + iv.getAdapterPosition());
                if (shouldForceToPlay) {
                    iv.clickCover();
                } else {
                    iv.startPlayback();
                }
                return;
            }
            // An image ad cannot play, so onPlayNext moves on past it.
            if (v instanceof IntellectAdImageView) {
                onPlayNext();
                return;
            }
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.requestPortrait();
        }
    }

    @Override
    public void setPresenter(InfoPresenter presenter) {
    }

    public Observable<Integer> observeAdapterReady(final String videoId) {
        // Emits once, on the adapter's first onChanged after subscription, then unregisters. The
        // id is mapped to a list position on the computation thread.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                    @Override
                    public void onChanged() {
                        super.onChanged();
                        emitter.onNext(videoId == null ? "" : videoId);
                        mAdapter.unregisterAdapterDataObserver(this);
                    }

                });
            }
        }).observeOn(Schedulers.computation()).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String id) throws Exception {
                // With headers the result is 0. Otherwise it is the video with the given id or,
                // without an id, the first video that matches showSections. An empty list also
                // gives 0.
                int position = 0;
                if (mHeaderCount > 0) {
                    position = 0;
                } else {
                    List<Serializable> models = mDataAdapter.getDatas();
                    if (models == null || models.isEmpty()) {
                        position = 0;
                    } else if (!TextUtils.isEmpty(videoId)) {
                        position = findVideoIndexById(models, videoId);
                    } else {
                        position = showSections(models);
                    }
                }
                return position;
            }
        });
    }

    private int showSections(List<Serializable> models) {
        int position;
        // Stops at the first video module that has an event type or the program type id "14045".
        // If none matches, 0 is returned.
        for (position = 0; position < models.size(); position++) {
            if (models.get(position) instanceof IntellectVideoModule) {
                IntellectVideoModule module = (IntellectVideoModule) models.get(position);
                if (!TextUtils.isEmpty(module.getEventType())
                        || TextUtils.equals(module.getProgramTypeId(), "14045")) {
                    break;
                }
            }
        }
        if (position == models.size()) {
            position = 0;
        }
        return position;
    }

    private int findVideoIndexById(List<Serializable> models, String videoId) {
        int position;
        // Compares only IntellectVideoModule entries. A missing id falls back to position 0, the
        // same value as a match at index 0.
        for (position = 0; position < models.size(); position++) {
            if (models.get(position) instanceof IntellectVideoModule &&
                    TextUtils.equals(getVideoIdOf(models.get(position)), videoId)) {
                break;
            }
        }
        if (position == models.size()) {
            position = 0;
        }
        return position;
    }

    private String getVideoIdOf(Serializable sd) {
        // Non-video entries give an empty id.
        if (sd instanceof IntellectVideoModule) {
            return ((IntellectVideoModule) sd).getVideoId();
        }
        return "";
    }

    public void onReload() {
    }

    // 当定位的滚动结束后将触发一个播放操作
    public void onQuickPlaying(IntellectSupport sp) {
        if (mRecyclerView != null && sp != null) {
            LogUtils.log(TAG, "[onQuickPlaying](" + sp.getTitle() + ", " + sp.getPosInAdapter() + ")");
            // A position of -1 means the item has no adapter position and leaves mPlayPosition
            // unchanged.
            if (sp.getPosInAdapter() != -1) {
                mPlayPosition = sp.getPosInAdapter();
                // The scroll is skipped when checkItemViewStatus has just started this item
                // itself.
                if (!mPlayNextPending) {
                    mRecyclerView.removeOnScrollListener(mScrollListener);
                    smoothScrollTo(mRecyclerView, sp.getPosInAdapter());
                    // The listener is detached only around these calls. The one-pixel nudge
                    // therefore does not run onScrolled binding, while later frames of the smooth
                    // scroll still reach the listener.
                    mRecyclerView.scrollBy(0, 1);
                    mRecyclerView.addOnScrollListener(mScrollListener);
                }
            }
        }
        // Always cleared, even for a null or unpositioned item.
        mPlayNextPending = false;
    }

    @Override
    public IntellectVideoPlayer getPlayer() {
        return mVideoPlayer;
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public boolean isActivityAlive() {
        // True only while a pull gesture set mIsPullRefreshing and the layout is still refreshing
        // or loading more.
        return mIsPullRefreshing && (mPullLayout.isRefreshing()
                || mPullLayout.isLoadingMore());
    }

    private IntellectView.IntellectInfoListener createInfoGatherCallback() {
        // Of the listener's methods only onPlayClick and onAvatarClick forward, to onItemComplete
        // and onVideoEnd. Both targets are empty here, so no callback has an effect besides
        // returning the page name and id.
        IntellectView.IntellectInfoListener listener = new IntellectView.IntellectInfoListener() {
            @Override
            public void onItemExposed(IntellectVideoModule module) {
            }

            @Override
            public void onItemAdClick(IntellectVideoModule module) {
            }

            @Override
            public void onPlayClick(IntellectVideoModule module) {
                onItemComplete(module);
            }

            @Override
            public void onTitleClick(IntellectVideoModule module) {
            }

            @Override
            public void onAvatarClick(IntellectVideoModule module) {
                onVideoEnd(module);
            }

            @Override
            public void onShareClick(IntellectVideoModule module) {
            }

            @Override
            public void onItemCollect(IntellectVideoModule module) {
            }

            @Override
            public void onVideoStart(IntellectVideoModule module) {
            }

            @Override
            public void onVideoEnd(IntellectVideoModule module) {
            }

            @Override
            public void onItemComplete(IntellectVideoModule module) {
            }

            @Override
            public String getPageName() {
                return "资讯模块-短视频-列表页";
            }

            @Override
            public String getPageId() {
                return "101";
            }

            @Override
            public void onBottomClickInfo(IntellectVideoModule module) {

            }
        };
        return listener;
    }

    public void releaseCurrentPlayer() {
        // Like onPlayerItemChanged's release of an old view, but it also clears mCurrentView, so
        // later resume calls do nothing until a new view becomes current.
        if (mCurrentView != null && mCurrentView instanceof IntellectVideoView) {
            mCurrentView.setIsPlaying(true);
            mCurrentView.releasePlayer();
            mCurrentView.onModuleBound();
            mCurrentView.onAttached();
            IntellectVideoModule module = getCurrentVideoModule();
            if (module != null) {
                module.setReccmmended(false);
            }
            mCurrentView = null;
        }
    }

    public void onPlaybackChanged(boolean isPlaying, boolean isShown, boolean isPlayed, int pos) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current item is adjusted for any configuration change once a player and an item
        // exist. Only a player that is playing or paused receives the change itself.
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (mVideoPlayer != null && mCurrentView != null) {
            if (mVideoPlayer.isPlayingOrPaused()) {
                mVideoPlayer.onConfigurationChanged(newConfig);
                mVideoPlayer.dispatchConfigurationChanged(newConfig);
            }

            adjustLandscapeView(portrait);
        }
    }

    private void adjustLandscapeView(boolean portrait) {
        // On return to portrait, the view at mPlayPosition is laid out again and goes back to its
        // cover if the player is not ready.
        if (portrait) {
            View view = ((LinearLayoutManager) mRecyclerView
                    .getLayoutManager()).findViewByPosition(mPlayPosition);
            if (view != null) {
                if (view instanceof IntellectVideoView) {
                    IntellectVideoView vv = (IntellectVideoView) view;
                    vv.refreshLayout();
                    if (!mVideoPlayer.isPlayerReady()) {
                        vv.onRecycled();
                    }
                }
            }
        }
    }

    protected void openCategoryPage(String name) {
        // Does nothing unless a user is logged in. Page type "103" is sent as "19", and every
        // other type is passed through.
        if (!PPUserAccessManager.isLogin()) return;
        String pageType = mPageType;
        if (TextUtils.equals("103", mPageType)) {
            pageType = "19";
        }
        ToastUtils.jumpToPage(getActivity(),
                InfoCommonUtil.selectByType(pageType, mCategoryId, mSubCategoryId),
                name, ScreenUtils.getScreenWidth());
    }

    protected void smoothScrollTo(RecyclerView recyclerView, int position) {
        // The target is recorded before scrolling because the idle branches of the scroll listener
        // read mPlayPosition.
        mPlayPosition = position;
        recyclerView.smoothScrollToPosition(mPlayPosition);
    }

    public void setPlayEnabled(boolean enable) {
        // Turning play off stops the player at once and blocks resumeWhenVisible until it is
        // turned on again.
        mPlayEnabled = enable;
        if (!enable && mVideoPlayer != null) {
            mVideoPlayer.setPlaying(false);
        }
    }

    public void startLoad() {

    }
}
