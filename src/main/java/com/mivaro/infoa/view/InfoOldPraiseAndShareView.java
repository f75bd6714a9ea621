/*
 * Shows a praise button with its count and two share buttons, forwarding clicks to a
 * PraiseAndShareListener: the praise area calls onPraiseClick, the two share areas call
 * onShareClick with 1 or 2. The view keeps its own praiseNum and praiseStatus. setData and
 * setPraiseNum set the count, while setPraised redraws icon, color and count for a status,
 * changing the count and playing the Lottie animation only for a click. The animation hides itself
 * when it ends, and formatCount turns each count into its display text.
 */
package com.mivaro.infoa.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.infoa.R;

public class InfoOldPraiseAndShareView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View rootView;

    private View pyqLayout, weixinLayout;
    private View praiseLayout;
    private ImageView praiseIcon;
    private TextView praiseCountText;
    private LottieAnimationView praiseAnimation;

    private int praiseNum = 0;
    /**
     * Starts as 2, the not-praised state, so refresh() before any setPraised draws the not-praised
     * look.
     */
    private int praiseStatus = 2;
    private PraiseAndShareListener listener;

    public InfoOldPraiseAndShareView(Context context) {
        super(context);
        initView(context);
    }

    public InfoOldPraiseAndShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoOldPraiseAndShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public InfoOldPraiseAndShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attach true, so the layout's children become children of this view and are
        // found from it.
        View view = LayoutInflater.from(context).inflate(R.layout.info_view_praise_and_share, this, true);
        //点赞
        praiseLayout = view.findViewById(R.id.ll_praise);
        praiseIcon = view.findViewById(R.id.iv_praise);
        praiseCountText = view.findViewById(R.id.tv_praise_num);

        //分享朋友圈
        pyqLayout = view.findViewById(R.id.ll_pyq);
        //分享微信
        weixinLayout = view.findViewById(R.id.ll_weixin);

        //点赞动画
        praiseAnimation = (LottieAnimationView) view.findViewById(R.id.praise_view);
        // Hides the animation once it ends, so it is visible only while playing.
        praiseAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                praiseAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        //点赞
        praiseLayout.setOnClickListener(this);
        //分享朋友圈
        pyqLayout.setOnClickListener(this);
        //分享微信
        weixinLayout.setOnClickListener(this);
        mContext = context;
    }

    public void setShareLayoutVisbility(int visbility) {
        // Both share buttons get the same visibility; the praise button is not affected.
        pyqLayout.setVisibility(visbility);
        weixinLayout.setVisibility(visbility);
    }

    /**
     * 设置点赞数
     *
     * @param praiseNum 点赞数
     */
    public void setData(int praiseNum) {
        this.praiseNum = praiseNum;
        praiseCountText.setText(formatCount(praiseNum) + "");
    }

    /**
     * 设置点赞状态
     *
     * @param praiseStatus 点赞状态： 1 已赞 2 未赞
     * @param hasClicked   是否由点击触发，为 true 时点赞数随状态加一或减一，点赞时显示点赞动画
     */
    public void setPraised(int praiseStatus, boolean hasClicked) {
        this.praiseStatus = praiseStatus;
        // Any status other than 1 is drawn as not praised.
        if (praiseStatus == 1) {
            //已赞
            praiseIcon.setImageResource(R.mipmap.praise_3x);
            if (hasClicked) {
                // The count changes on every call with hasClicked true, whatever the previous
                // status was, so callers must call once per click.
                praiseNum += 1;
                praiseAnimation.setVisibility(View.VISIBLE);
                praiseAnimation.playAnimation();
            }
            praiseCountText.setText(formatCount(praiseNum) + "");
            praiseCountText.setTextColor(Color.parseColor("#FFFD4440"));

        } else {
            //设置未赞
            praiseIcon.setImageResource(R.drawable.img_comments_praise);
            // The guard keeps the count from going below 0: with praiseNum 0 and a click it stays
            // 0 and shows the 赞 label.
            if (praiseNum > 0 && hasClicked) {
                praiseNum -= 1;
            }
            praiseCountText.setText(formatCount(praiseNum) + "");
            praiseCountText.setTextColor(Color.parseColor("#FF606060"));
        }
    }

    /**
     * 点赞页转来的点赞状态
     *
     * @param praiseStatus 点赞状态： 1 已赞 2 未赞
     * @param hasClicked   是否由点击触发，为 true 时点赞数加一或减一
     */
    public void setPraiseState(int praiseStatus, boolean hasClicked) {
        setPraised(praiseStatus, hasClicked);
    }

    /** 点赞动画视图 */
    public View getPraiseView() {
        return praiseAnimation;
    }

    /** 收起正在播放的点赞动画 */
    public void hidePraiseView() {
        praiseAnimation.cancelAnimation();
        praiseAnimation.setVisibility(View.GONE);
    }

    /** 按当前点赞状态和点赞数重新显示 */
    public void refresh() {
        // Passes hasClicked false, so the stored count is redrawn unchanged.
        setPraised(praiseStatus, false);
    }

    public void setPraiseNum(int praiseNum) {
        // Same effect as setData: stores the count and redraws the text without touching status or
        // color.
        this.praiseNum = praiseNum;
        praiseCountText.setText(formatCount(praiseNum) + "");
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before any click arrives, since it is called with no null check.
        if (v.getId() == R.id.ll_praise) {
            //点赞
            listener.onPraiseClick();
        } else if (v.getId() == R.id.ll_pyq) {
            //朋友圈
            listener.onShareClick(1);
        } else if (v.getId() == R.id.ll_weixin) {
            //微信
            listener.onShareClick(2);
        }
    }

    public void setPraiseAndShareListener(PraiseAndShareListener listener) {
        this.listener = listener;
    }

    public interface PraiseAndShareListener {
        //点赞
        void onPraiseClick();

        //分享 type 1：朋友圈 2：微信
        void onShareClick(int type);
    }

    /**
     * Below 10000 the count shows as is, with 0 shown as the 赞 label; from 10000 it shows
     * ten-thousands with one truncated decimal and a w suffix. Example: 12345 gives integer 1,
     * remainder 2345, decimal 2, so 1.2w; 19999 gives 1.9w.
     */
    public String formatCount(int count) {
        String formatStr = "";
        if (count < 10000) {
            if (count == 0) {
                formatStr = "赞";
            } else {
                formatStr = count + "";
            }
        } else {
            long integer = count / 10000;
            int remainder = (count % 10000);
            int decimal = remainder / 1000;
            formatStr = String.format("%d.%dw", integer, decimal);
        }
        return formatStr;
    }


}
