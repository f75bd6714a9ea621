/*
 * A FooterView whose madeLoadMoreView gives the load-more library a footer holder that switches
 * between normal, loading and no-more states. The outer class keeps the settings (background
 * color, no-more text callback and hideNoMore), and the inner holder reads them. The color is read
 * only in init, so it must be set before the library calls init, while the callback and hideNoMore
 * are read on each showNomore. init adds the footer layout, applies the color and enters the
 * normal state. The normal state makes the footer clickable with the library's listener, and the
 * loading and no-more states remove that listener.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.widget.FooterView;

public class LoadMoreFooter extends FooterView {

    /**
     * 0 means no override, so a color value of exactly 0 cannot be applied as a background.
     */
    @ColorInt
    private int footerBackgroundColor;
    /**
     * This is read only when a callback is set, and it then decides whether the no-more background
     * is shown.
     */
    private boolean hideNoMore;
    private NoMoreTextProvider callback;

    @Override
    public void setFooterBackgroundColor(@ColorInt int color) {
        footerBackgroundColor = color;
    }

    public com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.ILoadMoreView madeLoadMoreView() {
        // A new holder is created on each call, and as an inner class it reads the outer
        // instance's current settings.
        return new FooterViewHolder();
    }

    @Override
    public void setCallback(NoMoreTextProvider callback) {
        this.callback = callback;
    }

    public void setHideNoMore(boolean hideNoMore) {
        this.hideNoMore = hideNoMore;
    }

    private class FooterViewHolder implements com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.ILoadMoreView {

        protected View.OnClickListener clickListener;
        private View footerView;
        private TextView hintText;
        private View bottomView;
        private RelativeLayout iconBg;
        private ImageView circleView;
        private RotateAnimation rotateAnimation;

        @Override
        public void init(com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.FootViewAdder footer, View.OnClickListener listener) {
            footerView = footer.addFootView(R.layout.info_listview_refresh_footer_view);
            hintText = (TextView) footerView.findViewById(R.id.list_refresh_load_more);
            iconBg = (RelativeLayout) footerView.findViewById(R.id.list_refresh_icon_bg);
            circleView = (ImageView) footerView.findViewById(R.id.iv_refresh_circle);
            bottomView = footerView.findViewById(R.id.view_bottom);
            clickListener = listener;
            // The color is applied once, here, so a later setFooterBackgroundColor call does not
            // affect a footer that has already been initialized.
            if (footerBackgroundColor != 0) {
                footerView.findViewById(R.id.list_refresh_bg).setBackgroundColor(footerBackgroundColor);
            }
            // A freshly added footer always starts in the normal, clickable state.
            showNormal();

        }

        @Override
        public void showLoading() {
            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(R.string.circle_list_refresh_loading_new);
                bottomView.setVisibility(View.GONE);
                // The loading state hides the bottom view and the no-more background, which the
                // no-more state may have shown.
                footerView.findViewById(R.id.no_more_bg).setVisibility(View.GONE);
            }
            if (iconBg != null) {
                iconBg.setVisibility(View.VISIBLE);
            }
            startRotation();
            if (footerView != null) {
                // The footer is not clickable while loading, and showNormal restores the listener.
                footerView.setOnClickListener(null);
            }
        }

        @Override
        public void showNomore() {
            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                // Without a callback, the default no-more string is shown. With a callback, its
                // text is set but the text view is then hidden, and the no-more background shows
                // unless hideNoMore is true.
                if (callback == null) {
                    hintText.setText(footerView.getResources().getString(R.string.info_comment_no_more));
                } else {
                    hintText.setText(callback.getNoMoreText());
                    hintText.setVisibility(View.GONE);
                    footerView.findViewById(R.id.no_more_bg).setVisibility(hideNoMore ? View.GONE : View.VISIBLE);
                }

            }
            if (iconBg != null) {
            }
            if (circleView != null) {
                // The repeating animation is cancelled before the spinner is hidden, so it stops
                // running.
                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }
                circleView.setVisibility(View.GONE);
            }
            if (footerView != null) {
                footerView.setOnClickListener(null);
            }
        }

        @Override
        public void showFail(Exception e) {

        }

        @Override
        public void showNormal() {
            if (hintText != null) {
                hintText.setText(footerView.getResources().getString(com.mivaro.sports.modulepublic.R.string.ptr_footer_hint_click));
                hintText.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
            }
            if (circleView != null) {
                circleView.setVisibility(View.GONE);
            }
            footerView.findViewById(R.id.no_more_bg).setVisibility(View.GONE);
            if (footerView != null) {
                // This re-attaches the listener passed to init, which the loading and no-more
                // states removed.
                footerView.setOnClickListener(clickListener);
            }
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            if (footerView != null) {
                footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }

        public void startRotation() {
            if (circleView != null) {
                circleView.setVisibility(View.VISIBLE);
                // The animation is created once and reused, and it turns a full 360 degrees about
                // the view's centre.
                if (rotateAnimation == null) {
                    rotateAnimation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                }
                // A repeat count of -1 (Animation.INFINITE) keeps it spinning at one turn per
                // second until showNomore cancels it.
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setDuration(1000L);
                circleView.startAnimation(rotateAnimation);
            }
        }
    }

    public interface FooterTextProvider {
        String getText();

    }
}
