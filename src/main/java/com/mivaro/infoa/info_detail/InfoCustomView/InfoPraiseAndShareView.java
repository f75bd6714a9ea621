/*
 * Shows a like button with its count and two share buttons, plus a Lottie animation that plays
 * when a like is displayed with animation. The like state lives in the tag of the like container,
 * and the count lives in a field. Clicks go to one OnPraiseAndShareListener. The caller then
 * updates the display through togglePraise, or through setPraiseState and setPraiseNum.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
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
import com.mivaro.infoa.info_utils.InfoCommonUtil;

/**
 * @des 点赞和分享组合控件
 */
public class InfoPraiseAndShareView extends LinearLayout implements View.OnClickListener {

    private Context context;

    /**
     * container
     */
    private View likeView,pyqView,weixinView;

    /**
     * 点赞按钮
     */
    private ImageView praiseIcon;

    /**
     * 点赞数
     */
    private TextView praiseNumText;

    /**
     * 点赞动画
     */
    private LottieAnimationView praiseAnimation;

    /**
     * 点赞总数
     */
    private int praiseNum;

    /**
     * 点赞和分享监听
     */
    private OnPraiseAndShareListener listener;

    public InfoPraiseAndShareView(Context context) {
        this(context,null);
    }

    public InfoPraiseAndShareView(Context   context, @Nullable AttributeSet attrs)   {
        this(context, attrs, 0);
    }

    public InfoPraiseAndShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoPraiseAndShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, the layout's children are added to this LinearLayout, so the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.info_view_praise_and_share,this,true);

         likeView = view.findViewById(R.id.ll_praise);
         praiseIcon = view.findViewById(R.id.iv_praise);
         praiseNumText = view.findViewById(R.id.tv_praise_num);

         pyqView = view.findViewById(R.id.ll_pyq);
         weixinView = view.findViewById(R.id.ll_weixin);

        praiseAnimation = view.findViewById(R.id.praise_view);
        praiseAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the animation when it finishes, so it is visible only while playing.
                praiseAnimation.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Click handlers are attached here rather than in initViews; the framework calls
        // onFinishInflate after inflating this view from XML.
        likeView.setOnClickListener(this);
        pyqView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
    }

    /**
     * A state of 1 means liked; any other value shows the unliked icon and color. The tag written
     * here is what onClick later reports to the listener.
     */
    public void setPraiseState(int state,boolean needAnim) {
        // 将点赞状态标记
        likeView.setTag(state);

        if(state == 1) {
            praiseIcon.setImageResource(R.drawable.info_praised);
            praiseNumText.setTextColor(getResources().getColor(R.color.color_FD4440));

            if(needAnim) {
                praiseAnimation.setVisibility(VISIBLE);
                praiseAnimation.playAnimation();
            }

        } else {
            praiseIcon.setImageResource(R.drawable.info_praise);
            praiseNumText.setTextColor(getResources().getColor(R.color.circle_common_20));
        }
    }

    /**
     * Keeps the raw count so togglePraise can adjust it; the text shows the formatted value.
     */
    public void setPraiseNum(int num) {
        praiseNum = num;
        praiseNumText.setText(InfoCommonUtil.formatLikeCount(num,"赞"));
    }

    /**
     * Moves the count by one: liking at 5 gives 6, and unliking at 0 gives -1, which is clamped to
     * 0.
     */
    public void togglePraise(int state) {
        setPraiseState(state,true);
        if (state == 1) {
            praiseNum ++;
        } else {
            praiseNum--;
            praiseNum = praiseNum < 0 ? 0 : praiseNum;
        }
        setPraiseNum(praiseNum);
    }

    public void setPraiseAndShareListener(OnPraiseAndShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every click is ignored.
        if (listener == null) return;
        if(v.getId() == R.id.ll_praise) {
            // The tag holds an Integer set by setPraiseState. Before any state has been set it
            // reports 2, which setPraiseState also treats as not liked.
            int state = v.getTag() != null ? (int) v.getTag() : 2;
            listener.onPraiseClick(state);
        } else if(v.getId() == R.id.ll_pyq) {
            // Each share container maps to a fixed platform code: 1 for the pyq container, 2 for
            // the weixin container.
            listener.onShareClick(1);
        } else if(v.getId() == R.id.ll_weixin) {
            listener.onShareClick(2);
        }
    }

    /**
     * onPraiseClick receives the state as it was before the tap, and onShareClick receives
     * platform code 1 or 2.
     */
    public interface OnPraiseAndShareListener {
        void onPraiseClick(int state);
        void onShareClick(int platform);
    }
}
