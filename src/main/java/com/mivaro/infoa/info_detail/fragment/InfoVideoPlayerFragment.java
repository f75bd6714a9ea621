/*
 * Hosts a VideoPlayerView, which is the fragment's entire view, and forwards playback commands to
 * it. Every public command checks the view reference, so it does nothing before onCreateView or
 * after onDestroyView. Parameters given before the view exists are held in videoPlayerParams and
 * handed to the view when it is inflated. Lifecycle callbacks pause, resume and release the
 * player. onActivityResult replays the video after a result carrying REQUEST_CODE.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerCallback;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerParams;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerView;
import com.zalnera.androidphone.sport.widget.video.VideoPlayerControllerNew;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sport.player.base.PlayerListener;
import com.umeng.socialize.UMShareAPI;

public class InfoVideoPlayerFragment extends Fragment {
    public static final String TAG = InfoVideoPlayerFragment.class.getSimpleName();

    /**
     * Result code that triggers a replay in onActivityResult; results with any other code still
     * reach the share SDK but do not replay.
     */
    public static final int REQUEST_CODE = 0xc9;

    public VideoPlayerView videoPlayerView;
    private PlayerCallback playerCallback;
    private boolean paused;
    private VideoPlayerParams videoPlayerParams = new VideoPlayerParams();
    /**
     * Starts true; while false, onResume leaves the player paused, so a player moved to the
     * background stays paused across fragment resumes.
     */
    private boolean isForeground = true;

    public static InfoVideoPlayerFragment newInstance() {
        return new InfoVideoPlayerFragment();
    }

    /**
     * Has an effect only before onCreateView, because the params are handed to the view once at
     * inflation.
     */
    public void setVideoPlayerParams(VideoPlayerParams params) {
        videoPlayerParams = params;
    }

    public void loadVideo(PlayerVideoModel videoModel) {
        if (videoPlayerView != null) {
            videoPlayerView.playVideo(videoModel, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root element must be a VideoPlayerView, or this cast throws
        // ClassCastException.
        videoPlayerView = (VideoPlayerView) inflater.inflate(R.layout.info_video_player_fragment, container, false);
        videoPlayerView.setVideoPlayerParams(videoPlayerParams);
        return videoPlayerView;
    }

    /**
     * The listener is dropped when the view does not exist yet, so callers must wait until after
     * onCreateView.
     */
    public void setPlayerListener(PlayerListener playerListener) {
        if (videoPlayerView != null) {
            videoPlayerView.addPlayerListener(playerListener);
        }

    }

    /**
     * Before the view exists this returns the held params; after onDestroyView clears both fields
     * it returns null.
     */
    public VideoPlayerParams getVideoPlayerParams() {
        if (videoPlayerView == null) {
            return videoPlayerParams;
        } else {
            return videoPlayerView.getVideoPlayerParams();
        }
    }

    public void setCoverImage(String url) {
        // The current model is null until a video has been loaded, so both checks are needed; the
        // URL is written into the live model and then fillEpgSlotUrl works on that same object.
        if (videoPlayerView != null && videoPlayerView.getCurrentVideoModel() != null) {
            videoPlayerView.getCurrentVideoModel().imageUrl = url;
            InfoCommonUtil.fillEpgSlotUrl(videoPlayerView.getCurrentVideoModel());
        }
    }

    public void setVideoTitle(String title) {
        if (videoPlayerView != null && videoPlayerView.getCurrentVideoModel() != null) {
            videoPlayerView.getCurrentVideoModel().title = title;
        }
    }

    public void stopPlayback() {
        if (videoPlayerView != null) {
            videoPlayerView.onResume();
            videoPlayerView.start();
        }
    }

    public void pauseVideo(){
        if (videoPlayerView!=null){
            videoPlayerView.pauseVideo();
        }
    }

    public void stopVideo(){
        if (videoPlayerView!=null){
            videoPlayerView.stopVideo();
        }
    }

    public void resetVideo(){
        if (videoPlayerView!=null){
            videoPlayerView.resetVideo();
        }
    }

    public void hideController(){
        if (videoPlayerView!=null){
            videoPlayerView.setControllerVisible(false);
        }
    }

    public void setSoundEnabled(boolean enable){
        if (videoPlayerView!=null){
            videoPlayerView.setSoundEnabled(enable);
        }
    }

    public void setIsForeground(boolean isForeground){
        if (videoPlayerView!=null){
            // The flag is stored only while the view exists, so a call made before onCreateView
            // leaves isForeground unchanged.
            this.isForeground = isForeground;
            videoPlayerView.setIsForeground(isForeground);
        }
    }

    public void releasePlayer(){
        if (videoPlayerView!=null){
            videoPlayerView.stop();
            videoPlayerView.onPause();
        }
    }

    public void replayVideo(){
        if (videoPlayerView!=null){
            videoPlayerView.replay();
        }
    }

    public void setTopRightViewVisible(boolean isVisible) {
        if (videoPlayerView != null) {
            // Looks the controller up by class; the null check covers views that have no
            // controller of that type.
            VideoPlayerControllerNew vpcn = (VideoPlayerControllerNew) videoPlayerView.getController(VideoPlayerControllerNew.class);
            if (vpcn != null) {
                vpcn.setVtcTopRightViewVisible(isVisible);
            }
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Every result is passed to the share SDK first, whatever its request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // Replays on Wi-Fi or when mobile data is allowed, only while the view and activity
            // exist.
            if (videoPlayerView != null && getActivity() != null
                    && (NetworkUtils.isWifi() || NetworkUtils.isMobileDataAllowed())) {
                videoPlayerView.replay();
            }
        }
    }

    @Override
    public void onDestroyView(){
        LogUtils.log(TAG, "onDestroyView");
        if (videoPlayerView != null) {
            // The player is stopped, paused and released in that order; clearing the fields
            // afterwards turns every later public call into a no-op.
            videoPlayerView.stop();
            videoPlayerView.onPause();
            videoPlayerView.release();
        }
        videoPlayerView = null;
        videoPlayerParams = null;
        playerCallback = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            // The player is marked as background before its pause hook runs.
            videoPlayerView.setIsForeground(false);
        }
        if(videoPlayerView != null) {
            videoPlayerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while isForeground is true, which keeps a player backgrounded through
        // setIsForeground paused.
        if (videoPlayerView != null && isForeground) {
            videoPlayerView.setIsForeground(true);
        }
        if(videoPlayerView != null && isForeground) {
            videoPlayerView.onResume();
        }
    }

    public void hideZoomButton() {
        if (videoPlayerView != null) {
            VideoPlayerControllerNew vpcn = (VideoPlayerControllerNew) videoPlayerView.getController(VideoPlayerControllerNew.class);
            if (vpcn != null) {
                // The zoom button is looked up inside the controller's own view tree; it is hidden
                // only if the layout contains it.
                View view = vpcn.findViewById(R.id.cb_video_zoom);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

}
