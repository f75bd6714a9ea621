/*
 * Runs one shared video player across feed lists. A single manager listens to the bound
 * RecyclerView. When scrolling stops, it looks for the first tagged item whose video container
 * still shows the row a fixed offset below its own top. It then posts a delayed message that moves
 * the one VideoPlayerView into that container and starts it. Scrolling cancels pending starts and
 * tears the player down once the container loses that row. Player callbacks update the current
 * item's buttons, share view and banner scrolling, using views looked up from that item. init must
 * run to get a player, and bind to attach a list.
 */
package com.mivaro.infoa.info_player;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.PlayerActivityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerParams;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerView;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.PositionCallback;
import com.mivaro.infoa.entity.CompleteShareBean;
import com.mivaro.infoa.info_home.info_item_view.subbanner_view.InfoMZBannerView;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.sport.player.base.PlayerListener;

/**
 * 信息流视频自动播放播放器管理类
 */
public class InfoAutoPlayerManager {

    private final String TAG = InfoAutoPlayerManager.class.getSimpleName();

    /**
     * tag 标示
     */
    public static final String AUTO_PLAY_TAG = "AutoVideoPlayerManager.TAG_AUTO_PLAY";
    /**
     * info_play_model tag
     */
    public static final int INFO_PLAY_MODEL_ID = R.id.info_item_big_image_middle;
    /**
     * 视频无id， 为广告类型
     */
    public static final String NO_AUTO_PLAY_ID = "-1";

    /**
     * The what-code of the delayed autoplay message. Scroll, pause, destroy, clicks and each new
     * idle search remove pending ones, so only the latest request can run.
     */
    private final int MSG_AUTO_PLAY = 1234;
    /**
     * Milliseconds between the list settling and playback starting. Any scroll inside this window
     * cancels the start, so the list must rest for the full delay.
     */
    private final int PLAY_DELAY_MILLIS = 500;

    /**
     * Used for the alive check in canPlayVideo, for ad exposure, and as the context when playVideo
     * has to create a player.
     */
    private Activity mActivity;
    /**
     * The single player view, moved between item containers rather than created per item. It is
     * null before init and after onDestroy.
     */
    private VideoPlayerView mVideoPlayerView;
    /**
     * Created when the class loads. Its constructor builds a Handler from the application
     * context's main looper, so that context must exist by then.
     */
    private static final InfoAutoPlayerManager INSTANCE = new InfoAutoPlayerManager();
    /** Banner 中点击播放时所属的 item 位置，用于恢复banner滚动 */
    private int mBannerPosition;
    /**
     * Tag of the clicked banner page. bindItemViews uses it once to find that page's voice icon
     * and then sets it back to -1, which means no page.
     */
    private int mViewTag;
    /**
     * Item view that holds, or is about to hold, the player. findAutoPlayPosition overwrites it
     * while scanning, even when it finds nothing.
     */
    private View mCurrentItemView;
    private VideoInfo mCurrentModel;
    /**
     * Adapter position of the item playing, or -1 when none is. While this position is on screen,
     * findAutoPlayPosition starts nothing new.
     */
    private int mCurrentPosition;
    private Handler mHandler;
    /**
     * Scratch rect reused by both visibility checks. getLocalVisibleRect fills it in place on each
     * call.
     */
    private Rect mVisibleRect;
    private int mScreenWidth;
    /**
     * Vertical offset, measured inside the video container, that must be visible for autoplay. It
     * is set in init.
     */
    private int mCenterLineY;
    private RecyclerView mRecyclerView;
    /**
     * Cast from the bound list's layout manager. Visible-range queries and the banner lookup go
     * through it.
     */
    private LinearLayoutManager mLayoutManager;
    private static final int VIDEO_CONTAINER_ID = R.id.fl_video_container;
    /** 视频父容器，每个播放项不一样 */
    private ViewGroup mVideoContainer;
    /** 分享按钮，播放完毕显示 */
    private View mShareView;
    /** banner播放后其他部分背景 */
    private View mOtherLayout;
    /** list 首部视图可见 */
    private int mFirstVisiblePos;
    /** list 尾部视图可见 */
    private int mLastVisiblePos;
    /** 列表滚动状态 */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    /**
     * Last state the scroll listener saw. It starts at -1, so the first state reported always
     * counts as a change.
     */
    private int mScrollState;
    /** 是否静音 */
    private boolean mMuted;
    private boolean mIsPaused;
    /** 静音图标 */
    private ImageView mVoiceView;
    /**
     * Set when an ad plays or a banner is tapped. Combined with half visibility, it decides
     * whether a banner video should stop.
     */
    private boolean mIsBannerPlaying;
    /**
     * Set when playback came from a tap rather than autoplay, and cleared by a full reset.
     * isClickedToPlay exposes it.
     */
    private boolean mClickedToPlay;

    /** 关联的recyclerview滚动监听 */
    private RecyclerView.OnScrollListener mScrollListener;
    /** 视频播放监听 */
    private PlayerListener mPlayerListener;
    /** 播放图标 */
    private ImageView mPlayImageView;
    /** 重播view */
    private TextView mReplayView;
    /** 更多分享按钮 */
    private ImageView mShareMoreView;
    /**
     * Id looked up in each item view to find the FrameLayout that receives the player.
     */
    private int mContainerId = R.id.fl_video_container;
    /**
     * Id of the share view that is shown after playback ends.
     */
    private int mShareViewId = R.id.infoShareViewForPlayer;

    /**
     * Every position and tag starts at -1 and sound starts muted. The constructor then builds the
     * three callbacks that drive the manager: the scroll listener, the player listener and the
     * autoplay handler.
     */
    public InfoAutoPlayerManager() {
        mBannerPosition = -1;
        mIsBannerPlaying = false;
        mMuted = true;// 默认静音

        mVisibleRect = new Rect();
        mScrollState = -1;
        mCurrentPosition = -1;
        mViewTag = -1;
        mFirstVisiblePos = -1;
        mLastVisiblePos = -1;
        mIsPaused = false;
        mClickedToPlay = false;

        mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwarded before the change check, so a PositionCallback tag sees every state
                // report, including repeats.
                dispatchScrollState(recyclerView, newState);
                // Only a transition into idle triggers a search. Repeated idle reports with no
                // change in between do nothing.
                if (mScrollState != newState) {
                    mScrollState = newState;
                    if (mScrollState == STATE_IDLE) {
                        // Switches the manager to the list that reported idle when it is not the
                        // bound one, so the search runs against the list that actually stopped.
                        resetRecyclerView(recyclerView);
                        handleWhenListIdle(recyclerView, newState, "onScrollStateChanged");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleOnScrolled(recyclerView, dx, dy);
            }
        };

        // Player events are routed to onPlayPrepared, onPlayStarted and onPlayFinished, which
        // update the current item's views.
        mPlayerListener = new PlayerListener() {
            @Override
            public void onPrepared() {
                super.onPrepared();
                onPlayPrepared();
            }

            @Override
            public void onStarted() {
                super.onStarted();
                onPlayStarted();
            }

            @Override
            public void onPlayViewStateChanged(int playState) {
                super.onPlayViewStateChanged(playState);
                // Codes 101 to 103 are only logged. No play-view state changes anything here.
                switch (playState) {
                    case 101:
                    case 102:
                    case 103:
                        LogUtils.info(TAG, "=========> onPlayViewStateChanged:" + playState);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                onPlayFinished();
            }
        };

        // Built on the main looper, so playItem, which touches views, runs on the UI thread.
        mHandler = new Handler(InfoaApplication.getContext().getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case MSG_AUTO_PLAY:
                        // arg1 carries the index found when the message was sent.
                        int position = msg.arg1;
                        if (msg.obj != null && msg.obj instanceof String) {
                            LogUtils.info(TAG, "dispatchMessage:index:" + position + "  from: =========> " + (String) msg.obj);
                        } else {
                            LogUtils.info(TAG, "dispatchMessage:index:" + position + "  from: =========> null");
                        }
                        // playItem uses mCurrentItemView and mVideoContainer as they stand when
                        // the message fires, not as they were when it was sent.
                        playItem(position);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public static InfoAutoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setBannerPosition(int position) {
        mBannerPosition = position;
    }

    /**
     * Creates the player only once and registers the listener. Later calls keep the existing
     * instance.
     */
    private void createVideoPlayerView(Activity activity) {
        LogUtils.info(TAG, "initVideoPlayerView");
        if (null == mVideoPlayerView) {
            mVideoPlayerView = new VideoPlayerView(activity);
            mVideoPlayerView.addPlayerListener(mPlayerListener);
        }
    }

    public void init(Activity activity) {
        mActivity = activity;
        mScreenWidth = ScreenUtils.getScreenWidth();
        // Half of the screen width divided by 1.778. For example, width 1080 gives (int)607.4 =
        // 607, then 607 / 2 = 303.
        mCenterLineY = (int) (ScreenUtils.getScreenWidth() / 1.778F) / 2;
        // When this check fails no player is created here, and canPlayVideo then blocks both
        // autoplay and taps.
        if (PhotoPickerUtils.canLoadImage(activity)) {
            createVideoPlayerView(activity);
        }
    }

    public void onResume() {
    }

    /**
     * Attaches a list, replacing any earlier one. The tag string becomes the channel id that
     * buildSourceTag reads.
     */
    public void bind(RecyclerView recyclerView, String tag, String param) {
        if (InfoCommonUtil.isNotEmptyText(param)) {
            LogUtils.info(TAG, "bind: " + param);
        }
        // Stored under the container id as a key. This keeps it apart from the plain tag that
        // dispatchScrollState reads.
        recyclerView.setTag(VIDEO_CONTAINER_ID, tag);
        // Detaches the listener from the previous list first, so one listener never receives
        // events from two lists through bind.
        if (null != mRecyclerView) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        // The list must use a LinearLayoutManager, or this cast throws.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Runs an idle search straight away, so a list that is never scrolled can still autoplay.
        handleWhenListIdle(mRecyclerView, STATE_IDLE, "bind");
    }

    /**
     * Drops queued starts, then fully resets the player and item state. It does nothing when no
     * player was created.
     */
    public void onPause() {
        LogUtils.info(TAG, " =========> onPause");
        if (mVideoPlayerView != null) {
            if (null != mHandler) {
                mHandler.removeMessages(MSG_AUTO_PLAY);
            }
            restorePlayerStatus(1);
        }
    }

    /**
     * Stops and releases the player and detaches from the list. The singleton itself stays, so
     * init must run again before autoplay can work.
     */
    public void onDestroy() {
        LogUtils.info(TAG, " =========> onActivityDestory");
        restorePlayerStatus(1);

        if (null != mVideoPlayerView) {
            mVideoPlayerView.removePlayerListener(mPlayerListener);
            mVideoPlayerView.release();
            mVideoPlayerView = null;
        }

        if (null != mRecyclerView) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView = null;
        }
        if (null != mHandler) {
            mHandler.removeMessages(MSG_AUTO_PLAY);
        }
    }

    /**
     * 列表停止滚动后，查找与屏幕中线相交的视频条目，延迟发送自动播放消息
     */
    private void handleWhenListIdle(RecyclerView recyclerView, final int newState, String from) {
        // Searches only when the list is idle. Any queued start is replaced by one for the newest
        // index, so only the last idle event within the delay fires.
        if (recyclerView != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            final int index = findAutoPlayPosition();
            if (-1 == index) {
                return;
            }

            if (null != mHandler) {
                LogUtils.error(TAG, "handleWhenListIdle:sendAutoPalyMessage =========> " + from);
                if (mHandler.hasMessages(MSG_AUTO_PLAY)) {
                    mHandler.removeMessages(MSG_AUTO_PLAY);
                }

                Message msg = mHandler.obtainMessage(MSG_AUTO_PLAY);
                msg.arg1 = index;
                msg.obj = from;
                mHandler.sendMessageDelayed(msg, PLAY_DELAY_MILLIS);
            }
        }
    }

    /**
     * 在可见条目中查找需要自动播放的视频条目，返回其位置，没有则返回 -1
     */
    private int findAutoPlayPosition() {
        InfoaApplication.getContext();
        // Both network checks must pass before any item is scanned. Otherwise -1 is returned and
        // nothing is queued.
        if (!NetworkUtils.isNetworkAvailable()) {
            return -1;
        }

        if (!NetworkUtils.isWifi()) {
            return -1;
        }

        // The visible range is kept in fields, which restoreAllParams later sets back to -1.
        mFirstVisiblePos = mLayoutManager.findFirstVisibleItemPosition();
        mLastVisiblePos = mLayoutManager.findLastVisibleItemPosition();

        // 防止重复布局
        if (mCurrentPosition >= mFirstVisiblePos && mCurrentPosition <= mLastVisiblePos) {
            // For example, current position 5 with visible range 3..7 returns -1 and keeps the
            // running item. The reset value -1 lies outside any non-empty range.
            return -1;
        }

        // Scans from top to bottom and returns the first match. On a match, mCurrentItemView and
        // mVideoContainer are left pointing at it, which playItem relies on.
        for (int index = mFirstVisiblePos; index <= mLastVisiblePos; index++) {
            mCurrentItemView = mLayoutManager.findViewByPosition(index);
            if (null != mCurrentItemView) {
                if (AUTO_PLAY_TAG.equals(mCurrentItemView.getTag())) {
                    // The container must be a FrameLayout. Items without one are skipped, and the
                    // loop moves on.
                    mVideoContainer = (FrameLayout) mCurrentItemView.findViewById(mContainerId);
                    if (mVideoContainer == null) {
                        continue;
                    }
                    if (isVideoCenterVisible()) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 监听滑动，检测视频是否还在中线：
     * 上滑下滑滑出中线，重置播放器
     */
    private void handleOnScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any scroll movement cancels a queued start, so playback begins only after the list rests
        // for the full delay.
        if (null != mHandler) {
            mHandler.removeMessages(MSG_AUTO_PLAY);
        }

        // Resets only while a container is tracked. A full reset nulls mVideoContainer, so later
        // scrolls skip this check.
        if (mVideoContainer != null && !isVideoCenterVisible()) {
            LogUtils.info(TAG, "handleOnScrolled:restorePlayerStatus =========>");
            restorePlayerStatus(1);
        }
    }

    /**
     * 列表更换时，更换RecyclerView和layoutmanager.
     */
    private void resetRecyclerView(RecyclerView cur) {
        // Ignores null and the already bound list, so only a change of list updates the fields.
        if (cur == null || cur == mRecyclerView) {
            return;
        }

        if (cur != null && mRecyclerView != null) {
            LogUtils.info(TAG, "resetRecyclerView:======>");
            LogUtils.info(TAG, "resetRecyclerView:cur:" + cur.hashCode() + "  mrec:" + mRecyclerView.hashCode());
        }

        // Unlike bind, this neither moves the scroll listener nor sets the channel tag.
        mRecyclerView = cur;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
    }

    /**
     * Hands each scroll state to a PositionCallback stored as the list's plain tag, if there is
     * one.
     */
    private void dispatchScrollState(RecyclerView recyclerView, int newState) {
        if (recyclerView != null) {
            Object viewTag = recyclerView.getTag();
            if (null != viewTag && viewTag instanceof PositionCallback) {
                PositionCallback callback = (PositionCallback) viewTag;
                callback.onPositionChanged(newState);
            }
        }
    }

    /**
     * 自动播放视频与屏幕中线相交
     * 条目中隶属于自动播放此项的容器与屏幕中线相交，item在滑出屏幕返回false
     */
    private boolean isVideoCenterVisible() {
        // The rect is in the container's own coordinates. The check needs a non-empty rect that
        // contains the row mCenterLineY px below the container's top. With an offset of 303, a
        // visible top of 0 and bottom of 200 fails, while a bottom of 400 passes.
        if (mVideoContainer != null) {
            mVideoContainer.getLocalVisibleRect(mVisibleRect);
            if (!(mVisibleRect.left >= mVisibleRect.right || mVisibleRect.top >= mVisibleRect.bottom)
                    && mCenterLineY >= mVisibleRect.top && mCenterLineY < mVisibleRect.bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断视频容器的可见宽度是否超过屏幕宽度的一半
     */
    private boolean isVideoHalfVisible() {
        // Compares the visible width with half the screen width. For example, a 1080 px screen
        // needs more than 540 visible px. It returns false when no container is tracked.
        if (mVideoContainer != null) {
            mVideoContainer.getLocalVisibleRect(mVisibleRect);
            if (mVisibleRect.right - mVisibleRect.left > mScreenWidth / 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Banner 视频正在播放但可见宽度不足一半时，停止播放
     */
    public void checkShouldStopBannerVideo() {
        // Stops and fully resets only when the banner flag is set and the current container is no
        // more than half visible.
        if (!isVideoHalfVisible() && mIsBannerPlaying) {
            LogUtils.info(TAG, "checkShouldStopBannerVideo");
            restorePlayerStatus(1);
        }
    }

    /**
     * 当前Banner是否处于播放状态且过半可见
     */
    public boolean isBannerPlaying() {
        // Both conditions must hold: banner playback is flagged and the current container is more
        // than half visible.
        return isVideoHalfVisible() && mIsBannerPlaying;
    }

    public boolean isClickedToPlay() {
        return mClickedToPlay;
    }

    /**
     * Acts only when a banner position was set and the player sat on that banner item. It undoes
     * the pauseScroll from the player callbacks.
     */
    private void try2RestoreBannerScrolling() {
        if (mBannerPosition < 0) {
            return;
        }

        if (mCurrentPosition == mBannerPosition && null != mCurrentItemView
                && mCurrentItemView instanceof InfoMZBannerView) {
            ((InfoMZBannerView) mCurrentItemView).resumeScroll();
            LogUtils.info(TAG, "try2RestoreBannerScrolling");
        }
    }

    /**
     * Every condition must hold. The network checks repeat here because playback starts 500 ms
     * after the search that found the item.
     */
    private boolean canPlayVideo() {
        return PlayerActivityUtils.isActivityAlive(mActivity)
                && null != mCurrentItemView
                && null != mVideoContainer
                && null != mVideoPlayerView
                && NetworkUtils.isNetworkAvailable()
                && NetworkUtils.isWifi();
    }

    /**
     * 复用同一个 VideoPlayerView，将其移入当前视频容器
     */
    private void attachPlayerView() {
        // A view can have only one parent, so the player is removed from its old container before
        // being added. If it already sits in this container, nothing changes.
        if (mVideoPlayerView.getParent() != null) {
            if (mVideoPlayerView.getParent() != mVideoContainer) {
                ((ViewGroup) mVideoPlayerView.getParent()).removeView(mVideoPlayerView);
                mVideoContainer.addView(mVideoPlayerView);
            }

        } else {
            mVideoContainer.addView(mVideoPlayerView);
        }
    }

    /**
     * 列表播放：分为广告类型和本地视频类型
     */
    private void playItem(int position) {
        // 判断网络 + 控制器条件都满足。
        if (!canPlayVideo()) {
            // A failed check leaves mCurrentPosition unchanged, so the item stays eligible for
            // later searches.
            return;
        }

        // 设置默认图片+ 开始播放
        final VideoInfo videoInfo = (VideoInfo) mCurrentItemView.getTag(INFO_PLAY_MODEL_ID);
        // Items without VideoInfo under the key are skipped, and the player is not moved.
        if (videoInfo == null) {
            LogUtils.info(TAG, "(InfoAutoPlayerModel) mCurrentItemView.getTag(INFO_PLAY_MODEL_ID)" +
                    " ====> return null;" +
                    "====> return");
            return;
        }
        attachPlayerView();

        // The position is recorded only after the player is attached, so findAutoPlayPosition
        // skips searches while this item is visible.
        mCurrentPosition = position;
        // Every autoplay starts muted, whatever the user chose for the previous item.
        mMuted = true;// 列表中不主动播放重置mMuted

        // An item whose videoId equals NO_AUTO_PLAY_ID takes the ad path, and any other item takes
        // the normal path.
        if (NO_AUTO_PLAY_ID.equals(videoInfo.videoId)) {
            playAdVideoInList(videoInfo);
        } else {
            playNormalVideoInList(videoInfo);
        }
    }

    /**
     * 广告视频播放
     *
     * @param model
     */
    private void playAdVideoInList(final VideoInfo model) {
        // Without a model or a player, everything is fully reset and nothing plays.
        if (null == model || null == mVideoPlayerView) {
            restorePlayerStatus(1);
            return;
        }

        LogUtils.info(TAG, "=========> playAdVideoInList:");
        //开始广告视频播放监测流程
        AdMonitor.expose(mActivity, model.adMonitorUrl, model.adMonitorParam);

        // Ad playback counts as banner playback for checkShouldStopBannerVideo and
        // isBannerPlaying.
        mIsBannerPlaying = true;

        PlayerVideoModel playerModel = new PlayerVideoModel();
        playerModel.isAutoNext = false;
        playerModel.videoType = model.videoType;
        playerModel.videoSource = model.videoSource;
        playerModel.imageUrl = com.mivaro.sports.modulepublic.utils.ImageUrlUtils.appendFormat(model.imageUrl, "694w_1l");
        InfoCommonUtil.fillEpgSlotUrl(playerModel);
        playerModel.autoPlay = true;
        playerModel.title = model.title;
        // Ads are played from playUrl, while normal videos pass videoId instead.
        playerModel.playUrl = model.playUrl;

        String sourceTag = buildSourceTag();

        // Kept so the player callbacks can choose their UI by this model's itemType.
        mCurrentModel = model;

        // isResume is false here, so the player shows no loading indicator for ads, unlike normal
        // and banner videos.
        playVideo(playerModel, false, false, sourceTag);
    }

    /**
     * Builds the player model from the item's id, cover and type, then plays it with the loading
     * indicator on.
     */
    private void playNormalVideoInList(VideoInfo model) {
        if (null == model || null == mVideoPlayerView) {
            restorePlayerStatus(1);
            return;
        }

        LogUtils.info(TAG, "=========> playNormalVideoInList:");
        PlayerVideoModel playerModel = new PlayerVideoModel();
        playerModel.isAutoNext = false;
        playerModel.videoType = model.videoType;
        playerModel.videoSource = model.videoSource;
        playerModel.imageUrl = model.imageUrl;
        InfoCommonUtil.fillEpgSlotUrl(playerModel);
        playerModel.autoPlay = true;
        playerModel.title = model.title;
        playerModel.videoId = model.videoId;

        String sourceTag = buildSourceTag();
        mCurrentModel = model;
        playVideo(playerModel, false, true, sourceTag);
    }

    /**
     * 点击视频播放
     *
     * @param videoContainer 父容器，每个播放主体不一样
     */
    public void clickToPlayInBanner(FrameLayout videoContainer, int viewTag, VideoInfo infoModel) {
        // Taps are ignored unless setBannerPosition gave a non-negative position and both the
        // container and model are present.
        if (videoContainer == null || mBannerPosition < 0 || infoModel == null) {
            return;
        }
        // The item view is the banner row itself. The container passed in belongs to the clicked
        // page inside it.
        View item = mLayoutManager.findViewByPosition(mBannerPosition);
        if (item != null) {
            // Kept so bindItemViews can find this page's voice icon by its tag.
            mViewTag = viewTag;
            // 获取播放信息主体和播放控制器，获取点击的播放按钮，
            mCurrentItemView = item;
            // Set before canPlayVideo runs, so a failed check still leaves these fields pointing
            // at the banner.
            mVideoContainer = videoContainer;

            if (mHandler != null) {
                mHandler.removeMessages(MSG_AUTO_PLAY);
            }
            // 判断网络 + 控制器条件都满足。
            if (!canPlayVideo()) {
                return;
            }

            // Unlike playItem, the model comes from the caller rather than from the item tag.
            attachPlayerView();

            mMuted = true;// 列表中不主动播放重置mMuted
            // The banner position becomes the current position, which try2RestoreBannerScrolling
            // later matches against.
            mCurrentPosition = mBannerPosition;

            // 设置图片和播放地址

            PlayerVideoModel playerModel = new PlayerVideoModel();
            playerModel.isAutoNext = false;
            playerModel.videoType = infoModel.videoType;
            playerModel.videoSource = infoModel.videoSource;
            playerModel.imageUrl = com.mivaro.sports.modulepublic.utils.ImageUrlUtils.appendFormat(infoModel.imageUrl, "750w_1l");
            InfoCommonUtil.fillEpgSlotUrl(playerModel);
            playerModel.autoPlay = true;
            playerModel.videoId = infoModel.videoId;
            playerModel.playUrl = infoModel.playUrl;

            playerModel.title = infoModel.title;

            String sourceTag = buildSourceTag();

            mCurrentModel = infoModel;
            // isResume is true, so the loading indicator is shown.
            playVideo(playerModel, false, true, sourceTag);

            LogUtils.info(TAG, " =========> clickToPlayVideoInBanner:");
            // The flags are set only after playVideo, so a failed check leaves them as they were.
            mIsBannerPlaying = true;
            mClickedToPlay = true;
        }
    }

    /**
     * Plays a tapped list item. It takes the same ad and normal split as autoplay, but the
     * position comes from the caller.
     */
    public void clickToPlayInList(View itemView, int position, boolean useLocalImage) {
        if (itemView != null && AUTO_PLAY_TAG.equals(itemView.getTag())) {
            mCurrentItemView = itemView;
            mVideoContainer = (FrameLayout) mCurrentItemView.findViewById(mContainerId);
            if (mVideoContainer == null) {
                return;
            }
            if (mHandler != null) {
                mHandler.removeMessages(MSG_AUTO_PLAY);
            }

            // Muting is reset only when useLocalImage is true. Otherwise the last mute choice
            // carries over to this tap.
            if (useLocalImage) {
                mMuted = true;// 列表中不主动播放重置mMuted
            }

            // 判断网络 + 控制器条件都满足。
            if (!canPlayVideo())
                return;
            // 设置默认图片+ 开始播放
            final VideoInfo model = (VideoInfo) mCurrentItemView.getTag(INFO_PLAY_MODEL_ID);
            if (model == null) {
                LogUtils.info(TAG, "(InfoAutoPlayerModel) mCurrentItemView.getTag(INFO_PLAY_MODEL_ID)" +
                        " ====> return null;====> return");
                return;
            }
            attachPlayerView();

            mCurrentPosition = position;

            LogUtils.info(TAG, "=========> clickToPlayVideoInList:");
            if (NO_AUTO_PLAY_ID.equals(model.videoId)) {
                playAdVideoInList(model);
            } else {
                playNormalVideoInList(model);
            }
            // Set after playback was requested, and only when every check above passed.
            mClickedToPlay = true;
        }
    }

    /**
     * Resets the shared player, configures its params for in-list use with the bottom bar hidden,
     * and then starts it. Mute comes from mMuted, which callers set beforehand.
     */
    public void playVideo(PlayerVideoModel playerModel, boolean isAutoNext, boolean isResume, String sourceTag) {
        if (null == mVideoPlayerView) {
            createVideoPlayerView(mActivity);
        }
        mVideoPlayerView.setIsForeground(true);

        mVideoPlayerView.resetPlayer();

        final VideoPlayerParams videoPlayerParams = mVideoPlayerView.getVideoPlayerParams();
        videoPlayerParams.showShare = true;
        videoPlayerParams.showEndLayer = true;
        videoPlayerParams.showNetworkTip = true;
        videoPlayerParams.showBottomBar = false;
        videoPlayerParams.isMute = mMuted;// true， 视频静音
        videoPlayerParams.isAutoNext = playerModel.isAutoNext;
        videoPlayerParams.autoPlayNext = isAutoNext;
        videoPlayerParams.source = sourceTag;
        videoPlayerParams.isInList = true;
        mVideoPlayerView.setVideoPlayerParams(videoPlayerParams);
        mVideoPlayerView.setCoverImage(playerModel.imageUrl, R.drawable.placeholder_grey_big);
        mVideoPlayerView.setShowLoading(isResume);
        // Resume is always on. isResume only controls whether loading is shown.
        mVideoPlayerView.setResume(true);
        mVideoPlayerView.setVideoModel(playerModel);
        mVideoPlayerView.startPlay();

        LogUtils.warn(TAG, "=========> ######################## " +
                "=========> \nplayVideo:id:" + playerModel.videoId + "\nadUrl:" + playerModel.playUrl +
                "\nimageUrl:" + playerModel.imageUrl + "\ntitle:" + playerModel.title);
    }

    /**
     * Flag 1 stops, detaches and forgets the item: container, positions, flags and UI. Any other
     * flag stops and detaches but keeps them, so onPlayFinished can still update that item's
     * views.
     */
    private void restorePlayerStatus(int flag) {
        if (1 == flag) {
            LogUtils.error(TAG, "=========> restorePlayerStatus: 移除播放器 " +
                    "重置所有状态" + flag);
        } else {
            LogUtils.error(TAG, "=========> restorePlayerStatus: 移除播放器 " +
                    "不重置所有状态" + flag);
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.stopPlayback();
            mVideoPlayerView.setIsForeground(false);

        }
        if (mVideoContainer != null) {
            mVideoContainer.removeView(mVideoPlayerView);
        }
        // Must run before restoreAllParams clears mCurrentPosition, or the banner position could
        // never match.
        try2RestoreBannerScrolling();

        if (1 == flag) {
            // 应该全部恢复初始状态
            mVideoContainer = null;
            restoreAllParams();
            restoreAllUI();
        }
    }

    /**
     * Positions and flags return to their starting values. mCurrentItemView, mCurrentModel and the
     * bound views are left in place.
     */
    private void restoreAllParams() {
        LogUtils.info(TAG, "restoreAllParams:");
        mCurrentPosition = -1;
        mViewTag = -1;
        mFirstVisiblePos = -1;
        mLastVisiblePos = -1;
        mIsPaused = false;
        mIsBannerPlaying = false;
        mClickedToPlay = false;
    }

    private void onPlayPrepared() {
        // The reset runs before rebinding, so it acts on the previous item's views and returns
        // them to their idle look.
        restoreAllUI();
        if (mCurrentModel != null) {
            LogUtils.info(TAG, "=========> onPlayPrepared     id:" + mCurrentModel.videoId + "  type:" + mCurrentModel.videoType);
        }
        if (null != mCurrentItemView) {
            bindItemViews();
            if (null != mShareView) {
                mShareView.setVisibility(View.GONE);
            }
            // Type 3 clears the overlay to fully transparent. Type 4 pauses the banner's auto
            // scrolling while the video plays.
            switch (mCurrentModel.itemType) {
                case 3:
                    if (null != mOtherLayout) {
                        mOtherLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    }
                    break;

                case 4:
                    if (mCurrentItemView instanceof InfoMZBannerView) {
                        ((InfoMZBannerView) mCurrentItemView).pauseScroll();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void onPlayStarted() {
        if (mCurrentModel != null && mVideoPlayerView != null) {
            LogUtils.info(TAG, "=========> onPlayStarted     id:" + mCurrentModel.videoId + "  type:" + mCurrentModel.videoType +
                    "\nvideoplayerview hashcode:" + mVideoPlayerView.hashCode());
        } else {
            LogUtils.info(TAG, "=========> onPlayStarted " +
                    "infomodel == null || videoplayerview == null");
        }
        // The voice and share-more icons appear only once playback starts, after bindItemViews hid
        // them during prepare.
        if (null != mCurrentItemView) {
            // 开始播放显示静音+更多分享
            if (null != mVoiceView) {
                mVoiceView.setVisibility(View.VISIBLE);
            }

            if (null != mShareMoreView) {
                mShareMoreView.setVisibility(View.VISIBLE);
            }

            // Types 1 and 2 hide the share view again, type 3 clears the overlay, and type 4
            // pauses banner scrolling.
            switch (mCurrentModel.itemType) {
                case 1:
                case 2:
                    if (null != mShareView) {
                        mShareView.setVisibility(View.GONE);
                    }
                    break;

                case 3:
                    if (null != mOtherLayout) {
                        mOtherLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    }
                    break;

                case 4:
                    if (mCurrentItemView instanceof InfoMZBannerView) {
                        ((InfoMZBannerView) mCurrentItemView).pauseScroll();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void onPlayFinished() {
        if (mCurrentModel != null) {
            LogUtils.warn(TAG, "=========> onPlayFinished --- begin --     id:" + mCurrentModel.videoId + "  type:" + mCurrentModel.videoType);
        }

        if (null != mCurrentItemView) {
            // Flag 0 detaches the player but keeps the item and container, so the views below
            // still belong to the finished item.
            restorePlayerStatus(0);

            if (null != mPlayImageView) {
                mPlayImageView.setVisibility(View.VISIBLE);
                mPlayImageView.setImageResource(R.drawable.play_big_new);
            }

            if (null != mReplayView) {
                mReplayView.setVisibility(View.GONE);
            }

            // Types 1 and 2 hide the play icon and show the share view. Type 3 shows a
            // semi-transparent black overlay with replay. Types 3 and 4 hide the voice icon.
            switch (mCurrentModel.itemType) {
                case 1:
                case 2:
                    if (null != mPlayImageView) {
                        mPlayImageView.setVisibility(View.GONE);
                    }

                    if (null != mShareView) {
                        mShareView.setVisibility(View.VISIBLE);
                        // 视频播放完，显示分享view
                        CompleteShareBean bean = new CompleteShareBean();
                        bean.isShowShare = true;
                        // Other listeners on the bus receive the id of the video that just ended.
                        bean.currentPlayId = mCurrentModel.videoId;

                        RxBus.get().post(bean);
                    }
                    break;

                case 3:
                    if (null != mOtherLayout) {
                        mOtherLayout.setBackgroundColor(Color.parseColor("#aa000000"));
                    }

                    if (null != mPlayImageView) {
                        mPlayImageView.setImageResource(R.drawable.player_ic_player_replay);
                    }

                    if (null != mReplayView) {
                        mReplayView.setVisibility(View.VISIBLE);
                    }

                    if (null != mVoiceView) {
                        mVoiceView.setVisibility(View.GONE);
                    }
                    break;

                case 4:
                    if (null != mVoiceView) {
                        mVoiceView.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }

            LogUtils.info(TAG, "=========> onPlayFinished --- end --     id:" + mCurrentModel.videoId + "  type:" + mCurrentModel.videoType);
        }
    }

    /**
     * 结束播放·恢复播放器按钮相关UI，隐藏分享，显示图片播放，隐藏静音
     */
    private void restoreAllUI() {
        // Returns the currently bound views to the idle look. Views that are null are skipped.
        LogUtils.info(TAG, "restoreAllUI:");

        if (null != mShareView) {
            mShareView.setVisibility(View.GONE);
        }

        if (null != mPlayImageView) {
            mPlayImageView.setVisibility(View.VISIBLE);
            mPlayImageView.setImageResource(R.drawable.play_big_new);
        }

        if (null != mVoiceView) {
            mVoiceView.setVisibility(View.GONE);
        }

        if (null != mShareMoreView) {
            mShareMoreView.setVisibility(View.GONE);
        }

        if (null != mReplayView) {
            mReplayView.setVisibility(View.GONE);
        }

        if (null != mOtherLayout) {
            mOtherLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
    }

    /**
     * Looks up the current item's control views each time, so callbacks always act on the item
     * being played.
     */
    private void bindItemViews() {
        if (null == mCurrentItemView) {
            return;
        }

        mShareView = mCurrentItemView.findViewById(mShareViewId);
        mOtherLayout = mCurrentItemView.findViewById(R.id.rl_info_other);

        // 先置空，避免沿用上一个条目的视图
        mPlayImageView = null;
        // Cleared first so that a lookup which fails for this item leaves null rather than the
        // previous item's view.
        mReplayView = null;
        mShareMoreView = null;
        mVoiceView = null;

        mPlayImageView = (ImageView) mCurrentItemView.findViewById(R.id.image_play);
        // Banner items have no replay or share-more view here. Their voice icon is found inside
        // the clicked page by mViewTag.
        if (mCurrentItemView instanceof InfoMZBannerView) {
            if (-1 != mViewTag) {
                View bannerItemView = mCurrentItemView.findViewWithTag(mViewTag);
                if (null != bannerItemView) {
                    mVoiceView = (ImageView) bannerItemView.findViewById(R.id.iv_voice);
                }
            }

            // 重置 banner 位置信息
            mViewTag = -1;
            // mViewTag is cleared so a later bind does not reuse a stale page tag.
            mReplayView = null;
        } else {
            // List items provide their replay, voice and share-more views directly.
            mReplayView = (TextView) mCurrentItemView.findViewById(R.id.tv_replay);
            mVoiceView = (ImageView) mCurrentItemView.findViewById(R.id.iv_voice);

            mShareMoreView = (ImageView) mCurrentItemView.findViewById(R.id.iv_info_more_for_share);
        }

        if (null != mShareMoreView) {
            mShareMoreView.setVisibility(View.GONE);
        }

        // Hidden until onPlayStarted shows it. Its image and selected state follow mMuted, so
        // toggleVoice's selected check matches the actual mute state.
        if (null != mVoiceView) {
            mVoiceView.setVisibility(View.GONE);
            // 静音相关
            if (mMuted) {
                mVoiceView.setSelected(false);
                mVoiceView.setImageResource(R.drawable.info_jingyin);
            } else {
                mVoiceView.setSelected(true);
                mVoiceView.setImageResource(R.drawable.info_shegnyin);
            }

            // A new listener is set on each bind, replacing any earlier one on the same view.
            mVoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVoice();
                }
            });
        }
    }

    /**
     * Selected means sound on. A tap flips the icon and the mute state, so a selected icon turns
     * muted.
     */
    private void toggleVoice() {
        if (mVoiceView.isSelected()) {
            mVoiceView.setImageResource(R.drawable.info_jingyin);// 如果选中 显示静音
            mVoiceView.setSelected(false);

            setMuted(true);
        } else {
            mVoiceView.setImageResource(R.drawable.info_shegnyin);// 如果未选中 显示声音
            mVoiceView.setSelected(true);

            setMuted(false);
        }
    }

    /**
     * Sets volume to 0 or 1 on the live player and mirrors the flag in its params and in mMuted,
     * which later plays reuse.
     */
    private void setMuted(boolean b) {
        mMuted = b;
        mVideoPlayerView.setVolume(b ? 0 : 1);
        mVideoPlayerView.getVideoPlayerParams().isMute = b;
    }


    /**
     * 根据列表绑定的 channelId 生成播放来源
     */
    private String buildSourceTag() {
        if (null == mRecyclerView) {
            return "";
        }

        // Reads the tag that bind stored under this key.
        final String channelId = (String) mRecyclerView.getTag(VIDEO_CONTAINER_ID);
        LogUtils.info(TAG, "播放来源 channelId：" + channelId);
        // For example, channel "12" gives "news_tab_12", and a null tag gives "news_tab_null".
        return String.format("news_tab_%s", channelId);
    }
}
