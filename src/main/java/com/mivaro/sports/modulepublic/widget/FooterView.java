/*
 * Load-more footer factory for the pull-to-refresh lists. The list asks madeLoadMoreView for a
 * view, then calls its init once with a footer adder and its reload click listener, and afterwards
 * switches among the states. Each state goes through one helper that sets the spinner, the text
 * and whether a tap reloads. The colours and the no-more text provider are read from the factory.
 */
package com.mivaro.sports.modulepublic.widget;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory;
import com.mivaro.sports.modulepublic.R;

/**
 * Load-more footer of the pull-to-refresh lists: "click to load", loading with a spinner,
 * "no more" (text from the provider when set) and a failed state that loads again on a tap.
 */
public class FooterView implements ILoadViewMoreFactory {

    public interface NoMoreTextProvider {
        String getNoMoreText();
    }

    @ColorInt
    private int bgColor;
    @ColorInt
    private int textColor;
    private NoMoreTextProvider noMoreTextProvider;

    public void setFooterBackgroundColor(@ColorInt int color) {
        this.bgColor = color;
    }

    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
    }

    public void setCallback(NoMoreTextProvider provider) {
        this.noMoreTextProvider = provider;
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        // A new view object on each call; the colours are read later, in its init.
        return new FooterLoadMoreView();
    }

    private class FooterLoadMoreView implements ILoadMoreView {
        private View footer;
        private ProgressBar progressBar;
        private TextView textView;
        private View.OnClickListener clickListener;

        @Override
        public void init(FootViewAdder adder, View.OnClickListener listener) {
            clickListener = listener;
            // The other show methods use footer, progressBar and textView, so init must run before
            // any of them.
            footer = adder.addFootView(R.layout.widgets_footer_view);
            if (bgColor != 0) {
                footer.setBackgroundColor(bgColor);
            }
            progressBar = (ProgressBar) footer.findViewById(R.id.widgets_footer_progress);
            textView = (TextView) footer.findViewById(R.id.widgets_footer_text);
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
            showNormal();
        }

        @Override
        public void showNormal() {
            // Normal and failed states keep the list's listener, so a tap on the footer loads
            // again.
            show(false, footer.getResources().getString(R.string.widgets_footer_click), clickListener);
        }

        @Override
        public void showLoading() {
            // No listener while loading, so taps do nothing until the load ends.
            show(true, footer.getResources().getString(R.string.widgets_footer_loading), null);
        }

        @Override
        public void showFail(Exception e) {
            show(false, footer.getResources().getString(R.string.widgets_footer_fail), clickListener);
        }

        @Override
        public void showNomore() {
            // The provider is consulted at each call, so the text can change between lists or
            // loads.
            show(false, noMoreTextProvider != null ? noMoreTextProvider.getNoMoreText()
                    : footer.getResources().getString(R.string.widgets_footer_no_more), null);
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            footer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        private void show(boolean loading, String text, View.OnClickListener listener) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            textView.setText(text);
            // Passing null clears a listener set by an earlier state.
            footer.setOnClickListener(listener);
        }
    }
}
