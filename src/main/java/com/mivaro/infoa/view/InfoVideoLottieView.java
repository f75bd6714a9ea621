/*
 * Plays a fixed-size praise animation centered over a given rectangle inside a RelativeLayout,
 * hiding an anchor view while it runs. attachTo must come first: it positions the view, adds it to
 * the container and loads the animation asset. playPraiseAnimation then shows and plays it and
 * restores the anchor when playback ends or is cancelled.
 */
package com.mivaro.infoa.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pp.sports.utils.DensityUtils;

/**
 * @desc: 视频点赞动画
 */
public class InfoVideoLottieView extends LottieAnimationView {

    private int videoWidth;
    private int videoHeight;
    private View anchorView; // 点赞动画播放时，隐藏此view，动画播放结束后，显示此view

    public InfoVideoLottieView(Context context) {
        this(context, null);
    }

    public InfoVideoLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize();
    }

    private void initSize() {
        // The animation area is a 110dp square, converted to pixels.
        this.videoWidth = DensityUtils.dip2px(110.0F);
        this.videoHeight = DensityUtils.dip2px(110.0F);
    }

    public static InfoVideoLottieView create(Context context){
        InfoVideoLottieView lottieVideoView = new InfoVideoLottieView(context);
        return lottieVideoView;
    }

    public InfoVideoLottieView attachTo(RelativeLayout containerView, float[] bound, View anchor){
        // Hidden from the start, so it stays invisible until playPraiseAnimation.
        setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        // With fewer than four bound values it returns null without adding itself to the
        // container.
        if(bound.length<4){
            return null;
        }
        anchorView = anchor;
        // bound is read as left, top, width, height, and the view is centered on it. Example:
        // bound {100, 200, 300, 100} and a 330px view give left 100 + 150 - 165 = 85 and top 200 +
        // 50 - 165 = 85.
        layoutParams.leftMargin = (int) (bound[0]+bound[2]/2-videoWidth/2);
        layoutParams.topMargin = (int) (bound[1]+bound[3]/2 -videoHeight/2);
        containerView.addView(this,layoutParams);
        setAnimation("video_praise_anim.json");
        return this;
    }

    public void playPraiseAnimation() {
        // The view hides itself on both end and cancel and brings the anchor back either way.
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(anchorView!=null){
                    anchorView.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                if(anchorView!=null){
                    anchorView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setVisibility(View.GONE);
                if(anchorView!=null){
                    anchorView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        setVisibility(View.VISIBLE);
        playAnimation();
    }
}
