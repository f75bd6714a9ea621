/*
 * Video ad card: an attached player is set to play muted and automatically, without controls,
 * title or loading indicator, and createVideoModel feeds it the ad's video URL and title. A mute
 * checkbox appears while playing, starts checked and sets the player volume when toggled. Clicks
 * on the video area or the detail view, and bottom clicks, open the ad link through SchemeRouter.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

public class IntellectAdVideoView extends IntellectView implements CompoundButton.OnCheckedChangeListener {

    private View detailView;
    private CheckBox muteCheckBox;
    private IntellectAdModule adModule;

    /**
     * Video and detail clicks pass through here to open the ad link.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearForeground();
        }
    };

    public IntellectAdVideoView(Context context) {
        super(context);
    }

    public IntellectAdVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IntellectAdVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModule(IntellectAdModule module) {
        super.setModule(module);
        adModule = module;
        // The checkbox stays hidden until playback starts.
        muteCheckBox.setVisibility(GONE);
    }

    // 打开广告链接
    private void clearForeground() {
        // Nothing happens before a module is set.
        if (adModule != null) {
            SchemeRouter.route(adModule.getAction().link, getContext(), adModule.getAction().target, false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        detailView = findViewById(R.id.intellect_video_detail);
        muteCheckBox = findViewById(R.id.intellect_video_mute);
        // This view handles both the checkbox toggle and the clicks on the detail view and video
        // area.
        muteCheckBox.setOnCheckedChangeListener(this);
        detailView.setOnClickListener(this);
        findViewById(R.id.intellect_player_video_click).setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.intellect_player_video_click || v.getId() == R.id.intellect_video_detail){
            clickListener.onClick(v);
        }
    }

    /**
     * The listener is removed while checking the box, so the reset does not reach onCheckedChanged
     * and change the volume; checked matches the muted start set in onPlayerAttached.
     */
    private void resetMuteState() {
        muteCheckBox.setVisibility(VISIBLE);
        muteCheckBox.setOnCheckedChangeListener(null);
        muteCheckBox.setChecked(true);
        muteCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void playVideo() {
        super.playVideo();
        resetMuteState();
    }

    @Override
    public void startPlayer() {
        super.startPlayer();
        resetMuteState();
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        // Hidden again once the player is released.
        muteCheckBox.setVisibility(GONE);
    }

    @Override
    protected void onPlayerAttached(IntellectVideoPlayer player) {
        player.setControllerFlag(false);
        player.setShowTitle(false);
        // Starts muted, which the checked checkbox reflects.
        player.setMute(true);
        player.setPlayNext(true);
        player.setAutoPlay(true);
        player.setShowLoading(false);
    }

    @Override
    protected PlayerVideoModel createVideoModel() {
        PlayerVideoModel model = new PlayerVideoModel();
        // Reads adModule, so setModule must run before a model is requested.
        model.playUrl = adModule.getVideo();
        model.title = adModule.getTitle();
        return model;
    }

    @Override
    protected void onBottomClick() {
        clearForeground();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (videoPlayerHolder.getPlayer() != null){
            videoPlayerHolder.getPlayer().setVolume(isChecked ? 0 : 1);
        }
    }
}
