/*
 * Runs a five-second countdown on an image ad card when play is requested: playVideo starts the
 * count, startPlayer resumes it and releasePlayer stops it. When the count runs out, the counter
 * is hidden and the holder's player is told playback ended. Image and title clicks open the ad
 * link through SchemeRouter and report the click to AdMonitor.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.ClickUtils;

public class IntellectAdImageView extends IntellectView implements CompoundButton.OnCheckedChangeListener {

    private View detailView;
    private TextView countdownView;

    private IntellectAdModule adModule;

    private int countdown;

    /**
     * Each tick shows the current count, decrements it and schedules the next tick a second later;
     * at 0 it hides the counter and ends playback. Example: playVideo sets 5, the first tick at
     * 100 ms shows 5s, the tick showing 1s leaves 0, and the next, about 5.1 s after start, ends
     * it.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (countdown > 0) {
                countdownView.setText(countdown + "s");
                countdown--;
                // Removing pending messages first keeps only one tick queued.
                countdownHandler.removeCallbacksAndMessages(null);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countdownView.setVisibility(GONE);
                if (videoPlayerHolder.getPlayer() != null){
                    videoPlayerHolder.getPlayer().onPlaybackEnded();
                }
            }
        }
    };

    public IntellectAdImageView(Context context) {
        super(context);
    }

    public IntellectAdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IntellectAdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModule(IntellectAdModule module) {
        super.setModule(module);
        adModule = module;
        // Collection style shows the text label and hides the image label; otherwise the reverse.
        if (adModule.isCollectionStyle()){
            adLabelText.setVisibility(VISIBLE);
            adLabel.setVisibility(GONE);
        } else {
            adLabelText.setVisibility(GONE);
            adLabel.setVisibility(VISIBLE);
        }
        // The counter is hidden on every bind until play begins.
        countdownView.setVisibility(GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        detailView = findViewById(R.id.intellect_video_detail);
        countdownView = findViewById(R.id.intellect_video_count_time);
        detailView.setVisibility(GONE);
    }

    @Override
    public void tryPlay() {
        // Goes straight to playVideo with no further checks.
        playVideo();
    }

    @Override
    public void playVideo() {
        // The playing flag makes repeat calls keep the running count instead of restarting at 5.
        if (!playing) {
            playing = true;
            countdown = 5;
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessageDelayed(0, 100);
            // Text is set at once so 5s shows before the first tick.
            countdownView.setText(countdown + "s");
            countdownView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void releasePlayer() {
        // Clearing playing lets the next playVideo restart from 5.
        playing = false;
        countdownHandler.removeCallbacksAndMessages(null);
        countdownView.setVisibility(GONE);
    }

    @Override
    public void startPlayer() {
        // Resumes from the current count after one second, without resetting it or the playing
        // flag.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
        countdownView.setVisibility(VISIBLE);
    }

    @Override
    protected void onViewClicked(View v) {
        // Only image and title clicks open the ad, and not on a fast double click.
        if ((v.getId() == R.id.intellect_player_image || v.getId() == R.id.intellect_player_title) && !ClickUtils.isFastClick()){
            onBottomClick();
        }
    }

    @Override
    protected void onBottomClick() {
        // Does nothing until setModule has supplied a module.
        if (adModule != null){
            SchemeRouter.route(adModule.getAction().link,getContext(),adModule.getAction().target,false);
            com.mivaro.infoa.utils.AdMonitor.click(getContext(),adModule.getClick(),adModule.getsDKmonitor());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (videoPlayerHolder.getPlayer() != null){
            // Checked means muted: volume 0; unchecked gives 1.
            videoPlayerHolder.getPlayer().setVolume(isChecked ? 0 : 1);
        }
    }
}
