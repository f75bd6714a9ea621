/*
 * Sends an exposure event for recommended-match items as they come into view, at most once per
 * stay in the visible range. updateExposure sizes a per-item flag array from the list given to
 * setData, registers a scroll listener and reports the current range; later scrolls that change
 * the visible range report again through reportVisibleItems. RecyclerView positions are used
 * directly as indices into the match item list.
 */
package com.mivaro.infoa.info_detail.support;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatchItem;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.List;

/**
 * 列表内推荐比赛item的曝光跟踪类
 */

public class RecommendExposureTracker {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Context context;
    private int firstVisible;
    private int lastVisible;
    /**
     * Per position: null means not yet eligible, false means eligible to report, true means
     * already reported during the current stay in view.
     */
    private Boolean[] exposedFlags;
    private boolean needInit = true;//初始化
    private InfoItemModelRecommendMatch recommendMatch;
    private List<InfoItemModelRecommendMatchItem> matchItems;

    public RecommendExposureTracker(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    public void setData(List<InfoItemModelRecommendMatchItem> matchItems, InfoItemModelRecommendMatch recommendMatch) {
        this.matchItems = matchItems;
        this.recommendMatch = recommendMatch;
    }

    public void setNeedInit(boolean needInit) {
        this.needInit = needInit;
    }

    public void updateExposure() {
        // setData must supply a non-empty list first; otherwise a stack trace is printed and
        // nothing is tracked.
        if (InfoCommonUtil.isCollectionEmpty(matchItems)) {
            try {
                throw new Exception("objects can't be null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Each call starts from a fresh all-null array, so earlier report state is discarded.
        exposedFlags = new Boolean[matchItems.size()];
        addScrollListener();
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        firstVisible = layoutManager.findFirstVisibleItemPosition();
        lastVisible = layoutManager.findLastVisibleItemPosition();
        if (firstVisible < 0 || firstVisible > lastVisible) {
            return;
        }
        // Without this step the visible items stay null and are skipped until they leave the range
        // and return. With 10 items and 0 to 3 visible, 0 to 3 become false and are reported, then
        // 4 to 9 are set false.
        if (needInit) {
            needInit = false;
            //重置可见item的展示flag
            for (int i = (firstVisible > -1) ? firstVisible : 0; i <= lastVisible && i < exposedFlags.length; i++) {
                exposedFlags[i] = false;
            }
        }
        reportVisibleItems(firstVisible, lastVisible);
    }

    private void markOutOfRangeUnexposed(int start, int end) {
        if (start >= 0) {
            for (int i = 0; i < start && i < exposedFlags.length; i++) {
                exposedFlags[i] = false;
            }
            for (int i = end + 1; i < exposedFlags.length; i++) {
                exposedFlags[i] = false;
            }
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares against the range stored by the last updateExposure call, not the
                // previous scroll, so a changed range is reported on each later scroll event; true
                // flags stop duplicates.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                if (first == firstVisible && last == lastVisible) {
                } else {
                    reportVisibleItems(first, last);
                }
            }
        });
    }

    private void reportVisibleItems(int start, int end) {
        if (start < 0 || start > end) {
            return;
        }
        for (int i = start; i <= end; i++) {
            if (exposedFlags != null && i < exposedFlags.length
                    && exposedFlags[i] != null
                    && !exposedFlags[i]) {//这里的!exposedFlags[i]不是我的笔误 是Boolean类型的拆箱
                reportItem(i);
                exposedFlags[i] = true;
            }
        }
        // Resetting positions outside the range to false lets an item be reported again when it
        // returns: after 0 to 3, scrolling to 2 to 5 reports 4 and 5 and resets 0, 1 and 6 to 9.
        markOutOfRangeUnexposed(start, end);
    }

    private void reportItem(int position) {
        // Channel types 99 and 11 use the shared page-name prefix, others a fixed module prefix,
        // each followed by the channel id; the position is sent 1-based. With no recommendMatch
        // nothing is sent, yet the caller still marks the slot true.
        if (recommendMatch != null){
            if ("99".equals(recommendMatch.getChannelModel().channel_type) || "11".equals(recommendMatch.getChannelModel().channel_type)) {
                Analytics.sendExposureWithElement("", CommonConstants.PAGE_NAME_PREFIX + recommendMatch.getChannelModel().channel_id, matchItems.get(position).getMatchitemShowName(), "", position + 1, context);
            } else {
                Analytics.sendExposureWithElement("", "资讯模块-频道页-" + recommendMatch.getChannelModel().channel_id, matchItems.get(position).getMatchitemShowName(), "", position + 1, context);
            }
        }
    }
}
