/*
 * Controls one floating video window that slides down over a RecyclerView feed and plays videos
 * through a plugin RemoteView. onActivityCreated must run first: it stores the activity and
 * container, hides the container above its place and asks for the remote view asynchronously, and
 * until that view arrives every vv* helper does nothing. Callers chain with, callBack and data,
 * then call play. play scrolls the list so the chosen item sits under the window, slides the
 * window in and sends play commands. A list drag, back, a HUD tap reported by the plugin, or
 * destroy all go through onStopVideoPlayer, which slides the window out, releases the view and
 * calls onScrollEnd on each registered ScrollTargetCallback.
 */
package com.mivaro.infoa.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.view.RemoteView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.gson.Gson;
import com.mivaro.baseui.common.ScreenInfo;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.pp.sports.utils.StringUtil;
import com.pp.sports.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:浮窗控制类
 *
 */
public class FloatVideoPlayerManager implements IRemote {

    /**
     * Single eager instance that holds one activity's views; onActivityDestroy nulls them so this
     * static field does not keep the activity.
     */
    private static FloatVideoPlayerManager sInstance = new FloatVideoPlayerManager();
    private Activity mMainActivity;
    private RecyclerView mRecyclerView;
    private ViewGroup mContainerView;
    /**
     * Plugin player view, null until onRemotePrepared; every vv* helper returns early while it is
     * null.
     */
    private RemoteView mVideoView;
    //所有视频地址集合
    private ArrayList<String> mUrls = new ArrayList<>();
    /**
     * Window height at about 16:9, screen width / 1.778; also the distance the container is moved
     * up to hide it.
     */
    private int mContainerHeight;
    /**
     * 20dp on API 19 and above, else 0; added to the window height when choosing where the target
     * item should land.
     */
    private int mTopMargin;
    private String mChannelId;
    //是否正在显示
    private boolean isShow = false;
    //列表是否设置锁
    private boolean isLock;
    /**
     * Set by the latest callBack; supplies the view to scroll to and receives player index
     * changes.
     */
    private ScrollTargetCallback mCurrentListener;
    /**
     * Every callback passed to callBack, without duplicates; all get onScrollEnd after a hide, and
     * the list is emptied on destroy.
     */
    public List<ScrollTargetCallback> OnFloatVideoPlayerListeners = new ArrayList<>();
    /**
     * Ids of the video in the window; read when the slide-in ends and when the detail page is
     * opened.
     */
    private String floatingVid;
    private String floatingSid;

    /**
     * HUD tap: hides at once with no animation, then opens the detail page through mAction when
     * the hide ends.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onStopVideoPlayer(false, mAction);
        }
    };

    /**
     * Registered only while the window is shown; the first drag of the list hides it with
     * animation.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //开始拖动时，释放浮窗
            if (isShow && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                onStopVideoPlayer(true, null);
            }
        }
    };

    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            launchVideoPlayActivity();
        }
    };

    private FloatVideoPlayerManager() {
    }

    public static FloatVideoPlayerManager getInstance() {
        return sInstance;
    }

    /**
     * Activity 创建时初始化浮窗容器及播放器
     */
    public void onActivityCreated(Activity activity, ViewGroup container) {
        mMainActivity = activity;
        mContainerView = container;
        // Example: a 1080px wide screen gives 1080 / 1.778 = 607, and moving the container up by
        // 607 takes it fully out of its own area.
        mContainerHeight = (int) (DensityUtils.getScreenWidth() / 1.778f);
        mContainerView.setTranslationY(-mContainerHeight);
        mTopMargin = Build.VERSION.SDK_INT >= 19 ? DensityUtils.dip2px(20.0F) : 0;
        // Without an available plugin the view is never requested, so play only slides an empty
        // window in.
        if (com.mivaro.plugin.PluginHelper.isAvailable(mMainActivity)) {
            setUpRemoteView();
        }
    }

    /**
     * 初始化插件VideoView
     */
    private void setUpRemoteView() {
        // Asynchronous, so play can run before the view exists; onFailed is empty, so a failure
        // leaves mVideoView null for good.
        RemoteFactory.requestRemote(RemoteView.class, mMainActivity, new Intent("atlas.view.intent.action.SECOND_RICH1"),
                new RemoteFactory.OnRemoteStateListener<RemoteView>() {
                    @Override
                    public void onRemotePrepared(RemoteView remoteView) {
                        mVideoView = remoteView;
                    }

                    @Override
                    public void onFailed(String s) {
                    }
                });
    }

    /**
     * 信息Activity 生命周期管理，实现恢复播放
     */
    public void onActivityResume() {
        resumeVideo();
    }

    /**
     * 信息Activity 生命周期管理，实现暂停播放
     */
    public void onActivityPause() {
        pauseVideo();
    }

    /**
     * activity 生命周期管理实现，资源释放
     */
    public void onActivityDestroy() {
        // Stops playback and hides the window without animation before the references below are
        // dropped.
        onStopVideoPlayer(false, null);
        mContainerView = null;
        mMainActivity = null;
        mRecyclerView = null;
        mVideoView = null;
        mUrls.clear();
        OnFloatVideoPlayerListeners.clear();
    }

    /**
     * 用户返回事件，隐藏浮窗并返回true
     */
    public boolean onBackPress() {
        // Back is consumed only while the window is shown, and the hide is animated.
        if (isShow) {
            if (mMainActivity != null) {
            }
            onStopVideoPlayer(true, null);
            return true;
        }
        return false;
    }

    /**
     * 浮窗消失、视频播放终止
     */
    public void onStopVideoPlayer(boolean animate, final Runnable action) {
        // Flags are reset even when no container is set, so isLock() reads false afterwards either
        // way.
        isLock = false;
        isShow = false;
        if (mContainerView == null) return;
        // Pauses the player before the window starts to move.
        onActivityPause();
        FloatWindowHelper.getInstance().detach();
        // Ends any running slide so the hide starts from the current position.
        mContainerView.animate().cancel();
        // An animated hide takes 250ms after a 100ms delay, otherwise both are 0; the container
        // goes back up by its full height.
        mContainerView.animate().translationY(-mContainerHeight).setDuration(animate ? 250 : 0).setStartDelay(animate ? 100 : 0)
                .setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Order on finish: release the view, run the caller's action, then call
                // onScrollEnd on each non-null callback in registration order.
                releaseFloatingView();
                if (action != null) {
                    action.run();
                }
                for (int i = 0; i < OnFloatVideoPlayerListeners.size(); i++) {
                    if (OnFloatVideoPlayerListeners.get(i) != null) {
                        OnFloatVideoPlayerListeners.get(i).onScrollEnd();
                    }
                }
            }
        }).start();
    }

    private void releaseFloatingView() {
        // Lets the plugin view be destroyed before stopping it, then empties and hides the
        // container and stops listening to scrolls; each step tolerates the nulls left by
        // onActivityDestroy.
        setAllowDestroy(true);
        stopVideo();
        if (mContainerView != null) {
            mContainerView.removeAllViews();
            mContainerView.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    /**
     * Binds the list to scroll and the channel id sent with play commands and analytics; returns
     * this for chaining.
     */
    public FloatVideoPlayerManager with(RecyclerView recyclerView, String channelId) {
        mRecyclerView = recyclerView;
        mChannelId = channelId;
        return this;
    }

    public FloatVideoPlayerManager callBack(ScrollTargetCallback listener) {
        // Adds the listener only once (by equals) but always makes it current, so the latest call
        // decides which view play scrolls to.
        if (!OnFloatVideoPlayerListeners.contains(listener)) {
            OnFloatVideoPlayerListeners.add(listener);
        }
        mCurrentListener = listener;
        return this;
    }

    /**
     * 重新设置列表
     */
    public FloatVideoPlayerManager data(List<String> urls) {
        // Replaces earlier ids with a copy of the given list; the copy is sent to the plugin on
        // each play.
        mUrls.clear();
        mUrls.addAll(urls);
        return this;
    }

    /**
     * 播放
     */
    public void play(String videoId, String sid) {
        // Empty ids are ignored; otherwise AutoVideoPlayerManager is told to stop, then the list
        // is locked, scrolled and the window shown.
        if (StringUtil.isEmpty(videoId)) {
            return;
        }
        AutoVideoPlayerManager.getInstance().stop();
        isLock = true;
        scrollToTarget();
        showAndPlay(videoId, sid);
    }

    private void showAndPlay(final String videoId, final String sid) {
        // First play needs the container from onActivityCreated: the ids are stored and played
        // only when the 600ms slide-in ends and the view is added. While the window is already
        // shown, the new video plays at once.
        if (!isShow) {
            mContainerView.animate().cancel();
            mContainerView.setVisibility(View.VISIBLE);
            updateVidAndChannelId(videoId, sid);
            mContainerView.animate().translationY(0).setDuration(600).setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // If a hide began during the slide, isShow is already false, so
                            // nothing is attached or played.
                            if (!isShow) {
                                return;
                            }
                            FloatWindowHelper.getInstance().attach(mMainActivity);
                            if (mVideoView != null) {
                                mContainerView.addView(mVideoView);
                            }
                            if (mRecyclerView != null) {
                                mRecyclerView.addOnScrollListener(mScrollListener);
                            }
                            // Uses the stored ids rather than the parameters, so a play made
                            // during the slide, which updates them, wins.
                            playVideo(floatingVid, floatingSid);
                        }
                    }).start();
        } else {
            playVideo(videoId, sid);
        }
        // Set right away rather than at animation end, so a second play during the slide takes the
        // else branch instead of restarting the slide.
        isShow = true;
    }

    /**
     * 更新floatingVid 和 floatingSid
     */
    public void updateVidAndChannelId(String videoId, String collectionId) {
        this.floatingVid = videoId;
        this.floatingSid = collectionId;
    }


    private void playVideo(String videoId, String collectionId) {
        // The collection id travels as the model's channelId, while mChannelId goes as a separate
        // channelId entry. Commands are sent in order: play, HUD, id list, then hiding the back
        // and fullscreen controls.
        VideoModel vm = new VideoModel();
        vm.videoId = videoId;
        vm.channelId = collectionId;
        updateVidAndChannelId(videoId, collectionId);
        playModel(vm, false, false, mChannelId);
        setHudListener(mOnClickListener);
        setVideoIds(true, mUrls);
        vvSetHideBackAndFullScreen(true);
    }

    /**
     * 滚动列表，使目标View位于浮窗下方
     */
    private void scrollToTarget() {
        if (mCurrentListener == null || mRecyclerView == null) {
            return;
        }
        // Example: width 1080 and 20dp at 3x density give 607 + 60 = 667. A target whose top is at
        // global y 900 scrolls by 233, and one at y 400 by -267; either way its top lands just
        // under the window.
        int viewingHeight = (int) (ScreenInfo.screenWidth / 1.778f) + mTopMargin;
        Rect rect = new Rect();
        Point point = new Point();
        mCurrentListener.getScrollTargetView().getGlobalVisibleRect(rect, point);
        if (point.y > viewingHeight) {
            mRecyclerView.smoothScrollBy(0, point.y - viewingHeight);
        } else {
            mRecyclerView.smoothScrollBy(0, -(viewingHeight - point.y));
        }
    }

    /**
     * 启动视频播放详情页
     */
    private void launchVideoPlayActivity() {
        // Does nothing after destroy. Logs the event with a fixed label plus mChannelId and
        // "sid_vid" (for example "c7_v42"), then opens InfoVideoPlayActivity with vid,
        // collectionId and contenttype "5".
        if (mMainActivity != null) {
            AnalyticsTracker.trackEvent("10000015",
                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + mChannelId, floatingSid + "_" + floatingVid, mMainActivity);
            Bundle bundle = new Bundle();
            bundle.putString("vid", floatingVid);
            bundle.putString("collectionId", floatingSid);
            bundle.putString("contenttype", "5");
            Intent intent = new Intent(mMainActivity, InfoVideoPlayActivity.class);
            intent.putExtras(bundle);
            mMainActivity.startActivity(intent);
        }
    }


    /**
     * 播放索引变化时通知当前监听器
     */
    public void onPlayerIndex(int index) {
        // Only the current listener hears index changes, not the whole list.
        if (mCurrentListener != null) {
            mCurrentListener.onScrollPositionChanged(index);
        }
    }

    /**
     * 列表是否锁住
     */
    public boolean isLock() {
        // True from play until the next onStopVideoPlayer.
        return isLock;
    }

    /**
     * The plugin view, or null before it is prepared or after destroy.
     */
    public View getAspectFillView() {
        return mVideoView;
    }

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public int getTopMargin() {
        return mTopMargin;
    }

    /**
     * Each helper below sends one named command to the plugin view and does nothing while
     * mVideoView is null.
     */
    private void stopVideo() {
        if (mVideoView != null) {
            mVideoView.call("vvOnStop", null, null);
        }
    }

    private void resumeVideo() {
        if (mVideoView == null) {
            return;
        }
        Bundle enter = new Bundle();
        mVideoView.call("vvOnResume", enter, null);
    }

    private void pauseVideo() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.call("vvOnPause", null, null);
    }

    private void setAllowDestroy(boolean isAllow) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("allowDestroy", isAllow);
        mVideoView.call("vvAllowDestroy", null, null);
    }

    private void playModel(VideoModel vm, boolean isMute, boolean isAd, String channelId) {
        if (mVideoView == null) {
            return;
        }
        Bundle play = new Bundle();
        // The model is sent as a Gson JSON string; playVideo always passes false for mute and ad
        // loading.
        play.putString("videoModel", new Gson().toJson(vm));
        play.putBoolean("isMute", isMute);
        play.putBoolean("loadAd", isAd);
        play.putString("channelId", channelId);
        mVideoView.call("vvPlay", play, null);
    }

    public void vvSetHideBackAndFullScreen(boolean status) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        mVideoView.call("vvSetHideBackAndFullScreen", bundle, null);
    }

    private void setHudListener(View.OnClickListener listener) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The plugin only learns whether a listener exists; taps come back through call as
        // hudVisibleListener.
        bundle.putBoolean("hudVisible", listener != null);
        mVideoView.call("vvHudVisible", bundle, null);
    }

    private void setVideoIds(boolean isListener, ArrayList<String> videoUrls) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A null list just leaves out ids; setListener is sent either way.
        if (videoUrls != null) {
            bundle.putStringArrayList("ids", videoUrls);
        }
        bundle.putBoolean("setListener", isListener);
        mVideoView.call("vvSetVideoIds", bundle, null);
    }


    @Override
    public Bundle call(String s, Bundle bundle, IRemoteTransactor.IResponse iResponse) {
        // Plugin callbacks, matched ignoring case: hudVisibleListener acts as a HUD tap, and
        // playerIndexChange forwards its index (0 when the key is absent). Other names are
        // ignored, and the result is always null.
        if ("hudVisibleListener".equalsIgnoreCase(s)) {
            if (mOnClickListener != null)
                mOnClickListener.onClick(null);
        } else if ("playerIndexChange".equalsIgnoreCase(s)) {
            if (bundle != null) {
                int index = bundle.getInt("index");
                onPlayerIndex(index);
            }
        }
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        // No interface is exposed to the plugin.
        return null;
    }
}
