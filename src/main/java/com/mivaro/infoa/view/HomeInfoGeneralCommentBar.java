package com.mivaro.infoa.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

/**
 * The comment bar at the bottom of the detail and remark pages: the comment box (text, pencil,
 * emoji), the comment count that jumps to the comments, collect and share. Each part reports its
 * taps to its own listener.
 */
public class HomeInfoGeneralCommentBar extends LinearLayout {
    public static final int STYLE_LIGHT = 0;
    public static final int STYLE_DARK = 1;
    public static final int STYLE_HIDDEN = 2;
    public static final int SHOW_MINIMAL = 10;
    public static final int SHOW_FULL = 11;
    public static final int SHOW_NO_SHARE = 12;
    public static final int SHOW_NO_COMMENT = 13;

    private int showType = SHOW_MINIMAL;
    private long commentTotal;
    private TextView commentCount;
    private TextView commentText;
    private ImageView favoriteIcon;
    private ImageView shareIcon;
    private ImageView commentIcon;
    private ImageView commentIconBg;
    private ImageView pencilIcon;
    private ImageView emotionIcon;
    private View commentBarLayout;

    public HomeInfoGeneralCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.info_comment_bar, this);
        commentCount = (TextView) findViewById(R.id.tv_comment_count);
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        commentBarLayout = findViewById(R.id.ll_comment_bar);
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        commentIconBg = (ImageView) findViewById(R.id.iv_comment_bg);
        commentText = (TextView) findViewById(R.id.tv_comment_text);
        pencilIcon = (ImageView) findViewById(R.id.icon_pencil);
        emotionIcon = (ImageView) findViewById(R.id.icon_emotion);
    }

    public void setCommentClickListener(OnClickListener listener) {
        commentText.setOnClickListener(listener);
        pencilIcon.setOnClickListener(listener);
    }

    public void setCommentEmotionClickListener(OnClickListener listener) {
        emotionIcon.setOnClickListener(listener);
    }

    public void setCollectClickListener(OnClickListener listener) {
        favoriteIcon.setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        shareIcon.setOnClickListener(listener);
    }

    /**
     * The comment icon and count jump to the comment list.
     */
    public void setLocationClickListener(OnClickListener listener) {
        commentIcon.setOnClickListener(listener);
        commentCount.setOnClickListener(listener);
    }

    /**
     * Whether the comment box opens the comment dialog; while it does not, taps on it do nothing.
     */
    public void settCommentDetailClickable(boolean clickable) {
        commentText.setClickable(clickable);
        commentText.setEnabled(clickable);
    }

    public void setCollcetIcon(int iconRes) {
        favoriteIcon.setImageResource(iconRes);
    }

    /**
     * The collect star shrinks and grows back as the new state.
     */
    public void playCollectAnimation(final boolean collected) {
        ObjectAnimator down = ObjectAnimator.ofPropertyValuesHolder(favoriteIcon,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.2f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0.2f));
        final ObjectAnimator up = ObjectAnimator.ofPropertyValuesHolder(favoriteIcon,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f));
        down.setDuration(200);
        up.setDuration(200);
        down.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setCollcetIcon(collected ? R.mipmap.ic_collection_red : R.mipmap.ic_collect);
                up.start();
            }
        });
        down.start();
    }

    public Long getCommentCount() {
        return commentTotal;
    }

    /**
     * The count is a number of comments as text; none or not a number counts as 0, which hides
     * the count.
     */
    public void setTvCommentCount(String count) {
        try {
            commentTotal = Long.parseLong(count);
        } catch (NumberFormatException e) {
            commentTotal = 0;
        }
        commentCount.setText(InfoCommonUtil.formatLikeCountDefault(commentTotal));
        commentCount.setVisibility(commentTotal <= 0 || showType == SHOW_NO_COMMENT ? INVISIBLE : VISIBLE);
    }

    public void setCommentHint(CharSequence text) {
        commentText.setHint(text);
    }

    public void setCommentText(CharSequence text) {
        commentText.setText(text);
    }

    public void setStyleType(int type) {
        switch (type) {
            case STYLE_LIGHT:
                commentBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                commentIcon.setImageResource(R.drawable.info_comment_icon);
                commentCount.setBackgroundResource(R.drawable.home_info_comment_bg_red_white);
                break;
            case STYLE_DARK:
                commentBarLayout.setBackgroundColor(Color.BLACK);
                commentIconBg.setBackgroundResource(R.drawable.home_info_comment_bg_black);
                commentCount.setBackgroundResource(R.drawable.home_info_comment_bg_red_black);
                commentIcon.setImageResource(R.drawable.info_pic_comment_icon);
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

    public void setShowType(int type) {
        showType = type;
        switch (type) {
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
}
