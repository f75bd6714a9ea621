/*
 * Bottom comment bar with a text area, pencil and emotion icons, a comment icon with a count, a
 * favourite star and a share icon, all inflated from one layout. setStyleType picks the light,
 * dark or hidden look and setShowType picks which of share, favourite and comment appear. Each
 * call changes only the views its case names, so later calls override earlier ones. Taps become
 * CLICK_* codes for the single OnChildViewClickListener. The favourite state lives in the star's
 * view tag, where 1 means collected, and playFavoriteAnimation shrinks the star, swaps its image,
 * then grows it back.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

/**
 * 评论bar
 */
public class InfoCommentBar extends LinearLayout implements View.OnClickListener {
    /**
     * Values for setStyleType; styleType also decides which uncollected star image setCollcetIcon
     * uses.
     */
    public static final int STYLE_LIGHT = 0;//默认
    public static final int STYLE_DARK = 1;
    public static final int STYLE_HIDDEN = 2;//隐藏收藏、评论、分享
    //不显示分享、收藏
    public static final int SHOW_MINIMAL = 10;//默认
    //显示分享，收藏
    public static final int SHOW_FULL = 11;
    //不显示分享，显示收藏
    public static final int SHOW_NO_SHARE = 12;
    //不显示分享和评论，显示收藏
    public static final int SHOW_NO_COMMENT = 13;
    //点击区域：评论区域 1、铅笔 2、表情 3、收藏 4、分享 5、评论icon 6
    public static final int CLICK_COMMENT_TEXT = 1;
    public static final int CLICK_PENCIL = 2;
    public static final int CLICK_EMOTION = 3;
    public static final int CLICK_FAVORITE = 4;
    public static final int CLICK_SHARE = 5;
    public static final int CLICK_COMMENT_ICON = 6;
    private Context context;
    /**
     * Stored even for values setStyleType has no case for; setCollcetIcon checks only STYLE_LIGHT,
     * so any other value gets the dark star images.
     */
    private int styleType = STYLE_LIGHT;
    /**
     * setTvCommentCount reads this to keep the count hidden in SHOW_NO_COMMENT mode.
     */
    private int showType = SHOW_MINIMAL;
    private TextView commentCount;
    private ImageView favoriteIcon;
    private ImageView commentIcon;
    private ImageView commentIconBg;
    private ImageView shareIcon;
    private TextView commentText;
    public ImageView pencilIcon;
    private ImageView emotionIcon;
    private View commentBarLayout;
    private OnChildViewClickListener childViewClickListener;

    public InfoCommentBar(Context context) {
        this(context, null);
    }

    public InfoCommentBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoCommentBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.info_comment_bar, this);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        commentCount = (TextView) findViewById(R.id.tv_comment_count);
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        // The tag starts at 2, the same value getCollectStatus returns when no tag is set, and it
        // counts as not collected.
        favoriteIcon.setTag(2);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        commentBarLayout = findViewById(R.id.ll_comment_bar);
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        commentIconBg = (ImageView) findViewById(R.id.iv_comment_bg);
        commentText = (TextView) findViewById(R.id.tv_comment_text);
        pencilIcon = (ImageView) findViewById(R.id.icon_pencil);
        emotionIcon = (ImageView) findViewById(R.id.icon_emotion);


        int tempWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int tempHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        commentCount.measure(tempWidth, tempHeight);
        commentText.setOnClickListener(this);
        pencilIcon.setOnClickListener(this);
        emotionIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set, and views with other IDs are ignored.
        if (childViewClickListener != null) {
           if (v.getId()==R.id.tv_comment_text) {
               //点击评论区域
                childViewClickListener.onChildViewClick(CLICK_COMMENT_TEXT);
            } else if (v.getId() == R.id.icon_pencil) {
               //点击铅笔
                childViewClickListener.onChildViewClick(CLICK_PENCIL);
            } else if (v.getId() == R.id.icon_emotion) {
               //点击表情
                childViewClickListener.onChildViewClick(CLICK_EMOTION);
            } else if (v.getId()==R.id.iv_favorite) {
               //点击收藏
                childViewClickListener.onChildViewClick(CLICK_FAVORITE);
            } else if (v.getId()==R.id.iv_share) {
               //点击分享
                childViewClickListener.onChildViewClick(CLICK_SHARE);
            }else if(v.getId()==R.id.iv_comment){
               //点击icon
               childViewClickListener.onChildViewClick(CLICK_COMMENT_ICON);
           }
        }
    }

   /**
    * A zero count uses INVISIBLE so the badge keeps its space; any other count, negative included,
    * is shown with the formatted text. The SHOW_NO_COMMENT check comes last so it overrides both:
    * a count of 5 in that mode ends up GONE.
    */
   public void setTvCommentCount(int sumComment) {
       if (sumComment==0) {
           commentCount.setVisibility(INVISIBLE);
       }else{
           commentCount.setVisibility(VISIBLE);
       }
        commentCount.setText(InfoCommonUtil.formatLikeCountDefault(sumComment));
        if(showType== SHOW_NO_COMMENT){
            commentCount.setVisibility(GONE);
        }
    }

    public void setCollcetIcon(int collectStatus) {
        favoriteIcon.setTag(collectStatus);
        // Only 1 shows the collected star; both styles use the same collected image and differ
        // only in the uncollected one.
        if(styleType==STYLE_LIGHT){
            if(collectStatus==1){
                favoriteIcon.setImageResource(R.drawable.info_pic_icollected_icon);
            }else{
                favoriteIcon.setImageResource(R.drawable.info_comment_icollect_icon);
            }
        }else{
        if (collectStatus==1) {
            favoriteIcon.setImageResource(R.drawable.info_pic_icollected_icon);
        } else {
            favoriteIcon.setImageResource(R.drawable.info_pic_icollect_icon);
        }
        }
    }

    public int getCollectStatus() {
       // The tag holds the Integer set by setCollcetIcon, and a null tag reads as 2.
       return favoriteIcon.getTag()==null?2:(int) favoriteIcon.getTag();
    }

    /**
     * STYLE_DARK resets the star to its uncollected image without touching the tag, so
     * setCollcetIcon must be called afterwards to show the real state. STYLE_HIDDEN only hides
     * views; switching to another style later does not make them visible again.
     */
    public void setStyleType(int type) {
        styleType = type;
        switch (styleType) {
            case STYLE_LIGHT:
                commentBarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                commentIcon.setImageResource(R.drawable.info_comment_icon);
                commentCount.setBackgroundResource(R.drawable.home_info_comment_bg_red_white);
                break;
            case STYLE_DARK:
                commentBarLayout.setBackgroundColor(Color.parseColor(""));
                commentIconBg.setBackgroundResource(R.drawable.home_info_comment_bg_black);
                commentCount.setBackgroundResource(R.drawable.home_info_comment_bg_red_black);
                commentIcon.setImageResource(R.drawable.info_pic_comment_icon);
                favoriteIcon.setImageResource(R.drawable.info_pic_icollect_icon);
                shareIcon.setImageResource(R.drawable.info_pic_share_icon_black);
                pencilIcon.setImageResource(R.drawable.info_pic_write_cmt_icon);
                break;
            case STYLE_HIDDEN:
                favoriteIcon.setVisibility(GONE);
                commentIcon.setVisibility(GONE);
                shareIcon.setVisibility(GONE);
                commentCount.setVisibility(GONE);
                break;
        }
    }

    /**
     * INVISIBLE keeps the share icon's space while GONE removes it. SHOW_NO_COMMENT also hides the
     * comment icon and count, and setTvCommentCount respects this later. No case makes the comment
     * icon visible again, and SHOW_FULL after STYLE_HIDDEN shows share and favourite again.
     */
    public void setShowType(int type) {
        showType = type;
        switch (showType) {
            case SHOW_MINIMAL:
                shareIcon.setVisibility(GONE);
                favoriteIcon.setVisibility(GONE);
                break;
            case SHOW_FULL:
                shareIcon.setVisibility(VISIBLE);
                favoriteIcon.setVisibility(VISIBLE);
                break;
            case SHOW_NO_SHARE:
                shareIcon.setVisibility(INVISIBLE);
                favoriteIcon.setVisibility(VISIBLE);
                break;
            case SHOW_NO_COMMENT:
                shareIcon.setVisibility(INVISIBLE);
                favoriteIcon.setVisibility(VISIBLE);
                commentIcon.setVisibility(GONE);
                commentCount.setVisibility(GONE);
                break;
        }
    }

    public void setCommentHint(CharSequence text) {
        commentText.setHint(text);
    }

    public void setCommentText(CharSequence text) {
        commentText.setText(text);
    }

    /**
     * Size in pixels of the comment text view's text.
     */
    public float getTextSize() {
        return commentText.getTextSize();
    }

    /**
     * 播放星星动画
     */
    public void playFavoriteAnimation(final int collectStatus) {
        //星星变小时的属性值
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.2f);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.2f);
        //星星变大时的属性值，从小变大
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f);
        PropertyValuesHolder propertyValuesHolder4 = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f);
        //两个动画都作用在收藏图标上
        final ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(favoriteIcon, propertyValuesHolder, propertyValuesHolder2);
        final ObjectAnimator scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(favoriteIcon, propertyValuesHolder3, propertyValuesHolder4);
        // Each half lasts 200 ms, so the whole effect takes 400 ms.
        scaleDownAnimator.setDuration(200);
        scaleUpAnimator.setDuration(200);
        scaleDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The grow-back starts only when the shrink ends, which chains the two halves.
                scaleUpAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The image is swapped as the grow-back starts, while the star is at 20% size, so
                // the new image appears at its smallest; setCollcetIcon also updates the tag.
                setCollcetIcon(collectStatus);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleDownAnimator.start();
    }

    /**
     * Receives one of the CLICK_* codes.
     */
    public interface OnChildViewClickListener {
        void onChildViewClick(int pos);
    }

    public void setOnChildViewClick(OnChildViewClickListener childViewClickListener) {
        // Only one listener is kept; a new one replaces the old, and null stops click reporting.
        this.childViewClickListener = childViewClickListener;
    }
}
