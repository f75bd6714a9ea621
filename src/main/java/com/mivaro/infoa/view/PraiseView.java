/*
 * Provides a compound like button: it inflates an icon, a count label and a floating "+1/-1"
 * label, and handles taps on the whole view. bind, bindWithoutPosition or setOnPraiseClick supply
 * the callback and liked flag that onClick consults. After the network, login and one-second
 * repeat checks pass, onClick marks the item liked and notifies the callback. Callers then run
 * animatePraise or animatePraiseCount. These shrink and regrow the icon in two chained 200 ms
 * animators, bump the shown count at the midpoint, and replace it with the passed count at the
 * end. setPraiseState sets the still look without animation.
 */
package com.mivaro.infoa.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.NetworkUtils;
import com.zalnera.videoplayer.utils.ParseUtil;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ViewActionCallback;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

/**
 * Desc:点赞动画View
 */

public class PraiseView extends LinearLayout implements View.OnClickListener {
    /**
     * Taps within this many ms after the last handled tap are dropped without feedback.
     */
    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Kept for the login check and the colour lookups in setIsLikeIcon.
     */
    private Context context;
    public ImageView praiseIcon;
    public TextView totalText, upText;
    /**
     * While true, a tap only shows the "already praised" toast; no tap ever sets it back to false.
     */
    private boolean liked;
    private ViewActionCallback praiseListener;
    /**
     * Passed as the id argument of onViewAction; bindWithoutPosition leaves the earlier value, or
     * 0 if never bound.
     */
    private int itemPosition;
    private String targetId;
    /**
     * Starting at 0 lets the first tap pass the interval check.
     */
    private long lastClickTime = 0;

    public PraiseView(Context context) {
        super(context);
        initView(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
    /**
     * Only stores state; the icon and count do not change until setPraiseState or setIsLikeIcon is
     * called.
     */
    public void bind(ViewActionCallback listener, int itemPosition, String targetId, boolean liked) {
        this.praiseListener = listener;
        this.itemPosition = itemPosition;
        this.targetId = targetId;
        this.liked = liked;
    }

    public void bindWithoutPosition(ViewActionCallback listener, String targetId, boolean liked) {
        this.targetId = targetId;
        this.liked = liked;
        this.praiseListener = listener;
    }

    /**
     * Changes only the flag onClick reads, not the icon.
     */
    public void setPraiseStatus(boolean praised) {
        this.liked = praised;
    }

    /**
     * A tap that likes goes to this listener in place of a ViewActionCallback.
     */
    public void setOnPraiseClick(final OnPraiseClickListener listener) {
        // Replaces any bound callback, and a later bind replaces this wrapper; the view, id and
        // group arguments are dropped.
        this.praiseListener = new ViewActionCallback() {
            @Override
            public void onViewAction(View v, int id, String group, boolean userClick) {
                listener.onPraiseClick();
            }
        };
    }

    public void setPraiseNum(int praiseNum) {
        totalText.setText(InfoCommonUtil.formatLikeCountDefault(praiseNum));
    }

    public void setPraiseState(int praiseNum, boolean isSelected) {
        setPraiseStatus(isSelected);
        setIsLikeIcon(isSelected);
        setPraiseNum(praiseNum);
    }

    public void showGuide() {
        // Looks the guide up on each call, so R.id.praise_guide must be in the inflated layout.
        findViewById(R.id.praise_guide).setVisibility(VISIBLE);
    }

    public void hideGuide() {
        findViewById(R.id.praise_guide).setVisibility(GONE);
    }

    public interface OnPraiseClickListener {
        void onPraiseClick();
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // attachToRoot is true, so the inflated children become children of this LinearLayout;
        // attrs is not read.
        LayoutInflater.from(context).inflate(R.layout.view_praise2, this, true);
        praiseIcon = (ImageView) findViewById(R.id.remark_praise_iv);
        totalText = (TextView) findViewById(R.id.remark_praise_total_tv);
        upText = (TextView) findViewById(R.id.remark_praise_up_tv);
        this.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Network and login failures return before the interval check, so they do not consume the
        // one-second window.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast("网络异常,请检查网络设置");
            return;
        }
        // Returns false while the user is not logged in, and the tap is then dropped; the
        // arguments are passed as they stand.
        if(!LoginChecker.ensureLogin(context, 718,
                "请您登录后再删除", "取消", "登录")){
            return;
        }
        long now = System.currentTimeMillis();
        //连续点赞快速点击重复点赞  不响应点赞请求
        if (now - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = now;
            if (!liked) {
                // Set before notifying; nothing in this method clears it, so only bind,
                // bindWithoutPosition or setPraiseStatus can allow another like.
                liked = true;
                // The group is null and userClick is false on every tap path.
                praiseListener.onViewAction(this, itemPosition, null, false);
            } else {
                ToastUtils.showToast(getResources().getString(R.string.circle_cmnt_remark_praise_already));
            }
        }
    }

    /**
     * 点赞动画播放，结束后显示传入的点赞数
     */
    public void animatePraiseCount(final String praiseCount) {
        PropertyValuesHolder scale_x1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.6f);
        PropertyValuesHolder scale_y1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.6f);
        PropertyValuesHolder scale_x2 = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1f);
        PropertyValuesHolder scale_y2 = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1f);
        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(praiseIcon, scale_x1, scale_y1);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(praiseIcon, scale_x2, scale_y2);
        objectAnimator1.setDuration(200);
        objectAnimator2.setDuration(200);

        // Chains the grow animator to the end of the shrink, so the icon goes 1 → 0.6 → 1 over 400
        // ms.
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                objectAnimator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The liked icon and the count bump appear at the smallest point of the shrink.
                praiseIcon.setImageResource(R.drawable.ic_praise_on);
                String temp = totalText.getText().toString();
                // Optimistic bump: "12" becomes "13" and the "赞" placeholder becomes "1"; any
                // other non-numeric text stays as is.
                if (ListUtils.isNumeric(temp)) {
                    totalText.setText(InfoCommonUtil.formatLikeCountDefault((double) ParseUtil.parseLong(String.valueOf(Integer.parseInt(totalText.getText().toString()) + 1))));
                } else if (!TextUtils.isEmpty(temp) && "赞".equals(temp)) {
                    totalText.setText("1");
                }
                // upText keeps whatever text it last had, because this method never sets it.
                upText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                upText.setVisibility(View.INVISIBLE);
                // Sets the view enabled whatever its state was before.
                setEnabled(true);
                // The passed count replaces the optimistic value: "0" shows the placeholder, and
                // anything else is parsed and formatted.
                if (!TextUtils.isEmpty(praiseCount) && "0".equals(praiseCount)) {
                    totalText.setText("赞");
                } else {
                    totalText.setText(InfoCommonUtil.formatLikeCountDefault((double) ParseUtil.parseLong(praiseCount)));
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator1.start();
    }

    /**
     * 点赞及取消点赞动画播放
     * 通过参数isLike区分是点赞还是取消点赞
     */
    public void animatePraise(final String praiseCount, final boolean isLike) {
        PropertyValuesHolder scale_x1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.6f);
        PropertyValuesHolder scale_y1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.6f);
        PropertyValuesHolder scale_x2 = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1f);
        PropertyValuesHolder scale_y2 = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1f);
        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(praiseIcon, scale_x1, scale_y1);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(praiseIcon, scale_x2, scale_y2);
        objectAnimator1.setDuration(200);
        objectAnimator2.setDuration(200);

        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                objectAnimator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setIsLikeIcon(isLike);
                String temp = totalText.getText().toString();
                if (ListUtils.isNumeric(temp)) {
                    if (isLike) {
                        totalText.setText(InfoCommonUtil.formatLikeCountDefault((double) ParseUtil.parseLong(String.valueOf(Integer.parseInt(totalText.getText().toString()) + 1))));
                    } else {
                        // Example: "5" becomes "4", and "1" becomes the "赞" placeholder instead of
                        // "0"; an unlike on the placeholder leaves it unchanged.
                        int likeCount = Integer.parseInt(totalText.getText().toString()) - 1;
                        if(likeCount == 0){
                            totalText.setText("赞");
                        }else{
                            totalText.setText(InfoCommonUtil.formatLikeCountDefault(
                                    (double) ParseUtil.parseLong(String.valueOf(likeCount))));
                        }
                    }
                } else if (!TextUtils.isEmpty(temp) && "赞".equals(temp) && isLike) {
                    totalText.setText("1");
                }
                upText.setText(isLike ? "+1" : "-1");
                upText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                upText.setVisibility(View.INVISIBLE);
                setEnabled(true);
                if (!TextUtils.isEmpty(praiseCount) && "0".equals(praiseCount)) {
                    totalText.setText("赞");
                } else {
                    totalText.setText(InfoCommonUtil.formatLikeCountDefault((double) ParseUtil.parseLong(praiseCount)));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator1.start();
    }

    //根据点赞状态切换图标和文字颜色
    public void setIsLikeIcon(boolean isLike) {
        if (isLike) {
            praiseIcon.setImageResource(R.mipmap.ic_praise_on);
            // The liked look pairs the on icon with the red tag colour, and the other look pairs
            // the plain icon with the common grey.
            totalText.setTextColor(context.getResources().getColor(R.color.circle_color_red_tag));
        } else {
            praiseIcon.setImageResource(R.drawable.img_comments_praise_new2);
            totalText.setTextColor(context.getResources().getColor(R.color.circle_common_a0));
        }
    }

}
