/*
 * Plays a video inline inside a list item's container rather than in a sliding window, using the
 * same kind of plugin RemoteView. onActivityCreated requests the view and computes a visibility
 * threshold. into, with, callBack and data set the container, list, callbacks and ids before play.
 * play adds the view to the container, starts playback and watches list scrolls, and the player is
 * dismissed once the container scrolls far enough out of view. onStopVideoPlayer, back and destroy
 * stop at once and call onScrollEnd on each registered ScrollTargetCallback.
 */
package com.mivaro.infoa.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.view.RemoteView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.pp.sports.utils.StringUtil;
import com.pp.sports.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 带浮窗功能的视频播放器Manager
 *
 */
public class TargetVideoPlayerManager implements IRemote {

    /**
     * Single shared instance; onActivityDestroy drops its activity and view references.
     */
    private static TargetVideoPlayerManager sInstance = new TargetVideoPlayerManager();
    private Activity mMainActivity;
    private RecyclerView mRecyclerView;
    private ViewGroup mContainerView;
    private RemoteView mVideoView;
    //所有视频地址集合
    private ArrayList<String> mUrls = new ArrayList<>();
    /**
     * Used in the source tag news_<id>_2 and in analytics.
     */
    private String mChannelId;
    //是否正在显示
    private boolean isShow = false;
    //列表是否设置锁
    private boolean isLock;
    //判断是否可见的高度阈值，为播放器高度的一半
    private int mViewingHeight;
    /**
     * Set by the latest callBack; only it receives player index changes.
     */
    private ScrollTargetCallback mCurrentListener;
    /**
     * Every callback passed to callBack, without duplicates; each gets onScrollEnd on stop, and
     * the list is emptied on destroy.
     */
    public List<ScrollTargetCallback> OnFloatVideoPlayerListeners = new ArrayList<>();
    private String floatingVid;
    private String floatingSid;
    /**
     * Reused by each visibility check rather than allocating a Rect per scroll event.
     */
    private Rect mRect = new Rect();
    /**
     * Stops playback, then opens the detail page through mAction.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onStopVideoPlayer(mAction);
        }
    };

    /**
     * Active only while the player is shown; when the container's visible part no longer holds the
     * threshold line, the player is dismissed.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //滚动时，检查显示区域情况，不满足显示范围则关闭播放
            if (mContainerView != null && !isVisibleInViewport()) {
                dismissPlayer();
            }
        }
    };

    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            launchVideoPlayActivity();
        }
    };

    private TargetVideoPlayerManager() {
    }

    public static TargetVideoPlayerManager getInstance() {
        return sInstance;
    }

    /**
     * Activity 创建时初始化播放器
     */
    public void onActivityCreated(Activity activity) {
        mMainActivity = activity;
        // Half the player height: a 1080px screen gives 1080 / 1.778 = 607, halved to 303.
        mViewingHeight = (int) (DensityUtils.getScreenWidth() / 1.778f) / 2;
        // Requested on every create, with no availability check; the result arrives
        // asynchronously.
        setUpRemoteView();
    }

    /**
     * Sets the container that play adds the view to; it must be set before a play that finds the
     * view prepared.
     */
    public TargetVideoPlayerManager into(ViewGroup container) {
        mContainerView = container;
        return this;
    }

    /**
     * 初始化插件VideoView
     */
    private void setUpRemoteView() {

        // onFailed is empty, so on failure mVideoView stays null and play only records the ids.
        RemoteFactory.requestRemote(RemoteView.class, mMainActivity, new Intent("atlas.view.intent.action.SECOND_RICH1"),
                new RemoteFactory.OnRemoteStateListener<RemoteView>() {
                    @Override
                    public void onRemotePrepared(RemoteView remoteView) {
                        // The auto-play listener is registered only once the view exists.
                        mVideoView = remoteView;
                        //初始化完成后注册自动播放监听器
                        registerAutoPlayListener();
                    }

                    @Override
                    public void onFailed(String s) {
                    }
                });
    }

    /**
     * 信息Activity 生命周期管理，实现停止播放
     */
    public void onActivityPause() {
        stopVideo(false);
    }

    /**
     * activity 生命周期管理实现，资源释放
     */
    public void onActivityDestroy() {
        // onStopVideoPlayer returns early when there is no container, so the scroll listener is
        // also removed here.
        onStopVideoPlayer(null);
        mContainerView = null;
        mMainActivity = null;
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = null;
        mVideoView = null;
        mUrls.clear();
        OnFloatVideoPlayerListeners.clear();
    }

    /**
     * 用户返回事件，隐藏浮窗并返回true
     */
    public boolean onBackPress() {
        // Back is consumed only while shown; the stop happens at once, with no animation.
        if (isShow) {
            if (mMainActivity != null) {
            }
            onStopVideoPlayer(null);
            return true;
        }
        return false;
    }

    /**
     * 浮窗消失、视频播放终止
     */
    public void onStopVideoPlayer(final Runnable action) {
        // Flags are reset before the null check, so isLock() reads false even without a container.
        isLock = false;
        isShow = false;
        if (mContainerView == null) return;
        onActivityPause();
        // All steps run synchronously: stop, dismiss, the caller's action, then onScrollEnd on
        // each non-null callback in order.
        dismissPlayer();
        if (action != null) {
            action.run();
        }
        for (int i = 0; i < OnFloatVideoPlayerListeners.size(); i++) {
            if (OnFloatVideoPlayerListeners.get(i) != null) {
                OnFloatVideoPlayerListeners.get(i).onScrollEnd();
            }
        }
    }

    private void dismissPlayer() {
        // Also reached from scrolling, where isLock stays set, no action runs and no callback is
        // told. It stops then pauses, empties the container and drops the scroll listener.
        isShow = false;
        stopVideo(false);
        pauseVideo();
        if (mContainerView != null) {
            mContainerView.removeAllViews();
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    public TargetVideoPlayerManager with(RecyclerView recyclerView, String channelId) {
        mRecyclerView = recyclerView;
        mChannelId = channelId;
        return this;
    }

    public TargetVideoPlayerManager callBack(ScrollTargetCallback listener) {
        // Adds the listener only once (by equals) but always makes it current.
        if (!OnFloatVideoPlayerListeners.contains(listener)) {
            OnFloatVideoPlayerListeners.add(listener);
        }
        mCurrentListener = listener;
        return this;
    }

    /**
     * 重新设置列表
     */
    public TargetVideoPlayerManager data(List<String> urls) {
        // Replaces earlier ids with a copy; the copy is sent to the plugin on each play.
        mUrls.clear();
        mUrls.addAll(urls);
        return this;
    }

    /**
     * 播放
     */
    public void play(String url, String videoId, String channelId) {
        // Empty ids are ignored; the lock is set before the duplicate check, so repeating the
        // shown video keeps the list locked without restarting it.
        if (StringUtil.isEmpty(videoId)) {
            return;
        }
        isLock = true;
        // Example: while v1 in c1 is showing, play(url, v1, c1) returns here, but play(url, v2,
        // c1) switches video in place.
        if (isShow && TextUtils.equals(floatingVid, videoId) && TextUtils.equals(floatingSid, channelId)) {
            return;
        }
        showAndPlay(url, videoId, channelId);
    }

    private void showAndPlay(String url, final String videoId, final String sid) {
        // Before the view is prepared, playVideo only stores the ids, and isShow stays false so a
        // later play does the full setup.
        if (mVideoView == null) {
            playVideo(url, videoId, sid);
            return;
        }
        if (!isShow) {
            // First show: puts the view into the container from into and starts watching scrolls.
            mContainerView.addView(mVideoView);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(mScrollListener);
            }
            playVideo(url, videoId, sid);
        } else {
            playVideo(url, videoId, sid);
        }
        isShow = true;
    }

    /**
     * 更新floatingVid 和 floatingSid
     */
    public void updateVidAndChannelId(String video, String cllection) {
        this.floatingVid = video;
        this.floatingSid = cllection;
    }


    private void playVideo(String url, String videoId, String collectionId) {
        VideoModel vm = new VideoModel();
        vm.videoId = videoId;
        vm.channelId = collectionId;
        // The url argument travels as the model's imageUrl.
        vm.imageUrl = url;
        // Ids are recorded even without a view, so the duplicate check and the detail page see
        // them.
        updateVidAndChannelId(videoId, collectionId);
        if (mVideoView == null) return;
        setVideoIds(true, mUrls);
        // Example: mChannelId "12" gives news_12_2, while null or empty gives news_null_2; sent as
        // strSource.
        String channelNumber = !TextUtils.isEmpty(mChannelId) ? String.format("news_%s_2", mChannelId) : String.format("news_%s_2", "null");
        playModel(vm, false, false, channelNumber);
        setHudListener(mOnClickListener);
        setVideoIds(true, mUrls);
        vvSetHideBackAndFullScreen(true);
    }

    /**
     * 启动视频播放详情页
     */
    private void launchVideoPlayActivity() {
        // Does nothing after destroy; logs the event with "sid_vid", then opens
        // InfoVideoPlayActivity with vid, collectionId and contenttype "5".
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
     * 获取小窗口所在位置，确定是否在显示范围内
     */
    private boolean isVisibleInViewport() {
        // Example with threshold 303: a local visible rect from 0 to 607 holds 303, so it is
        // visible; once scrolled to 350 to 607 it is not, since 303 < 350. An empty rect is never
        // visible.
        mContainerView.getLocalVisibleRect(mRect);
        return !(!(mRect.left < mRect.right && mRect.top < mRect.bottom) || !(mViewingHeight >= mRect.top && mViewingHeight < mRect.bottom));
    }

    /**
     * 播放索引变化时通知当前监听器
     */
    public void onPlayerIndex(int index) {
        // Only the current listener hears index changes.
        if (mCurrentListener != null) {
            mCurrentListener.onScrollPositionChanged(index);
        }
    }

    /**
     * 列表是否锁住
     */
    public boolean isLock() {
        // True from play until onStopVideoPlayer; dismissal by scrolling does not clear it.
        return isLock;
    }

    /**
     * A null list just leaves out ids; setListener is sent either way.
     */
    private void setVideoIds(boolean isListener, ArrayList<String> videoUrls) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (videoUrls != null) {
            bundle.putStringArrayList("ids", videoUrls);
        }
        bundle.putBoolean("setListener", isListener);
        mVideoView.call("vvSetVideoIds", bundle, null);
    }

    private void playModel(VideoModel vm, boolean isMute, boolean isAd, String strSource) {
        if (mVideoView == null) {
            return;
        }
        Bundle play = new Bundle();
        // The model is sent as a Gson JSON string, with the source tag under strSource.
        play.putString("videoModel", new Gson().toJson(vm));
        play.putBoolean("isMute", isMute);
        play.putBoolean("loadAd", isAd);
        play.putString("strSource", strSource);
        mVideoView.call("vvPlay", play, null);
    }

    private void setHudListener(View.OnClickListener listener) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("hudVisible", listener != null);
        mVideoView.call("vvHudVisible", bundle, null);
    }

    /**
     * flag carries isSmooth; every caller here passes false.
     */
    private void stopVideo(boolean isSmooth) {
        if (mVideoView != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("flag", isSmooth);
            mVideoView.call("vvOnStop", bundle, null);
        }
    }

    private void pauseVideo() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.call("vvOnPause", null, null);
    }

    /**
     * Sends vvSetAutoPlayListener with no arguments.
     */
    private void registerAutoPlayListener() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.call("vvSetAutoPlayListener", null, null);
    }

    public void vvSetHideBackAndFullScreen(boolean status) {
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        mVideoView.call("vvSetHideBackAndFullScreen", bundle, null);
    }

    @Override
    public Bundle call(String method, Bundle bundle, IRemoteTransactor.IResponse iResponse) {
        // Only playerIndexChange is handled, with its index 0 when the key is absent; other names
        // are ignored, and the result is always null.
        if ("playerIndexChange".equalsIgnoreCase(method)) {
            if (bundle != null) {
                int index = bundle.getInt("index");
                onPlayerIndex(index);
            }
        }
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }
}
