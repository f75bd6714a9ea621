/*
 * Shows a single on-demand video inside a child InfoVideoPlayerFragment, with a cover layer above
 * it. initView reads the video id from the arguments, shows the cover with its left image, and
 * adds the child player. After 350 ms, initExtra attaches the player listener, loads the video and
 * hides the cover. When playback completes, onReplay restarts it. If the child player is gone by
 * then, onReplay shows the replay layout and the cover instead. The left image finishes the
 * activity. videoFragment is set to null in onDestroyView, so later callbacks and clicks do
 * nothing to the player.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerParams;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.zalnera.sdk.PPTVPlayInfo;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.fragment.InfoVideoPlayerFragment;
import com.mivaro.sport.player.base.PlayerListener;

public class InfoStarsVideoPlayerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * newInstance writes the id under this key and readArguments reads it back, so both must use
     * this same constant.
     */
    private static final String KEY_VIDEO_ID = "";
    private String videoId;
    private InfoVideoPlayerFragment videoFragment;
    private ConstraintLayout coverLayout;
    private ImageView leftImage;
    private ImageView playIcon;
    private LinearLayout replayLayout;

    @Override
    protected int bindLayout() {
        return R.layout.info_stars_videoplayer_fragment;
    }

    @Override
    protected void initView(View rootView) {
        readArguments(getArguments());
        setupViews(rootView);
    }

    private void readArguments(Bundle arguments) {
        // Arguments must have been set, for example through newInstance, or this line throws
        // NullPointerException.
        videoId = arguments.getString(KEY_VIDEO_ID);
    }

    private void setupViews(View rootView) {
        bindViews(rootView);
        initVideoPlayer();
    }

    private void bindViews(View rootView) {
        coverLayout = rootView.findViewById(R.id.player_cover_layout);
        leftImage = rootView.findViewById(R.id.iv_left_img);
        playIcon = rootView.findViewById(R.id.iv_play_ic);
        replayLayout = rootView.findViewById(R.id.ll_replay);

        playIcon.setOnClickListener(this);
        leftImage.setOnClickListener(this);

        // The cover starts visible, with the left image shown and the play icon hidden, until the
        // delayed start in initExtra hides it.
        updateCoverState(STATE_SHOW_LEFT_IMAGE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        // Steps run in this order: the listener is attached before the load so it sees the first
        // key frame and completion, and the cover is hidden only after playback is started.
        coverLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPlayerListener();
                playVideo();
                updateCoverState(STATE_HIDE_COVER_VIEW);
            }
        }, 350);
    }

    /**
     * 播放点播视频
     */
    protected void playVideo() {
        // Without an id or a player there is nothing to load, so the cover stays as it is.
        if (TextUtils.isEmpty(videoId) || videoFragment == null) {
            return;
        }
        PlayerVideoModel mVideoVideoModel = new PlayerVideoModel();
        //标题、视频id、自动连播、片尾广告
        mVideoVideoModel.title = "";
        mVideoVideoModel.videoId = videoId;
        mVideoVideoModel.isAutoNext = true;
        mVideoVideoModel.isNeedPlayEndAd = false;
        mVideoVideoModel.videoSource = 2;
        mVideoVideoModel.imageUrl = "";

        videoFragment.loadVideo(mVideoVideoModel);
        // setStatTag writes into the player's params after loadVideo, using the same videoId.
        setStatTag();
        videoFragment.stopPlayback();
    }


    private void initVideoPlayer() {
        videoFragment = InfoVideoPlayerFragment.newInstance();
        VideoPlayerParams params = new VideoPlayerParams();
        params.autoEvaluate = false;
        params.isStatic = true;
        params.isNewsVideo = false;
        params.isLive = false;
        params.enableGesture = false;
        videoFragment.setVideoPlayerParams(params);
        // commitAllowingStateLoss lets the child player be added even if the state has already
        // been saved, rather than throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_video_container, videoFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The player is dropped before super so that delayed runnables and player callbacks find
        // null and skip their work.
        videoFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The player is paused before the fragment is torn down. Once onDestroyView has cleared
        // videoFragment, this call does nothing.
        pauseVideo();
        super.onDestroy();
    }

    public void pauseVideo() {
        if(videoFragment != null){
            videoFragment.onPause();
        }
    }
    private void setPlayerListener() {
        if (videoFragment != null) {
            videoFragment.setPlayerListener(new PlayerListener() {
                @Override
                public void onGetFirstKeyFrame(int arg0, int arg1, int arg2, PPTVPlayInfo info) {
                    super.onGetFirstKeyFrame(arg0, arg1, arg2, info);
                    // 首个关键帧到达时隐藏右上角视图和缩放按钮
                    if(videoFragment != null) {
                        videoFragment.setTopRightViewVisible(false);
                        videoFragment.hideZoomButton();
                    }

                }

                @Override
                public void onClick(int view) {
                    super.onClick(view);

                }

                @Override
                public void onPlayViewStateChanged(int arg0) {
                    super.onPlayViewStateChanged(arg0);
                }

                @Override
                public void onEndAdSuccess(boolean auto) {
                    super.onEndAdSuccess(auto);
                }

                public void onEndAdFinished() {
                }

                @Override
                public void onCompletion() {
                    super.onCompletion();
                    // Completion goes through onReplay, so the video loops for as long as the
                    // player exists.
                    onReplay();
                }

            });

            // The replay click is wired only here, so it exists only when the player existed at
            // setup time.
            replayLayout.setOnClickListener(this);
        }

    }

    private void setStatTag() {
        if (videoFragment != null && videoFragment.getVideoPlayerParams() != null) {
            VideoPlayerParams params = videoFragment.getVideoPlayerParams();
            // For example, videoId "123" gives the stat tag "news_video_123".
            params.statTag = String.format("news_video_%s", videoId);
        }
    }

    /**
     * These two states are the only ones updateCoverState handles. Any other value leaves every
     * view unchanged.
     */
    private static final int STATE_HIDE_COVER_VIEW = 3;
    private static final int STATE_SHOW_LEFT_IMAGE = 4;

    private void updateCoverState(int state) {
        if (state == STATE_HIDE_COVER_VIEW) {
            coverLayout.setVisibility(View.GONE);
        } else if (state == STATE_SHOW_LEFT_IMAGE) {
            leftImage.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onReplay() {
        if (videoFragment != null) {
            // The video is replayed in place and both overlays are hidden. The else branch covers
            // a player that is already gone, and offers the replay layout and the cover instead.
            videoFragment.replayVideo();
            replayLayout.setVisibility(View.GONE);
            updateCoverState(STATE_HIDE_COVER_VIEW);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            updateCoverState(STATE_SHOW_LEFT_IMAGE);
        }
    }

    public static InfoStarsVideoPlayerFragment newInstance(String videoId) {
        InfoStarsVideoPlayerFragment fragment = new InfoStarsVideoPlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_VIDEO_ID, videoId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left_img) {
            // The isFinishing check avoids calling finish twice on an activity that is already
            // closing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else if(v.getId() == R.id.ll_replay) {
            onReplay();
        } 
   }
}
