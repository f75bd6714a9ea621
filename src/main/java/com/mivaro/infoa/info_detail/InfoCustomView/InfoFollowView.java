/*
 * Follow button that shows a followed or not-followed icon, plus a spinning loading overlay while
 * a follow request runs. Callers first call showLoading with the requested state. They then call
 * either setFollowStatus with the final state or refreshFollowStatus to apply the state remembered
 * by showLoading. hideLoading only stops the spinner and leaves the status icon as it is. The
 * isStrongConcern XML attribute picks which not-followed icon is used.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.infoa.R;

public class InfoFollowView extends RelativeLayout {

    private Context context;

    private ImageView statusImage;

    private ImageView loadingImage;

    /**
     * Read from the isStrongConcern styleable attribute with a default of false; it affects only
     * the choice of not-followed icon.
     */
    private boolean strongConcern;

    /**
     * Public and written only by setFollowStatus, so it holds the last status applied, not a
     * request still pending.
     */
    public boolean followed;    //是否被关注

    /**
     * Requested state saved by showLoading and applied later by refreshFollowStatus.
     */
    private boolean followFlag;

    public InfoFollowView(Context context) {
        this(context, null);
    }

    public InfoFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoFollowView);
        strongConcern = typedArray.getBoolean(R.styleable.InfoFollowView_isStrongConcern, false);
        // The TypedArray is recycled once the single flag has been read, before the layout is
        // inflated.
        typedArray.recycle();
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoFollowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoFollowView);
        strongConcern = typedArray.getBoolean(R.styleable.InfoFollowView_isStrongConcern, false);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.info_view_follow, this, true);
        statusImage = (ImageView) findViewById(R.id.iv_follow_status);
        loadingImage = (ImageView) findViewById(R.id.iv_follow_loading);
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * 设置关注状态
     *
     * @param status true 已关注；false 未关注
     */
    public void setFollowStatus(boolean status) {
        this.followed = status;
        // Stopping the rotation and hiding the overlay ends any loading state started by
        // showLoading before the final icon is set.
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        if (status) {
            statusImage.setImageResource(R.drawable.img_pp_yiguanzhu);
        } else {
            statusImage.setImageResource(strongConcern ? R.drawable.img_nb_weiguanzhu : R.drawable.img_attention_new);
        }
    }

    /**
     * Applies the state given to the last showLoading call: showLoading(true) followed by
     * refreshFollowStatus() shows the followed icon. Before any showLoading call, the state
     * applied is false.
     */
    public void refreshFollowStatus() {
        setFollowStatus(followFlag);
    }

    public void hideLoading() {
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * 显示加载动画
     *
     * @param flag true 关注；false 取消关注
     */
    public void showLoading(boolean flag) {
        followFlag = flag;
        // The status icon is swapped for a plain background while the overlay spins;
        // setFollowStatus puts a real icon back.
        statusImage.setImageResource(R.drawable.info_follow_bg);
        // Pivots at 0.5 of the view's own width and height turn the overlay around its centre. It
        // makes one full turn per 1000 ms and repeats until clearAnimation is called.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        loadingImage.startAnimation(rotateAnimation);
        loadingImage.setVisibility(View.VISIBLE);
    }
}
