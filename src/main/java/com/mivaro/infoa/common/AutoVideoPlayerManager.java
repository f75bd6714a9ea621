/*
 * Drives autoplay of one shared remote video player inside feed lists. Scroll callbacks from each
 * registered RecyclerView look for the first tagged item whose video container crosses a viewing
 * line, and a delayed main-thread message then attaches the player there and starts a normal
 * video, an ad or a banner clip. Every player action is a named call carrying a Bundle to the
 * RemoteView obtained asynchronously in onActivityCreated; until that view arrives, each player
 * helper does nothing. The player reports start, completion and panel clicks back through a
 * registered listener, which updates the item's play icon, voice, more and share views. Callers
 * are expected to call with for each list, then onActivityCreated, then the resume, pause and
 * destroy hooks; the current item, container, position, mute and ad state are shared by all lists.
 */
package com.mivaro.infoa.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.view.RemoteView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerSettings;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.CompleteShareBean;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicWide;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.listener.EventBusHelper;
import com.mivaro.infoa.listener.OnScrollStateChangedListener;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.cardview.MZBannerView;
import com.mivaro.plugin.PluginHelper;
import com.mivaro.sport.player.AdVideoPlayerView;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.mivaro.sports.modulepublic.listener.IAutoPlayListener;
import com.pp.sports.utils.PlayerActivityUtils;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.sports.modulepublic.utils.LoginJumpUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.sports.modulepublic.utils.PerfLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Eager singleton that is both the scroll listener for every registered list and the host side of
 * the remote player; its IRemote methods answer nothing.
 */
public class AutoVideoPlayerManager extends RecyclerView.OnScrollListener implements IRemote {

    /**
     * Created at class load and never replaced, so it outlives activities; onActivityDestroy must
     * drop the view and activity references it holds.
     */
    private static AutoVideoPlayerManager instance = new AutoVideoPlayerManager();
    /**
     * Item-view tag that marks a normal or ad video item as an autoplay candidate;
     * checkAutoPlayItems and playTargetAd compare the item's tag against it.
     */
    public static final String TAG_AUTO_PLAY = "AutoVideoPlayerManager.TAG_AUTO_PLAY";
    /**
     * Item-view tag that marks the banner item; its player container is then looked up by
     * TAG_BANNER_CONTAINER instead of by id.
     */
    public static final String TAG_AUTO_PLAY_BANNER = "AutoVideoPlayerManager.TAG_AUTO_PLAY_BANNER";
    public static final String TAG_BANNER_CONTAINER = "AutoVideoPlayerManager.TAG_BANNER_CONTAINER";

    private RecyclerView mRecyclerView;
    /**
     * Y coordinate, in the container's local coordinates, that must fall inside the container's
     * visible rect for it to count as visible; set in onActivityCreated.
     */
    private int mViewingHeight;
    /**
     * Reused for every getLocalVisibleRect call by isContainerVisible and isHalfVisible, so both
     * overwrite it and must run on the main thread.
     */
    private Rect mRect = new Rect();

    private View mCurrentItemView;
    /**
     * Adapter position whose item holds the player, or -1 when nothing is playing;
     * checkAutoPlayItems skips rescheduling when the chosen position equals it.
     */
    private int mCurrentPlayPosition = -1;

    /**
     * Starts muted, so autoplay is silent until the voice icon or setVoice changes it; clicks on
     * ads and banners set it back to muted.
     */
    private boolean mBMute = true;
    private Handler mHandler;

    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;

    private TextView mTvReplay;
    private ImageView mIvVoice;
    private ImageView mIvMore;
    private LinearLayoutManager mRecycleManager;
    /**
     * Adapter position of the banner item, or -1 until checkBannerPosition is called;
     * playAtPosition treats a matching position as the banner branch.
     */
    private int mBannerPosition = -1;
    /**
     * Set when a pause interrupts playback or the banner event arrives, and consumed by
     * onActivityResume to schedule a re-check.
     */
    private boolean needRestorePlay;
    /**
     * True while playback was started by a click; it lets playAtPosition and playAdItem skip their
     * network checks, and it is cleared on every teardown.
     */
    private boolean isClickToPlay;
    private ViewGroup mVideoContainerView;
    private Activity mMainActivity;
    private boolean isPlayAd;
    private ImageView mCurrentItemIconView;
    private RemoteView mVideoView;
    private boolean isAutoPlayBanner;
    /**
     * Banner page index used as a view tag to find that page's voice icon; bindPlayViews resets it
     * to -1 after one use.
     */
    private int mPosInViewpager = -1;
    private String mChannelId;
    /**
     * Maps each list passed to with to its channel id, so when scrolling switches lists the
     * channel used in source strings follows.
     */
    private HashMap<RecyclerView, String> recyclerList = new HashMap<>();
    private int mScreenWidth;
    private View.OnClickListener controllPanelClickListener, detailClickListener;
    /**
     * Set whenever the player is detached from a container; the next delayed autoplay message
     * forces mBMute back to true and then clears the flag.
     */
    private boolean mShouldResetMute = false;
    /**
     * View id of the last normal video played, sent in the share event when playback completes;
     * stays 0 until such a video plays.
     */
    int currentPlayId ;

    public static AutoVideoPlayerManager getInstance() {
        return instance;
    }

    /**
     * Registers a list and makes it the active one; the list must use a LinearLayoutManager, or
     * the cast throws ClassCastException. Calling it for several lists keeps all of them in
     * recyclerList, and the last call decides the active list.
     */
    public AutoVideoPlayerManager with(RecyclerView view, String channelId) {
        this.mRecyclerView = view;
        this.mChannelId = channelId;
        this.mRecyclerView.addOnScrollListener(this);
        mRecycleManager = (LinearLayoutManager) this.mRecyclerView.getLayoutManager();

        recyclerList.put(view, channelId);
        return this;
    }

    public void setMainActivity(Activity activity) {
        mMainActivity = activity;
    }

    /**
     * Computes the viewing line, requests the remote player view asynchronously, creates the
     * main-looper handler and joins the event bus; it must run before any other playback method
     * can do anything.
     */
    public void onActivityCreated(Activity activity) {
        mMainActivity = activity;
        // The viewing line is half of width/1.778: on a 1080-pixel-wide screen, 1080/1.778 is
        // about 607.4, cast to 607, so mViewingHeight is 303.
        int height = (int) (DensityUtils.getScreenWidth() / 1.778f);
        mViewingHeight = height / 2;
        mScreenWidth = DensityUtils.getScreenWidth();
        // Without the plugin, mVideoView stays null, and every player helper and playAtPosition
        // return without acting.
        if (PluginHelper.isAvailable(InfoaApplication.getContext())) {
            RemoteFactory.requestRemote(RemoteView.class, mMainActivity, new Intent("atlas.view.intent.action.AUTO_PALYER_VIEW"), new RemoteFactory.OnRemoteStateListener<RemoteView>() {
                @Override
                public void onRemotePrepared(RemoteView iRemoteContext) {
                    bindRemoteView((RemoteView) iRemoteContext);
                }

                public void bindRemoteView(RemoteView remoteView) {
                    // The listener is registered only after the host transactor, both on the
                    // prepared view, so player callbacks can reach this instance from the start.
                    mVideoView = remoteView;
                    remoteView.registerHostTransactor(AutoVideoPlayerManager.this);
                    registerAutoPlayListener();
                }

                @Override
                public void onFailed(String s) {

                }
            });
        }
        // Bound to the application's main looper so delayed plays and scroll nudges touch views on
        // the UI thread whichever thread created the manager.
        mHandler = new Handler(InfoaApplication.getContext().getMainLooper()) {
            @Override
            public void dispatchMessage(Message message) {
                switch (message.what) {
                    // The delayed autoplay message sent by checkAutoPlayItems; arg1 carries the
                    // adapter position to play.
                    case 1234:
                        //重置成静音状态
                        if (mShouldResetMute) {
                            // Mute is only restored when the player was detached since the last
                            // autoplay, so a user's unmute survives replays in the same container.
                            mBMute = true;
                        }
                        playAtPosition(message.arg1);
                        mShouldResetMute = false;
                        break;
                    // A one-pixel smooth scroll makes the list report scroll changes again, so
                    // checkAutoPlayItems runs once the scroll settles and picks an item to play.
                    case 1235:
                        if (mRecyclerView != null) {
                            mRecyclerView.smoothScrollBy(0, 1);
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        // Registration is needed for try2Play to receive the banner event; onActivityDestroy
        // unregisters.
        EventBusHelper.getInstance().register(this);
    }

    /**
     * Tells the player it is in the foreground, and if playback had been interrupted, schedules
     * the scroll nudge after 300 ms instead of playing directly, so visibility is re-checked
     * first.
     */
    public void onActivityResume() {
        setIsForeground(true);
        if (mHandler != null && needRestorePlay) {
            needRestorePlay = false;
            mHandler.removeMessages(1235);
            mHandler.sendEmptyMessageDelayed(1235, 300);
        }
    }

    /**
     * All work depends on the remote player existing; with no player, pause leaves every flag
     * untouched.
     */
    public void onActivityPause() {
        if (mVideoView != null) {
            setIsForeground(false);

            if (mHandler != null) {
                // Dropping the pending autoplay keeps a scheduled play from starting while the
                // activity is in the background.
                mHandler.removeMessages(1234);
            }

            // Playback that was active or paused is remembered so onActivityResume restores it
            // through the scroll nudge.
            boolean isPlayingOrPaused = isPlayingOrPaused();
            if (isPlayingOrPaused) {
                needRestorePlay = true;
                setOnStop(false);
            }
            // Clearing the position lets checkAutoPlayItems pick the same item again after resume
            // instead of returning early.
            mCurrentPlayPosition = -1;//播放的index重置
            if (isPlayAd) {
                resetAdPlayback();
            }
        }
    }

    /**
     * Tears down any current playback: pause, detach from the container and restore the idle play
     * icon. It runs for normal videos too, not only for ads.
     */
    private void resetAdPlayback() {
        // Cleared before updatePlayState runs so the icon takes the non-ad branch and shows the
        // play image rather than the replay image.
        isPlayAd = false;
        mCurrentPlayPosition = -1;
        pauseVideo();
        if (mVideoContainerView != null) {
            mVideoContainerView.removeView(mVideoView);
            mShouldResetMute = true;
            setVideoViewForeground(false);
        }

        updatePlayState(0);
        isClickToPlay = false;
    }

    private void setVideoViewForeground(boolean status) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("status", status);
            mVideoView.call("setVideoViewIsForeground", bundle, null);
        }
    }

    /**
     * Acts only when a container and player both exist; onActivityPause already remembers the
     * playback for restore before the reset detaches the player.
     */
    public void stop() {
        if (mVideoContainerView != null && mVideoView != null) {
            onActivityPause();
            resetAdPlayback();
        }
    }

    /**
     * Releases the remote player and drops every view and activity reference the singleton holds,
     * because the instance outlives the activity. Every list in recyclerList loses its listener
     * and the map is cleared.
     */
    public void onActivityDestroy() {
        if (mVideoView != null) {
            // Playback is paused before the remote view is allowed to destroy itself and its
            // children are removed.
            pauseVideo();
            allowDestroy();
            mVideoView.removeAllViews();
        }

        // Every list registered through with loses this listener, including lists that are no
        // longer active.
        for (RecyclerView recyclerView : recyclerList.keySet()) {
            recyclerView.removeOnScrollListener(this);
        }
        recyclerList.clear();

        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(this);
            mRecyclerView = null;
        }

        // With the handler nulled, checkAutoPlayItems returns at its handler check and no delayed
        // play can fire after destroy.
        if (mHandler != null) {
            mHandler.removeMessages(1234);
            mHandler = null;
        }

        mMainActivity = null;
        mVideoContainerView = null;
        mCurrentItemView = null;
        mRecycleManager = null;
        mVideoView = null;
        mCurrentItemIconView = null;
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Returns true when back was consumed by pausing a playing normal video; ad playback and an
     * idle player let back proceed. Any pending autoplay is cancelled in both cases.
     */
    public boolean onBackPress() {
        if (mHandler != null) {
            mHandler.removeMessages(1234);
        }
        if (!isPlayAd && mVideoView != null && isVideoPlaying()) {
            pauseVideo();
            mCurrentPlayPosition = -1;
            return true;
        }

        return false;
    }

    /**
     * Records the banner item's adapter position; playTargetBanner needs it, and playAtPosition
     * compares against it to choose the banner branch.
     */
    public void checkBannerPosition(int position) {
        mBannerPosition = position;
    }

    /**
     * Delivered on the main thread; it reuses the resume path so the banner is re-checked after
     * the 300 ms nudge.
     */
    @Subscribe(tags={@Tag(value = "event_ui_play_banner")}, thread =EventThread.MAIN_THREAD)
    public void try2Play(Object object) {
        needRestorePlay = true;
        onActivityResume();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recView, int newState) {
        // Returns until with has set both the list and its layout manager.
        if (mRecycleManager == null || mRecyclerView == null) {
            return;
        }

        // One listener serves several lists, so the list that scrolled becomes active and its
        // channel id and layout manager are loaded.
        if (recView != mRecyclerView) {
            mRecyclerView = recView;
            mChannelId = recyclerList.get(mRecyclerView);
            mRecycleManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        }

        // A list may carry a listener object as its view tag; scroll state changes are forwarded
        // to it before any autoplay logic.
        Object tag = mRecyclerView.getTag();
        if (tag != null && tag instanceof OnScrollStateChangedListener) {
            ((OnScrollStateChangedListener) tag).onScrollStateChanged(newState);
        }
        // The visible range is saved for checkAutoPlayItems even when autoplay is then blocked.
        mFirstVisiblePosition = mRecycleManager.findFirstVisibleItemPosition();
        mLastVisiblePosition = mRecycleManager.findLastVisibleItemPosition();
        // While the floating player is locked, the visible range is still recorded but no autoplay
        // is scheduled.
        if (FloatVideoPlayerManager.getInstance().isLock()) {
            return;
        }

        // AbsListView's idle constant and RecyclerView's idle state share the value 0, so only a
        // settled list triggers a scan.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            checkAutoPlayItems();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        // Any scroll movement cancels a pending autoplay; a new one is scheduled only when the
        // list becomes idle again.
        if (mHandler != null) {
            mHandler.removeMessages(1234);
        }

        if (recyclerView != mRecyclerView) {
            mRecyclerView = recyclerView;
            mChannelId = recyclerList.get(mRecyclerView);
            mRecycleManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        }
        // Nothing has been attached yet, so there is nothing to tear down.
        if (mVideoContainerView == null) {
            return;
        }
        //tab滑动关闭视频播放
        if (!isContainerVisible()) {
            // Once the container no longer crosses the viewing line, playback is fully torn down
            // and the container reference is dropped, so later scrolls return early until a new
            // item is chosen.
            pauseVideo();
            mVideoContainerView.removeView(mVideoView);
            mShouldResetMute = true;
            setVideoViewForeground(false);
            stopBanner();
            mCurrentPlayPosition = -1;
            isClickToPlay = false;
            updatePlayState(0);

            isPlayAd = false;
            mVideoContainerView = null;
        }
    }

    //不可见视频暂停播放
    public void checkBannerPlay() {
        // Only ad playback is stopped here, and only when the container's visible width is at most
        // half the screen, for example 540 of 1080 pixels. When no container is set, isHalfVisible
        // returns true and nothing happens.
        if (!isHalfVisible() && isPlayAd) {
            pauseVideo();
            mVideoContainerView.removeView(mVideoView);
            mShouldResetMute = true;
            setVideoViewForeground(false);
            stopBanner();
            mCurrentPlayPosition = -1;
            isClickToPlay = false;
            updatePlayState(0);
            isPlayAd = false;
            mVideoContainerView = null;
        }
    }


    /**
     * Scans the visible range top-down and schedules a delayed play for the first tagged item
     * whose container crosses the viewing line. Each examined position overwrites mCurrentItemView
     * and each tagged item overwrites mVideoContainerView, so when nothing qualifies they are left
     * at the last values examined.
     */
    private void checkAutoPlayItems() {
        for (int i = mFirstVisiblePosition; i <= mLastVisiblePosition; i++) {
            mCurrentItemView = mRecycleManager.findViewByPosition(i);
            boolean visible;
            if (mCurrentItemView != null
                    && (TAG_AUTO_PLAY.equals(mCurrentItemView.getTag())
                    || TAG_AUTO_PLAY_BANNER.equals(mCurrentItemView.getTag()))) {
                if (TAG_AUTO_PLAY_BANNER.equals(mCurrentItemView.getTag())) {//banner
                    mVideoContainerView = (FrameLayout) mCurrentItemView.findViewWithTag(TAG_BANNER_CONTAINER);
                } else {
                    mVideoContainerView = (FrameLayout) mCurrentItemView.findViewById(R.id.layout_video);
                }
                visible = isContainerVisible();
                if (mVideoContainerView != null && visible) {
                    // Returning here, instead of breaking, leaves the current playback alone when
                    // the winning item is already playing, and stops all scheduling after destroy
                    // has nulled the handler.
                    if (mCurrentPlayPosition == i || mHandler == null) {
                        return;
                    }

                    // At most one play request is pending, so only the latest idle scan decides
                    // what plays.
                    if (mHandler.hasMessages(1234)) {
                        mHandler.removeMessages(1234);
                    }

                    // Example: with positions 3 to 6 visible and item 4 the first tagged item
                    // crossing the line, a message with arg1 4 fires after 1000 ms unless another
                    // scroll cancels it first.
                    Message message = mHandler.obtainMessage(1234);
                    message.arg1 = i;
                    //延迟一段时间播放，防止暂停时播放开销
                    mHandler.sendMessageDelayed(message, 1 * 1000);
                    break;
                }
            }
        }
    }

    //点击AD
    public void playTargetAd(View view, int position, boolean isClick) {
        // Only items tagged for autoplay are accepted; banner-tagged views are ignored here.
        if (TAG_AUTO_PLAY.equals(view.getTag())) {
            playAd(view, position, isClick);
        }
    }

    /**
     * The parameter hides the field of the same name; the field is only updated inside
     * playAtPosition after the player is attached.
     */
    public void playAd(View currentItemView, int mCurrentPlayPosition, boolean isClick) {
        if (currentItemView != null) {
            mCurrentItemView = currentItemView;
            mVideoContainerView = (FrameLayout) mCurrentItemView.findViewById(R.id.layout_video);
            if (mVideoContainerView != null) {
                if (mHandler != null) {
                    mHandler.removeMessages(1234);
                }

                // mCurrentItemIconView still refers to the previously bound item at this point, so
                // that item's icon returns to the play state before the new item is bound.
                updatePlayState(0);
                isClickToPlay = true;

                // A click forces mute; a replay from the control panel passes false and keeps the
                // current mute setting.
                if (isClick) mBMute = true;
                playAtPosition(mCurrentPlayPosition);
            }
        }
    }

    //点击banner
    public void playTargetBanner(FrameLayout bannerContainerView, BannerItemModelBase model, int posInViewPager) {
        // Returns until checkBannerPosition has set a position; mRecycleManager must already be
        // set by with.
        if (mBannerPosition < 0) {
            return;
        }
        mPosInViewpager = posInViewPager;
        // The banner item must currently be laid out and tagged as the autoplay banner; otherwise
        // the click does nothing.
        View currentItemView = mRecycleManager.findViewByPosition(mBannerPosition);
        if (currentItemView == null || !AutoVideoPlayerManager.TAG_AUTO_PLAY_BANNER.equals(currentItemView.getTag())) {
            return;
        }
        mCurrentItemView = currentItemView;
        // The page container passed by the banner replaces the container found by tag, so the
        // player attaches to the clicked page.
        mVideoContainerView = bannerContainerView;
        if (mVideoContainerView != null) {
            if (mHandler != null) {
                mHandler.removeMessages(1234);
            }
            updatePlayState(0);
            isClickToPlay = true;
            mBMute = true;
            playAtPosition(mBannerPosition);
        }
    }


    /**
     * Attaches the shared player to the current container and starts the content matching the item
     * type. On cellular without Wi-Fi, autoplay is refused and only a click can play. Nothing
     * happens while mVideoView has not been prepared.
     */
    private void playAtPosition(int position) {
        // A dead activity, a missing item or container, or a player that has not arrived ends the
        // call with no state change.
        if (!PlayerActivityUtils.isActivityAlive(mMainActivity)
                || mCurrentItemView == null
                || mVideoContainerView == null
                || mVideoView == null) {
            return;
        }
        // Autoplay on a mobile connection without Wi-Fi is refused and the player is detached from
        // wherever it was; a click sets isClickToPlay and skips this check.
        if (!isClickToPlay && !NetworkUtils.isWifi(mMainActivity) && NetworkUtils.isMobileConnected(mMainActivity)) {
            if (mVideoView.getParent() != null) {
                ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                mShouldResetMute = true;
                setVideoViewForeground(false);
            }
            return;
        }
        // Icon and voice references are bound to the new item first, so later state updates touch
        // the item that is about to play.
        bindPlayViews();
        // A player hosted elsewhere is moved into this container; detaching flags a later mute
        // reset and toggles the foreground state off, then on again after the add.
        if (mVideoView.getParent() != null) {
            if (mVideoView.getParent() != mVideoContainerView) {
                ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                mShouldResetMute = true;
                setVideoViewForeground(false);
                mVideoContainerView.addView(mVideoView);
                setVideoViewForeground(true);
            } else if (!isPlayingOrPaused()) {
            }
        } else {
            mVideoContainerView.addView(mVideoView);
            setVideoViewForeground(true);
        }

        // The position is recorded only after the player is attached, so stopBanner and
        // checkAutoPlayItems compare against the item really holding it.
        mCurrentPlayPosition = position;
        hideShareView();
        if (mCurrentPlayPosition == mBannerPosition) {//banner
            playBannerItem();
        } else {//普通item
            // The item's data model is read from a keyed view tag; playVideoItem and playAdItem
            // choose their path by its runtime type.
            Object tag = mCurrentItemView.getTag(R.id.info_item_big_image_middle);
            int id = mCurrentItemView.getId();
            // An item view without an id (View.NO_ID, -1) is treated as an ad; any other id is
            // taken as the video id and stored for the completion share event.
            if (id == -1) {//首页广告视频
                setShowBackLive(false);
                setCanShowHistory(false);
                playAdItem(tag);
            } else {//普通视频
                setShowBackLive(true);
                setCanShowHistory(true);
                currentPlayId = id;
                playVideoItem(tag, id);
            }
        }
    }

    private void hideShareView() {
        View infoShareViewForPlayer = mCurrentItemView.findViewById(R.id.infoShareViewForPlayer);
        if (infoShareViewForPlayer != null) {
            infoShareViewForPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only when the container's local visible rect is non-empty and contains the viewing
     * line. Example with mViewingHeight 303: top 0 and bottom 400 is visible, while top 350 and
     * bottom 607 is not. With no container it returns true.
     */
    private boolean isContainerVisible() {
        boolean visible = true;
        if (mVideoContainerView != null) {
            mVideoContainerView.getLocalVisibleRect(mRect);
            visible = false;
            if (mRect.left < mRect.right && mRect.top < mRect.bottom) {
                if (mViewingHeight >= mRect.top && mViewingHeight < mRect.bottom) {
                    visible = true;
                }
            }
        }
        return visible;
    }

    //半屏暂停
    private boolean isHalfVisible() {
        // Judges visibility only by horizontal extent, against half the screen width, so it reacts
        // to banner pages sliding sideways rather than to vertical scrolling.
        boolean visible = true;
        if (mVideoContainerView != null) {
            mVideoContainerView.getLocalVisibleRect(mRect);
            if (mRect.right - mRect.left <= mScreenWidth / 2) {
                visible = false;
            } else {
                visible = true;
            }
        }
        return visible;
    }


    /**
     * Builds a VideoModel for one of two wide video item types and asks the player to play it; any
     * other or null model tears the playback down.
     */
    private void playVideoItem(Object object, int id) {
        if (object != null && object instanceof InfoItemModelMipVideoWide) {
            final InfoItemModelMipVideoWide videoWide = (InfoItemModelMipVideoWide) object;
            VideoModel model = new VideoModel();
            // For this item type the video id is the item view's id, whereas the short-video
            // branch takes the id from its model.
            model.videoId = String.valueOf(id);
            model.isAutoNext = false;
            model.imageUrl = videoWide.getContentCover();
            model.autoPlay = true;
            PerfLogger.debug("autoplay", "big image --> id: "+model.videoId+" name: "+videoWide.getContentTitle());
            // Not attached to a view; the player's control-panel callback reaches it through the
            // IAutoPlayListener, which reads this field when the click happens.
            controllPanelClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoWide != null) {
                        LoginJumpUtils.jump(videoWide.getAction().link, mMainActivity, "native", false);
                        PerfLogger.debug("autoplay", "big image --> id: "+ model.videoId+" name: mip "+videoWide.getContentTitle());
                    }
                }
            };
            setHideController(true);
            setControlPanelClickListener(controllPanelClickListener);
            // Passing null sends hudVisible false; only ads pass a detail listener and show the
            // HUD.
            setHudVisible(null);

            // The source string embeds the channel: channel 12 gives news_12_4, and an empty or
            // null channel gives news_null_4.
            String channelId = !TextUtils.isEmpty(mChannelId) ? String.format("news_%s_4", mChannelId) : String.format("news_%s_4", "null");
            setVideoIds(false, null);
            playVideoModel(model, mBMute, false, channelId);
        } else if (object != null && object instanceof InfoItemModelShortVedioPicWide) {
            final InfoItemModelShortVedioPicWide videoPicWide = (InfoItemModelShortVedioPicWide) object;
            VideoModel model = new VideoModel();
            model.videoId = videoPicWide.getVedioId();
            model.isAutoNext = false;
            model.imageUrl = videoPicWide.getContentCover();
            model.autoPlay = true;
            PerfLogger.debug("autoplay", "short video --> id: "+model.videoId+" name: "+videoPicWide.getContentTitle());

            controllPanelClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoPicWide != null) {
                        LoginJumpUtils.jump(videoPicWide.getAction().link, mMainActivity, "native", false);
                        PerfLogger.debug("autoplay", "short video --> id: "+ model.videoId+" name: "+videoPicWide.getContentTitle());
                    }
                }
            };
            setHideController(true);
            setControlPanelClickListener(controllPanelClickListener);
            setHudVisible(null);
            setVideoIds(false, null);
            // Short videos set the player settings' play mode before playback and report the fixed
            // source short_video_2 instead of a channel-based one.
            VideoPlayerSettings.getInstance(mMainActivity).setPlayMode(3);
            playVideoModel(model, mBMute, false, "short_video_2");
        } else {
            resetAdPlayback();
        }

        //将状态重置
        AdVideoPlayerView.needResetState = true;
    }


    //广告视频
    private void playAdItem(Object object) {
        // Ads require Wi-Fi unless clicked, which is stricter than playAtPosition: any non-Wi-Fi
        // network, not only a mobile connection, stops autoplay here.
        if (object == null || (!isClickToPlay && !NetworkUtils.isWifi(mMainActivity))) {
            resetAdPlayback();
            return;
        }
        VideoModel model = new VideoModel();
        model.isAutoNext = false;
        // Ads play from an explicit URL with video type 1. A model of any other type leaves the
        // URL unset and the link and target empty.
        model.videoType = 1;
        model.autoPlay = true;
        String link = "";
        String target = "";
        if (object instanceof InfoItemModelAdVideo) {
            model.playUrl = ((InfoItemModelAdVideo) object).getVideo();
            model.imageUrl = ((InfoItemModelAdVideo) object).getContentCover();
            link = ((InfoItemModelAdVideo) object).getAction().link;
            target = ((InfoItemModelAdVideo) object).getAction().target;
            //监测首页资讯广告播放
            AdMonitor.expose(mMainActivity,((InfoItemModelAdVideo) object).getPlay(),((InfoItemModelAdVideo) object).getsDKmonitor());
        }
        // Copied into finals so the click listeners keep the values from this play even after
        // later plays replace the fields.
        final String adLink = link;
        final String adTarget = target;
        detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginJumpUtils.jump(adLink, mMainActivity, adTarget, false);
            }
        };
        // During playback, or while paused, a panel click opens the ad target; otherwise the ad is
        // replayed through playTargetAd without forcing mute.
        controllPanelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlayingOrPaused()) {
                    LoginJumpUtils.jump(adLink, mMainActivity, adTarget, false);
                } else {
                    playTargetAd(mCurrentItemView, mCurrentPlayPosition, false);
                }
            }
        };

        setHideController(true);
        setControlPanelClickListener(controllPanelClickListener);
        // A non-null detail listener turns the HUD on, and the player's detail callback then runs
        // it.
        setHudVisible(detailClickListener);
        String channelId = !TextUtils.isEmpty(mChannelId) ? String.format("news_%s_4", mChannelId) : String.format("news_%s_4", "null");
        setVideoIds(false, null);
        playVideoModel(model, mBMute, false, channelId);
        // Set after the play call; from then on updatePlayState shows the replay image, and
        // onScrolled, checkBannerPlay and onActivityPause treat the playback as an ad.
        isPlayAd = true;
        setPlayBarBackground("#00ffffff");
        //播放广告 状态还原
        AdVideoPlayerView.needResetState = true;
    }



    private void playBannerItem() {
        MZBannerView bannerView;
        // The current item can be the banner view itself or a layout that contains it under a
        // known id.
        if (mCurrentItemView instanceof MZBannerView) {
            bannerView = (MZBannerView) mCurrentItemView;
        } else {
            bannerView = (MZBannerView) mCurrentItemView.findViewById(R.id.item_head_banner);
        }
        if (bannerView == null) {
            return;
        }
        // The banner supplies the model for its current page; without one, playback is torn down.
        final VideoModel model = bannerView.getCurrentVideoModel();
        if (model == null) {
            resetAdPlayback();
            return;
        }
        // Autoplay of the banner needs setAutoPlayBanner(true); a click bypasses this.
        if (!isClickToPlay && !isAutoPlayBanner) {
            resetAdPlayback();
            return;
        }

        model.isAutoNext = false;
        model.autoPlay = true;
        if (model.isLive) {
            AnalyticsTracker.trackEvent("10000055", "资讯模块-频道页-" + mChannelId, model.videoId, mMainActivity);
        }

        final MZBannerView finalBannerView = bannerView;
        // The link is read from the banner's current item at click time, so it follows the page
        // showing then, not the page that started playing.
        controllPanelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalBannerView.getCurrentItem() != null) {
                    LoginJumpUtils.jump(finalBannerView.getCurrentItem().getAction().link, mMainActivity, finalBannerView.getCurrentItem().getAction().target, false);
                }
            }
        };

        setControlPanelClickListener(controllPanelClickListener);
        setHudVisible(null);
        setHideController(true);

        // Banner plays use the suffix 1 instead of 4, for example news_12_1.
        String channelId = !TextUtils.isEmpty(mChannelId) ? String.format("news_%s_1", mChannelId) : String.format("news_%s_1", "null");
        setVideoIds(false, null);
        playVideoModel(model, mBMute, false, channelId);
        // Only a banner model with a direct play URL is treated as an ad.
        isPlayAd = !TextUtils.isEmpty(model.playUrl);
        // Paired with onVideoStopped in stopBanner, which is sent only while the banner position
        // is the playing one.
        bannerView.onVideoStarted();
    }


    /**
     * Called through the listener when playback ends: detaches the player, shows the replay state
     * and clears playback flags so the item can autoplay again.
     */
    public void onCompleted() {

        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            mShouldResetMute = true;
            setVideoViewForeground(false);
        }

        // Must run before mCurrentPlayPosition is cleared, because stopBanner compares it with the
        // banner position.
        stopBanner();
        updatePlayState(1);
        // Runs after updatePlayState, which sets the play bar transparent, so this darker
        // background is the one that remains.
        setPlayBarBackground("#aa000000");
        mCurrentPlayPosition = -1;
        isClickToPlay = false;

        isPlayAd = false;

        if (mCurrentItemView != null && mIvVoice != null)
            mIvVoice.setVisibility(View.GONE);
        if (mIvMore != null)
            mIvMore.setVisibility(View.GONE);
    }

    private void setPlayBarBackground(String bg) {
        // Banners have no play bar, and Color.parseColor throws IllegalArgumentException on a
        // malformed colour string.
        if (mCurrentItemView != null && (!(mCurrentItemView instanceof MZBannerView))) {
            View playBar = mCurrentItemView.findViewById(R.id.ll_play_and_replay);
            if (playBar != null)
                playBar.setBackgroundColor(Color.parseColor(bg));
        }
    }

    /**
     * Called from the player's start callback; shows the voice and more icons that bindPlayViews
     * and updatePlayState hide.
     */
    public void onStart() {
        if (mCurrentItemView != null && mIvVoice != null)
            mIvVoice.setVisibility(View.VISIBLE);
        if (mCurrentItemView != null && mIvMore != null)
            mIvMore.setVisibility(View.VISIBLE);
    }

    private void stopBanner() {
        // Acts only while the banner position is the one playing and the current item is the
        // banner view itself.
        if (mBannerPosition >= 0 && mCurrentPlayPosition == mBannerPosition) {
            if (mCurrentItemView != null && mCurrentItemView instanceof MZBannerView) {
                ((MZBannerView) mCurrentItemView).onVideoStopped();
            }
        }
    }

    public void setAutoPlayBanner(boolean autoPlayBanner) {
        isAutoPlayBanner = autoPlayBanner;
    }

    /**
     * State 0 shows the play icon and hides the share view; state 1 shows the replay icon, reveals
     * the share view and posts a share event with the last normal video id. Ads always get the
     * replay icon and replay text regardless of state. Voice and more icons are hidden in every
     * case.
     */
    private void updatePlayState(int state) {
        if (mCurrentItemIconView != null) {
            if (mTvReplay != null) {
                mTvReplay.setVisibility(View.GONE);
            }
            if (isPlayAd) {//广告单张图片
                mCurrentItemIconView.setImageResource(R.drawable.player_ic_player_replay);
                mCurrentItemIconView.setTag(R.drawable.player_ic_player_replay);
                if (mTvReplay != null)
                    mTvReplay.setVisibility(View.VISIBLE);

            } else {
                mCurrentItemIconView.setImageResource(state == 0 ? R.drawable.play_big_new : R.drawable.player_ic_player_replay);
                mCurrentItemIconView.setTag(state == 0 ? R.drawable.play_big_new : R.drawable.player_ic_player_replay);
            }

            setPlayBarBackground("#00ffffff");//背景透明
            if(mCurrentItemView!=null){
                View infoShareViewForPlayer = mCurrentItemView.findViewById(R.id.infoShareViewForPlayer);
                if(infoShareViewForPlayer!=null){
                    if(state==1){
                        mCurrentItemIconView.setVisibility(View.GONE);
                        infoShareViewForPlayer.setVisibility(View.VISIBLE);
                        CompleteShareBean shareBean = new CompleteShareBean();
                        shareBean.isShowShare=true;
                        shareBean.currentPlayId=String.valueOf(currentPlayId);
                        RxBus.get().post(shareBean);
                    }else {
                        mCurrentItemIconView.setVisibility(View.VISIBLE);
                        infoShareViewForPlayer.setVisibility(View.GONE);
                    }

                }
            }

        }
        if (mIvVoice != null)
            mIvVoice.setVisibility(View.GONE);
        if (mIvMore != null)
            mIvMore.setVisibility(View.GONE);
    }

    /**
     * Binds the icon, voice, replay and more views of the item about to play. For banners, mIvMore
     * is not rebound and keeps the reference from the previous item.
     */
    private void bindPlayViews() {
        if (mCurrentItemView != null) {
            mCurrentItemIconView = (ImageView) mCurrentItemView.findViewById(R.id.image_play);
        }
        if (mCurrentItemView != null) {
            if (mCurrentItemView instanceof MZBannerView) {
                if (mPosInViewpager != -1) {
                    // Each banner page is found by its index used as a tag, and the voice icon is
                    // looked up inside that page.
                    mIvVoice = (ImageView) ((MZBannerView) mCurrentItemView).findViewWithTag(mPosInViewpager).findViewById(R.id.iv_voice);
                }
                mPosInViewpager = -1;
                mTvReplay = null;
            } else {
                mIvVoice = (ImageView) mCurrentItemView.findViewById(R.id.iv_voice);
                mTvReplay = (TextView) mCurrentItemView.findViewById(R.id.tv_replay);
                mIvMore = (ImageView) mCurrentItemView.findViewById(R.id.iv_more_for_share);
            }
            if (mIvMore != null) {
                mIvMore.setVisibility(View.GONE);
            }

            if (mIvVoice != null) {
                // Selected means sound on; the icon reflects the mute state the next play will
                // use.
                if (mBMute) {
                    mIvVoice.setSelected(false);
                    mIvVoice.setImageResource(R.drawable.info_jingyin);
                } else {
                    mIvVoice.setSelected(true);
                    mIvVoice.setImageResource(R.drawable.info_shegnyin);
                }
                // Hidden until the player reports start through onStart.
                mIvVoice.setVisibility(View.GONE);
                mIvVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips the selection and pushes the new mute state to the player
                        // and to mBMute through setVoice.
                        if (mIvVoice.isSelected()) {
                            mIvVoice.setImageResource(R.drawable.info_jingyin);
                            mIvVoice.setSelected(false);
                            setVoice(true);
                        } else {
                            mIvVoice.setImageResource(R.drawable.info_shegnyin);
                            mIvVoice.setSelected(true);
                            setVoice(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the mute choice for later plays and sends both a volume (0 when muted, otherwise 1)
     * and the mute flag to the player.
     */
    public void setVoice(boolean isMute) {
        mBMute = isMute;
        setVolume(mBMute ? 0 : 1);
        setNeedMute(mBMute);
    }

    /**
     * This and the following helpers pack their arguments into a Bundle under the keys the remote
     * view reads and call a named method on it; each does nothing while mVideoView is null.
     */
    private void setVolume(int volume) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("volume", volume);
            mVideoView.call("vvSetVolume", bundle, null);
        }
    }

    private void setIsForeground(boolean status) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForeground", status);
            mVideoView.call("vvSetIsForeground", bundle, null);
        }
    }

    private void setNeedMute(boolean mute) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mute", mute);
            mVideoView.call("vvSetNeedMute", bundle, null);
        }
    }

    /**
     * The id list is added only when non-null, so a null list sends just the setListener flag.
     */
    private void setVideoIds(boolean setListener, ArrayList<String> ids) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            if (ids != null) {
                bundle.putStringArrayList("ids", ids);
            }
            bundle.putBoolean("setListener", setListener);
            mVideoView.call("vvSetVideoIds", bundle, null);
        }
    }

    /**
     * The model is sent as Gson JSON text; the isFullScreen argument travels under the key loadAd.
     */
    private void playVideoModel(VideoModel model, boolean isMute, boolean isFullScreen, String channelId) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("videoModel", gson.toJson(model));

            bundle.putBoolean("isMute", isMute);
            bundle.putBoolean("loadAd", isFullScreen);
            bundle.putString("strSource", channelId);
            mVideoView.call("vvPlay", bundle, null);
        }
    }

    /**
     * Only whether a listener exists crosses to the player; the listener itself stays in a field
     * and runs through the registered IAutoPlayListener.
     */
    private void setHudVisible(View.OnClickListener listener) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hudVisible", listener != null);
            mVideoView.call("vvHudVisible", bundle, null);
        }
    }

    private void setHideController(boolean hide) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("status", hide);
            mVideoView.call("vvSetHideController", bundle, null);
        }
    }

    private void setControlPanelClickListener(View.OnClickListener controlPanelClickListener) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("status", controlPanelClickListener != null);
            mVideoView.call("vvSetControllPanelClickListener", bundle, null);
        }
    }

    /**
     * Returns false when there is no player or the call returns no Bundle; onActivityPause and the
     * ad panel click depend on it.
     */
    private boolean isPlayingOrPaused() {
        boolean isPlayingOrPause = false;
        if (mVideoView != null) {
            Bundle bundle = mVideoView.call("vvIsPlayingOrPause", null, null);
            if (bundle != null) {
                isPlayingOrPause = bundle.getBoolean("isPlayingOrPause");
            }
        }
        return isPlayingOrPause;
    }

    private boolean isVideoPlaying() {
        boolean isPlaying = false;
        if (mVideoView != null) {
            Bundle bundle = mVideoView.call("vvIsPlaying", null, null);
            if (bundle != null) {
                isPlaying = bundle.getBoolean("isPlaying");
            }
        }
        return isPlaying;
    }

    private void setOnStop(boolean flag) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("flag", flag);
            mVideoView.call("vvOnStop", bundle, null);
        }
    }

    private void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.call("vvOnPause", null, null);
        }
    }

    private void allowDestroy() {
        if (mVideoView != null) {
            mVideoView.call("vvAllowDestroy", null, null);
        }
    }

    /**
     * The listener goes to the player as a Serializable in the Bundle. Its callbacks read the
     * click-listener fields at call time, so each new play's listeners take effect without
     * registering again.
     */
    private void registerAutoPlayListener() {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            IAutoPlayListener listener = new IAutoPlayListener() {
                @Override
                public void detailClick() {
                    if (detailClickListener != null) {
                        detailClickListener.onClick(null);
                    }
                }

                @Override
                public void controlPanelClickListener() {
                    if (controllPanelClickListener != null) {
                        controllPanelClickListener.onClick(null);
                    }
                }

                @Override
                public void autoPlayCompleted() {
                    onCompleted();
                }

                @Override
                public void autoPlayStart() {
                    onStart();
                }

                @Override
                public void playerIndexChange(int playerIndex) {

                }
            };
            bundle.putSerializable("autoPlayListener", listener);
            mVideoView.call("vvSetAutoPlayListener", bundle, null);
        }
    }

    private void setShowBackLive(boolean isShow) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", isShow);
            mVideoView.call("ShowBackLive", bundle, null);
        }
    }

    private void setCanShowHistory(boolean isShow) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", isShow);
            mVideoView.call("canShowHistory", bundle, null);
        }
    }

    /**
     * The host answers no remote interface requests; all traffic goes from this manager to the
     * player through its call method.
     */
    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle call(String s, Bundle bundle, IRemoteTransactor.IResponse iResponse) {
        return null;
    }
}
