/*
 * Supplies the load-more footer for a pull-to-refresh list. One lazily created holder inflates the
 * footer layout in init and then switches it between idle, loading, failed and all-loaded states.
 * The states differ in which of the message text and the spinner background is shown, and in
 * whether tapping the footer runs the listener passed to init. init must run before any show
 * method, because the views are looked up there.
 */
package com.mivaro.infoa.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;

public class LoadMoreFooterFactory implements com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory {

    private FooterViewHolder footerViewHolder;

    @Override
    public com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.ILoadMoreView madeLoadMoreView() {
        // The holder is created once and reused, so repeated calls return the same holder and
        // views.
        if (footerViewHolder == null) {
            footerViewHolder = new FooterViewHolder();
        }
        return footerViewHolder;
    }

    private class FooterViewHolder implements com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.ILoadMoreView {

        private View footerView;
        private ImageView loadingIcon;
        private TextView loadMoreTextView;
        private RelativeLayout loadingIconBg;
        protected View.OnClickListener clickListener;


        @Override
        public void init(com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.FootViewAdder creator, View.OnClickListener listener) {
            footerView = creator.addFootView(R.layout.layout_video_footer_view_column);
            loadMoreTextView = footerView.findViewById(R.id.list_refresh_load_more);
            loadingIconBg = footerView.findViewById(R.id.list_refresh_icon_bg);
            loadingIcon = footerView.findViewById(R.id.iv_refresh_circle);
            // The listener is kept so that showNormal and showFail can attach it again after
            // showLoading or showNomore has cleared it.
            clickListener = listener;
            showNormal();
        }

        @Override
        public void showNormal() {
            loadMoreTextView.setVisibility(View.GONE);
            loadingIconBg.setVisibility(View.GONE);
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void showLoading() {
            // The text is set but stays hidden, so only the rotating icon shows while loading.
            loadMoreTextView.setText("加载中");
            loadMoreTextView.setVisibility(View.GONE);
            loadingIconBg.setVisibility(View.VISIBLE);
            startLoadingAnimation();
            // Clicks are removed, so taps do nothing while a load runs.
            footerView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception e) {
            loadMoreTextView.setVisibility(View.VISIBLE);
            // This message asks the user to tap to reload, and the restored listener makes that
            // tap work.
            loadMoreTextView.setText("加载失败，点击重新加载");
            loadingIconBg.setVisibility(View.GONE);
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void showNomore() {
            loadMoreTextView.setVisibility(View.VISIBLE);
            // This message says everything has been loaded, and the footer stops reacting to taps.
            loadMoreTextView.setText("已经全部加载完毕");
            loadingIconBg.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void setFooterVisibility(boolean visible) {
            footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Spins the icon about its own centre at one full turn per second, with no repeat limit.
         */
        public void startLoadingAnimation() {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(1000);
            loadingIcon.startAnimation(rotateAnimation);
        }
    }
}
