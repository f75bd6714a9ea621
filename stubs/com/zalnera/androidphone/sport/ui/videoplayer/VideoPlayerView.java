// Stand-in for the sport app's video player view: takes what it is asked to play, keeps its state and reports it to its listeners; decodes no video.
package com.zalnera.androidphone.sport.ui.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.sport.player.base.PlayerListener;
import com.zalnera.androidphone.sport.widget.video.VideoPlayerControllerNew;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerView extends FrameLayout {
    public static final int STATE_STOPPED = 100;
    public static final int STATE_PLAYING = 104;
    public static final int STATE_PAUSED = 105;

    private final List<PlayerListener> listeners = new ArrayList<>();
    private final VideoPlayerControllerNew controller;
    private VideoPlayerParams params = new VideoPlayerParams();
    private PlayerVideoModel videoModel;
    private int playState = STATE_STOPPED;
    private boolean prepared;
    private boolean foreground = true;
    private boolean pausedByHost;
    private boolean keepLastFrame;
    private boolean showLoading;
    private boolean resume;
    private int volume = 1;
    private String coverUrl;
    private String streamTitle;
    private int streamVid;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new VideoPlayerControllerNew(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addPlayerListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public VideoPlayerParams getVideoPlayerParams() {
        return params;
    }

    public void setVideoPlayerParams(VideoPlayerParams params) {
        if (params != null) {
            this.params = params;
        }
    }

    public PlayerVideoModel getCurrentVideoModel() {
        return videoModel;
    }

    public void setVideoModel(PlayerVideoModel model) {
        videoModel = model;
        prepared = false;
    }

    /** Loads the model (and params, when given) and starts it as startPlay does. */
    public void playVideo(PlayerVideoModel model, VideoPlayerParams params) {
        setVideoPlayerParams(params);
        play(model);
    }

    public void play(PlayerVideoModel model) {
        setVideoModel(model);
        startPlay();
    }

    /** Prepares the current model and, when the params say autoPlay or the host asked to resume (setResume), starts it. */
    public void startPlay() {
        if (videoModel == null) {
            return;
        }
        prepared = true;
        for (PlayerListener listener : snapshot()) {
            listener.onPrepared();
        }
        if (params.autoPlay || resume) {
            start();
        }
    }

    public void start() {
        if (videoModel == null || !foreground || playState == STATE_PLAYING) {
            return;
        }
        prepared = true;
        pausedByHost = false;
        setState(STATE_PLAYING);
        for (PlayerListener listener : snapshot()) {
            listener.onStarted();
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void pauseVideo() {
        pause();
    }

    public void stop() {
        prepared = false;
        pausedByHost = false;
        if (playState != STATE_STOPPED) {
            setState(STATE_STOPPED);
        }
    }

    public void stopVideo() {
        stop();
    }

    public void stopPlayback() {
        stop();
    }

    public void resetVideo() {
        stop();
    }

    /** Stops and forgets the model, ready for the next one. */
    public void resetPlayer() {
        stop();
        videoModel = null;
    }

    /** Plays the current model again from the start. */
    public void replay() {
        stop();
        startPlay();
    }

    public void release() {
        stop();
        listeners.clear();
        videoModel = null;
    }

    public void onPause() {
        if (playState == STATE_PLAYING) {
            pause();
            pausedByHost = true;
        }
    }

    public void onResume() {
        if (pausedByHost && foreground) {
            start();
        }
    }

    public void onResumeAndPlay() {
        onResume();
        start();
    }

    public void setIsForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public int getPlayViewState() {
        return playState;
    }

    public boolean isPlayerReady() {
        return prepared && videoModel != null;
    }

    public void setControllerVisible(boolean visible) {
        controller.setVisibility(visible ? View.VISIBLE : View.GONE);
        for (PlayerListener listener : snapshot()) {
            listener.onLayerViewVisibleChange(visible, "player.layer.controller");
        }
    }

    public Object getController(Class<?> type) {
        return getLayerView(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getLayerView(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            if (type.isInstance(getChildAt(i))) {
                return (T) getChildAt(i);
            }
        }
        return null;
    }

    public void setSoundEnabled(boolean enabled) {
        setMute(!enabled);
    }

    public void setMute(boolean mute) {
        params.isMute = mute;
    }

    public void setVolume(int volume) {
        this.volume = volume;
        params.isMute = volume == 0;
    }

    public void setKeepLastFrame(boolean keep) {
        keepLastFrame = keep;
    }

    public void setCoverImage(String url, int placeholderRes) {
        coverUrl = url;
    }

    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    public void setStreamInfo(String title, int vid) {
        streamTitle = title;
        streamVid = vid;
    }

    private void setState(int state) {
        playState = state;
        for (PlayerListener listener : snapshot()) {
            listener.onPlayViewStateChanged(state);
        }
    }

    private List<PlayerListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
