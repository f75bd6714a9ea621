package com.mivaro.infoa.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoCommentBar;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

/**
 * The comment bar of the remark pages: InfoCommentBar with a listener for each part, the comment
 * count kept as a number, and the collect icon set by resource.
 */
public class HomeInfoGeneralCommentBar extends InfoCommentBar {
    /**
     * Kept here because setTvCommentCount reads it to decide whether the count is shown.
     */
    private int showType = SHOW_MINIMAL;
    private long commentTotal;

    public HomeInfoGeneralCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommentClickListener(OnClickListener listener) {
        findViewById(R.id.tv_comment_text).setOnClickListener(listener);
    }

    public void setCommentEmotionClickListener(OnClickListener listener) {
        findViewById(R.id.icon_emotion).setOnClickListener(listener);
    }

    public void setCollectClickListener(OnClickListener listener) {
        findViewById(R.id.iv_favorite).setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        findViewById(R.id.iv_share).setOnClickListener(listener);
    }

    /**
     * The comment icon and count jump to the comment list.
     */
    public void setLocationClickListener(OnClickListener listener) {
        findViewById(R.id.iv_comment).setOnClickListener(listener);
        findViewById(R.id.tv_comment_count).setOnClickListener(listener);
    }

    /**
     * Whether the comment box opens the comment dialog; while it does not, taps on it do nothing.
     */
    public void settCommentDetailClickable(boolean clickable) {
        // Both flags follow the one argument, so they never disagree.
        findViewById(R.id.tv_comment_text).setClickable(clickable);
        findViewById(R.id.tv_comment_text).setEnabled(clickable);
    }

    @Override
    public void setCollcetIcon(int iconRes) {
        ((ImageView) findViewById(R.id.iv_favorite)).setImageResource(iconRes);
    }

    /**
     * The collect star shrinks and grows back as the new state.
     */
    public void playCollectAnimation(final boolean collected) {
        ImageView favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        ObjectAnimator down = ObjectAnimator.ofPropertyValuesHolder(favoriteIcon,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.2f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0.2f));
        final ObjectAnimator up = ObjectAnimator.ofPropertyValuesHolder(favoriteIcon,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f));
        down.setDuration(200);
        up.setDuration(200);
        down.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is swapped at the smallest scale, so the change is not seen at full
                // size. The grow step starts only after the shrink ends, so the two never run
                // together.
                setCollcetIcon(collected ? R.mipmap.ic_collection_red : R.mipmap.ic_collect);
                up.start();
            }
        });
        down.start();
    }

    /**
     * The value from the last setTvCommentCount. It is 0 before any call. It is never null, since
     * it is boxed from a primitive.
     */
    public Long getCommentCount() {
        return commentTotal;
    }

    /**
     * The count is a number of comments as text; none or not a number counts as 0, which hides
     * the count.
     */
    public void setTvCommentCount(String count) {
        try {
            // A null or empty string, text such as "12k", or a number outside the long range
            // throws NumberFormatException and ends as 0.
            commentTotal = Long.parseLong(count);
        } catch (NumberFormatException e) {
            commentTotal = 0;
        }
        TextView commentCount = (TextView) findViewById(R.id.tv_comment_count);
        commentCount.setText(InfoCommonUtil.formatLikeCountDefault(commentTotal));
        // INVISIBLE rather than GONE keeps the space, so neighbours do not shift. A negative count
        // is hidden too.
        commentCount.setVisibility(commentTotal <= 0 || showType == SHOW_NO_COMMENT ? INVISIBLE : VISIBLE);
    }

    @Override
    public void setShowType(int type) {
        // Only stored; the count's visibility is worked out again on the next setTvCommentCount,
        // not here.
        showType = type;
        super.setShowType(type);
    }
}
