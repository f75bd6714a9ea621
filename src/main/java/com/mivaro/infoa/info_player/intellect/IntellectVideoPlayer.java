/*
 * Wraps a VideoPlayerView in an aspect-fill container and adds fullscreen handling, play/pause
 * gating and event forwarding on top of it. The inner playerListener turns player events into
 * calls on a ShortPlayListener and a VideoExceptionListener, and drives setPlaying, exitFullscreen
 * and toggleFullscreen. Fullscreen works by moving this view out of its original parent into the
 * activity's content view and back again, paired with orientation requests. onConfigurationChanged
 * runs the same enter and exit paths when the orientation actually changes. isFullscreen,
 * shouldPlay and the delayedShowTask posted on the shared Handler are the state these paths share.
 */
package com.mivaro.infoa.info_player.intellect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pp.sports.utils.LogUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerParams;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerView;
import com.zalnera.androidphone.sport.widget.video.VideoPlayerControllerNew;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sport.player.base.PlayerListener;
import com.mivaro.sports.modulepublic.widget.AspectFillView;

public class IntellectVideoPlayer extends AspectFillView {
    private static final String TAG = IntellectVideoPlayer.class.getSimpleName();
    private VideoPlayerView playerView;
    /**
     * Kept here so applyPlayerParams can copy it back into the player params on every play call.
     */
    private boolean controllerFlag;
    private ShortPlayListener shortPlayListener;
    protected boolean isFullscreen = false;
    /**
     * Parent this view had before enterFullscreen moved it; exitFullscreen re-adds the view here.
     */
    private ViewGroup originalParent;
    /**
     * When true, completion keeps fullscreen and player state 106 asks the listener to play the
     * next item.
     */
    private boolean playNext;
    private VideoExceptionListener exceptionListener;
    private boolean hideEndView = false;
    private boolean keepLastFrame = false;
    /**
     * Only stored and returned for callers; -1 until setPlayerPosition is called.
     */
    private int playerPosition = -1;
    /**
     * When false, setPlaying forces shouldPlay to false, so every setPlaying call pauses.
     */
    private boolean supportLandscape=true;//横屏是否支持

    private VideoPlayerControllerNew controller;

    /**
     * When true, disableGestureSeek does nothing, so gesture seeking stays on after leaving
     * fullscreen.
     */
    private boolean gestureSeekEnabled;

    /**
     * Last value accepted by setPlaying; play pauses straight after starting when it is false, and
     * enterFullscreen restores it after its own start.
     */
    private boolean shouldPlay;

    private Handler handler;

    /**
     * Registered in initView and removed in release; translates player callbacks into this view's
     * listeners and play state.
     */
    private PlayerListener playerListener = new PlayerListener(){

        @Override
        public void onStarted() {
            super.onStarted();
            if(shortPlayListener != null) {
                shortPlayListener.onVideoPrepared();
            }
        }

        @Override
        public void onCompletion() {
            super.onCompletion();
            LogUtils.debug(TAG, "[onCompletion]播放下一个:"+playNext);
            // Same steps as onPlaybackEnded: fullscreen is left unless a next video follows, then
            // the listener is told, then playback is paused.
            if (!playNext) {
                exitFullscreen();
            }
            if (shortPlayListener != null) {
                shortPlayListener.onCompletion2();
            }
            setPlaying(false);
        }

        @Override
        public void onClick(int viewId) {
            super.onClick(viewId);
            if (viewId == R.id.linear_share) {
                notifyShareClick();
            } else if (viewId == R.id.cb_video_zoom) {
                toggleFullscreen();
            }
        }

        @Override
        public void onProgressSeeking(float percentInView, boolean continuous) {
            super.onProgressSeeking(percentInView, continuous);
            if (shortPlayListener!=null) {
                shortPlayListener.onSeek(percentInView);
            }
        }

        @Override
        public void onLayerViewVisibleChange(boolean visible, String tag) {
            super.onLayerViewVisibleChange(visible, tag);
            // Only visibility changes of the layer tagged as the controller are forwarded.
            if(TextUtils.equals(tag, "player.layer.controller")) {
                onControllerVisibleChange(visible);
            }
        }

        @Override
        public void onPlayViewStateChanged(int playState) {
            super.onPlayViewStateChanged(playState);
            LogUtils.debug(TAG, "[onPlayViewStateChanged]播放状态："+playState + ", "+playNext);
            switch (playState) {

                // States 101 to 103 cancel any pending delayed start, pause, request portrait and
                // then notify exceptionListener.
                case 101:
                case 102:
                case 103:
                    handler.removeCallbacks(delayedShowTask);
                    setPlaying(false);
                    requestPortrait();
                    if(exceptionListener != null) {
                        exceptionListener.onException();
                    }
                    break;
                case 104:
                    // State 104, which isPlaying treats as playing, schedules setPlaying(true) one
                    // second later; a following 101 to 103 state, exitFullscreen or release
                    // removes it first.
                    handler.postDelayed(delayedShowTask, 1000);
                    break;
                case 106:
                    // State 106 only matters when playNext is set and a listener exists.
                    if (playNext && shortPlayListener != null) {
                        shortPlayListener.onPlayNext();
                    }
                    break;
            }

        }
    };
    /**
     * Read only by isPortraitVideo through InfoCommonUtil.isZoomed; stays 0 until
     * setNewVideoWidthHeightRation is called.
     */
    private float widthHeightRatio;

    public void setSupportLandscape(boolean supportLandscape) {
        this.supportLandscape = supportLandscape;
    }

    public void setNewVideoWidthHeightRation(float widthHeightRatio) {
        this.widthHeightRatio = widthHeightRatio;
    }

    public IntellectVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public IntellectVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // A no-argument Handler binds to the looper of the thread building the view, so delayed
        // tasks run on that thread.
        handler = new Handler();

        playerView = new VideoPlayerView(context);
        // Fetched once here; the gesture methods check it for null before use.
        controller = playerView.getLayerView(VideoPlayerControllerNew.class);

        // Gesture seeking starts off and is only switched on by enterFullscreen or
        // setGestureSeekEnabled(true).
        disableGestureSeek();

        playerView.getVideoPlayerParams().showSettings = false;
        playerView.addPlayerListener(playerListener);
        addView(playerView);

    }

    /**
     * Cancels the pending start first so it cannot restart a released player, and detaches the
     * listener before releasing so later player callbacks no longer reach this view.
     */
    public void release(){
        handler.removeCallbacks(delayedShowTask);
        playerView.pause();
        playerView.removePlayerListener(playerListener);
        playerView.onPause();
        playerView.release();
    }

    private Runnable delayedShowTask = new Runnable() {
        @Override
        public void run() {
            setPlaying(true);
        }
    };

    public void setPlayNext(boolean playNext) {
        this.playNext = playNext;
    }

    public void setControllerFlag(boolean flag) {
        controllerFlag = flag;
        if (playerView != null) {
            playerView.getVideoPlayerParams().controllerFlag = flag;
        }
    }

    /**
     * Returns true only when a portrait request was actually made, that is when the activity was
     * asking for another orientation.
     */
    public boolean requestPortrait() {
        return setOrientation((Activity)getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns true only when fullscreen was left, so a caller can treat the back press as handled;
     * false when not fullscreen or the activity is finishing.
     */
    public boolean handleBack() {

        return exitFullscreen();
    }

    /**
     * Skips the request when it matches the current one, so the return value tells whether a
     * change was asked for.
     */
    private boolean setOrientation(Activity ac, int orientation) {
        if (ac != null && ac.getRequestedOrientation() != orientation) {
            ac.setRequestedOrientation(orientation);
            return true;
        }
        return false;
    }
    public void setHideEndView(boolean h) {
        this.hideEndView = h;
    }
    public void play(PlayerVideoModel playerVideoModel) {
        LogUtils.log(TAG, "play");
        if (playerView != null) {
            // Pushes the stored keepLastFrame value onto the inner player again before each play.
            setKeepLastFrame(keepLastFrame);

            // Overwrites showTitle and showSettings with false, so setShowTitle(true) called
            // before play has no effect on that play.
            applyPlayerParams();
            removeNoPrivilegeView();

            playerView.setVideoPlayerParams(playerView.getVideoPlayerParams());
            playerView.setResume(true);
            playerView.play(playerVideoModel);

            // Unless setPlaying(true) came first, the new video is paused as soon as it is handed
            // to the player.
            if (!isShouldPlay()) {
                setPlaying(false);
            }
        }
    }
    private void applyPlayerParams() {
        if (playerView != null) {
            VideoPlayerParams params = playerView.getVideoPlayerParams();
            params.controllerFlag = controllerFlag;
            params.showTitle = false;
            params.showBack = false;
            params.moreIconRes = R.drawable.player_icon_more;
            params.showSettings = false;
            // hideEndView is inverted here; setHideEndView(true) turns the end view off.
            params.showEndView = !hideEndView;
            params.showSeekBar = true;
            params.showFullscreenButton = true;
            params.enableNetworkTip=true;
        }
    }
    public void removeNoPrivilegeView() {
        if (playerView != null) {
            View noPrivilegeView = playerView.findViewById(R.id.video_no_privilege);
            if (noPrivilegeView != null) {
                playerView.removeView(noPrivilegeView);
            }
        }
    }
    /**
     * True for state 104 or 105; isPlaying accepts only 104 and isPaused only 105.
     */
    public boolean isPlayingOrPaused() {
        if (playerView != null) {
            LogUtils.debug(TAG, "[isPlayingOrPause]playState : " + playerView.getPlayViewState());
            return playerView.getPlayViewState() == 104
                    || playerView.getPlayViewState() == 105;
        }
        return false;
    }
    public boolean isPlaying() {
        if (playerView != null) {
            LogUtils.debug(TAG, "[isPlaying]playState : " + playerView.getPlayViewState());
            return playerView.getPlayViewState() == 104;
        }
        return false;
    }
    public boolean isPaused() {
        if (playerView != null) {
            return playerView.getPlayViewState() == 105;
        }
        return false;
    }
    private void onControllerVisibleChange(boolean visible) {
        if(shortPlayListener != null) {
            shortPlayListener.onControllerVisibleChange(visible);
        }
    }
    private void postEnterFullscreen() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterFullscreen();
            }
        }, 100);
    }

    public void setKeepLastFrame(boolean isShow) {
        this.keepLastFrame = isShow;
        if (playerView != null) {
            LogUtils.info("DUANSHIPIN", "setKeepLastFrame isShow : "+isShow );
            playerView.setKeepLastFrame(keepLastFrame);
        }
    }

    private boolean notifyShareClick() {
        if (shortPlayListener != null) {
            shortPlayListener.onShareClick();
            return false;
        }
        return false;
    }

    /**
     * The inner player is started or paused from the stored value, not the argument; with
     * supportLandscape false, setPlaying(true) stores false and pauses.
     */
    public void setPlaying(boolean shouldPlay) {
        this.shouldPlay = supportLandscape?shouldPlay:false;
        if (playerView != null) {
            if (this.shouldPlay) {
                playerView.start();
            } else {
                playerView.pause();
            }
        }

    }
    private boolean isShouldPlay() {
        return shouldPlay;
    }
    public void setShortPlayListener(ShortPlayListener listener) {
        this.shortPlayListener = listener;
    }
    public void setOnVideoExceptionListener(VideoExceptionListener listener) {
        exceptionListener = listener;
    }
    public boolean isPlayerReady() {
        return playerView == null ? false : playerView.isPlayerReady();
    }
    private boolean isPortraitVideo() {
        return InfoCommonUtil.isZoomed(widthHeightRatio);
    }
    /**
     * For a video where isPortraitVideo is true, landscape is requested first; enterFullscreen
     * runs now only if no request was made because landscape was already requested, otherwise
     * onConfigurationChanged enters fullscreen once the rotation arrives.
     */
    private void toggleFullscreen() {
        if (isFullscreen) {
            exitFullscreen();
        } else {
            if (!isPortraitVideo()
                    || !setOrientation((Activity)getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                enterFullscreen();
            }
        }
    }
    /**
     * Cancels the pending delayed start in every case, even when nothing else happens because the
     * activity is finishing or the view is not fullscreen.
     */
    private boolean exitFullscreen() {
        handler.removeCallbacks(delayedShowTask);
        Activity ac = (Activity)getContext();
        if (ac == null || ac.isFinishing()) {
            return false;
        }

        if (playerView != null && isFullscreen) {

            // Turns gesture seeking off unless setGestureSeekEnabled(true) pinned it on.
            disableGestureSeek();

            isFullscreen = false;
            ViewGroup parent = (ViewGroup)getParent();
            ViewGroup decorView = (ViewGroup)ac.findViewById(android.R.id.content);
            // The view is only moved back while it still sits in the content view; addView without
            // an index appends it as the last child of originalParent.
            if (decorView == parent) {
                parent.removeView(this);

                // 恢复原有布局中的位置
                if (originalParent != null) {
                    originalParent.addView(this);

                    // Starts playback again when the player reports it is not ready after the
                    // move.
                    if (!isPlayerReady()) {
                        setPlaying(true);
                    }
                }
            }
            // 切换为竖屏
            setOrientation((Activity)getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait is requested and true returned even when the view was not moved back.
            return true;
        }
        return false;
    }

    /**
     * Returns early when already fullscreen or without a live activity, so repeated landscape
     * configuration changes are harmless.
     */
    private void enterFullscreen() {
        if (isFullscreen) {
            return;
        }
        Activity ac = getContext() instanceof Activity ? (Activity)getContext() : null;
        if (ac == null || ac.isFinishing()) {
            return;
        }

        // While the activity asks for portrait, a video where isPortraitVideo is true does not
        // enter fullscreen; toggleFullscreen requests landscape for it instead.
        if (ac.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                ac.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            if (isPortraitVideo()) {
                return;
            }
        }

        enableGestureSeek();

        originalParent = (ViewGroup)getParent();
        ViewGroup parent = (ViewGroup)ac.findViewById(android.R.id.content);
        // Saved so the forced start below can be undone; for example, paused before means started
        // during the move and then paused again.
        boolean wasShouldPlay = isShouldPlay();

        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (originalParent != null) {
                originalParent.removeView(this);
            }
            parent.addView(this, layoutParams);
            // Reached only if the reparenting did not throw, so a failure leaves isFullscreen
            // false.
            setPlaying(true);
            isFullscreen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!wasShouldPlay) {
            setPlaying(false);
        }
    }
    /**
     * Called on entering fullscreen regardless of gestureSeekEnabled.
     */
    public void enableGestureSeek() {
        if (controller != null) {
            controller.setIsSupportSeekGesture(true);
        }
    }
    public void disableGestureSeek() {
        if (controller != null) {
            if (!gestureSeekEnabled) {
                controller.setIsSupportSeekGesture(false);
            }
        }
    }
    public void setVolume(int volume) {
        if(playerView!=null){
            playerView.setVolume(volume);
        }
    }
    public void setSource(String source){
        if(playerView != null) {
            playerView.getVideoPlayerParams().source = source;
        }
    }
    public void setAutoPlay(boolean autoPlay) {
        if(playerView != null) {
            playerView.getVideoPlayerParams().autoPlay = autoPlay;
        }
    }
    public void setShowCover(boolean isShowCover) {
        if(playerView != null) {
            playerView.getVideoPlayerParams().showCover = isShowCover;
        }
    }
    public void setShowTitle(boolean showTitle){
        if(playerView != null){
            playerView.getVideoPlayerParams().showTitle = showTitle;
        }
    }
    public void setShowLoading(boolean showLoading){
        if(playerView != null){
            playerView.getVideoPlayerParams().showLoading = showLoading;
        }
    }
    public int getPlayerPosition() {
        return playerPosition;
    }
    public void setPlayerPosition(int pos) {
        this.playerPosition = pos;
    }
    public void onPause(){
        if(playerView != null){
            playerView.setIsForeground(false);
            playerView.onPause();
        }
    }
    public void onResume(){
        if(playerView != null){
            playerView.setIsForeground(true);
            playerView.onResume();
        }
    }
    public void onResumeAndPlay(){
        if(playerView != null){
            playerView.setIsForeground(true);
            playerView.onResumeAndPlay();
        }
    }
    public void setIsForeground(boolean isForeground){
        if(playerView != null){
            playerView.setIsForeground(isForeground);
        }
    }
    public void setStreamInfo(String title, int vid){
        if(playerView != null){
            playerView.setStreamInfo(title, vid);
        }
    }
    /**
     * Lets a caller run the same end-of-playback steps as the player's own completion callback.
     */
    public void onPlaybackEnded() {
        if (!playNext) {
            exitFullscreen();
        }
        if (shortPlayListener != null) {
            shortPlayListener.onCompletion2();
        }
        setPlaying(false);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters fullscreen and portrait leaves it; other orientation values are
        // ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                enterFullscreen();
                break;
            case Configuration.ORIENTATION_PORTRAIT:

                exitFullscreen();
                break;

            default:

                break;
        }

    }
    public void setMute(boolean mute) {
        if (playerView != null) {
            playerView.setMute(mute);
        }
    }
    /**
     * Applies the change to the controller straight away as well as storing the flag for later
     * disableGestureSeek calls.
     */
    public void setGestureSeekEnabled(boolean gestureSeekEnabled) {
        this.gestureSeekEnabled = gestureSeekEnabled;
        if (gestureSeekEnabled) {
            enableGestureSeek();
        } else {
            disableGestureSeek();
        }
    }

    private VideoTouchListener touchListener;

    /**
     * MOVE is grouped with DOWN, so onTouchDown fires repeatedly during a drag; the event is
     * always passed on to super, and the listener cannot consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnVideoTouch(VideoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Callbacks driven by playerListener and onPlaybackEnded; onSeek receives the seek position as
     * a fraction of the progress view.
     */
    public interface ShortPlayListener {

        void onVideoPrepared();

        void onControllerVisibleChange(boolean visible);

        void onPlayNext();

        void onCompletion2();

        void onSeek(float f);

        void onShareClick();
    }

    /**
     * onTouchDown fires on press and on every move, onTouchUp on release or cancel.
     */
    public interface VideoTouchListener {

        void onTouchDown();

        void onTouchUp();
    }
}
