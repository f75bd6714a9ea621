package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.infoa.info_home.customview.InfoCommonContentView;

/**
 * The root view of a recommend channel page: the content view that shows its search bar again
 * on a quick downward swipe, reporting that swipe as a page exposure.
 */
public class InfoFragmentRecommendView extends InfoCommonContentView {

    public InfoFragmentRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both overloads install a QuickScrollListener through the same setter. A null listener fails
     * only when a quick scroll comes, not here.
     */
    public void setListener(final OnPageReportListener listener) {
        setOnQuickScrollListener(new QuickScrollListener() {
            @Override
            public void onQuickScroll() {
                listener.onPageReport();
            }
        });
    }

    public void setListener(final OnExposureListener listener) {
        setOnQuickScrollListener(new QuickScrollListener() {
            @Override
            public void onQuickScroll() {
                listener.onExposure();
            }
        });
    }

    public interface OnPageReportListener {
        void onPageReport();
    }

    public interface OnExposureListener {
        void onExposure();
    }
}
