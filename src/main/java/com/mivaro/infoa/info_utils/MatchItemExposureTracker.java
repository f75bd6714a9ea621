/*
 * Tracks which rows of a RecyclerView have already been reported as exposed, and sends one
 * analytics event per row when the row comes into view. The caller constructs it, calls setData,
 * optionally setFirstExposeEnabled, then initExposure. initExposure sizes the flag array to the
 * data, registers a scroll listener and reports the rows visible now. exposedFlags is shared by
 * initExposure and the scroll listener: a row is reported only while its flag is false and is set
 * true afterwards. Rows outside the visible range are reset to false so they are reported again
 * when they return, and rows whose flag is still null are skipped.
 */
package com.mivaro.infoa.info_utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatchItem;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.List;

/**
 * RecyclerView列表的曝光埋点统计
 */
public class MatchItemExposureTracker {
    private Context context;
    /**
     * When true, the first initExposure marks the visible rows false so they are reported at once,
     * then clears this flag. When false, those rows keep a null flag and are reported only after
     * leaving view and coming back.
     */
    private boolean firstExpose = true;          //第一次报曝光
    private int firstVisiblePosition;                 //第一个可见的Item
    private int lastVisiblePosition;                  //最后一个可见的Item
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * 用来标记和记录每个Item的曝光状态，true已经曝光了，false还没曝光
     */
    private Boolean[] exposedFlags;
    /**
     * Indexed in step with exposedFlags and adapter positions; reportExposure reads the show name
     * at the same index.
     */
    private List<InfoItemModelRecommendMatchItem> matchItems;
    private InfoItemModelRecommendMatch matchModel;

    public MatchItemExposureTracker(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    public void setData(List<InfoItemModelRecommendMatchItem> objects, InfoItemModelRecommendMatch model) {
        this.matchItems = objects;
        this.matchModel = model;
    }

    public void setFirstExposeEnabled(boolean enabled) {
        this.firstExpose = enabled;
    }

    /**
     * Null or empty data only prints a stack trace. Each call allocates a fresh flag array and
     * adds another scroll listener.
     */
    public void initExposure() {
        if (InfoCommonUtil.isEmptyCollection(matchItems)) {
            try {
                throw new Exception("objects can't be null");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            //记录所有Item曝光状态的标志
            exposedFlags = new Boolean[matchItems.size()];
            //为RecyclerView设置滚动监听事件
            addScrollListener();
            //首次加载时算出可见范围
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //获取可见Item的开始位置
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见Item的结束位置
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition >= 0 && firstVisiblePosition <= lastVisiblePosition) {//说明找到可见的Item
                //首次把可见范围内的Item标记为未曝光
                if (firstExpose) {
                    this.firstExpose = false;
                    int i = -1 < firstVisiblePosition ? firstVisiblePosition : 0;
                    while (i <= lastVisiblePosition && i < exposedFlags.length) {
                        exposedFlags[i++] = false;
                    }
                }
                exposeRange(firstVisiblePosition, lastVisiblePosition);
            }
        }
    }

    private void resetExposedRange(int first, int last) {
        if (first >= 0) {
            int i = 0;
            //重置可见item之前的曝光状态
            while (i < first && i < exposedFlags.length) {
                exposedFlags[i++] = false;
            }
            i = last + 1;
            //告诉当前页面之后的Item没有曝光过
            while (i < exposedFlags.length) {
                exposedFlags[i++] = false;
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
                // exposeRange runs only when the visible range differs from the one recorded in
                // initExposure; rows already reported are filtered by their flags inside
                // exposeRange.
                int fp = layoutManager.findFirstVisibleItemPosition();
                int lp = layoutManager.findLastVisibleItemPosition();
                if (fp != firstVisiblePosition || lp != lastVisiblePosition) {
                    exposeRange(fp, lp);
                }
            }
        });
    }

    /**
     * 上报区域曝光
     */
    private void exposeRange(int first, int last) {
        // Example with 10 rows and rows 2–4 visible: the false flags among 2–4 are reported and
        // set true, then 0–1 and 5–9 are reset to false.
        if (first >= 0 && first <= last) {
            for (int i = first; i <= last; i++) {
                //仍未曝光的Item才上报
                if (exposedFlags != null && i < exposedFlags.length && exposedFlags[i] != null &&
                        !exposedFlags[i]) {
                    //上报统计曝光
                    reportExposure(i);
                    exposedFlags[i] = true;
                }
            }
            resetExposedRange(first, last);
        }
    }

    /**
     * Channel types 99 and 11 use one event id and page prefix, and every other type uses the
     * channel-page ones. The position sent is 1-based, and getChannelModel() must be non-null.
     */
    private void reportExposure(int i) {
        if (matchModel != null) {
            if ("99".equals(matchModel.getChannelModel().channel_type)
            || "11".equals(matchModel.getChannelModel().channel_type)) {
                Analytics.sendExposureWithElement("10000113", CommonConstants.STAT_PAGE_PREFIX + matchModel.getChannelModel().channel_id, matchItems.get(i).getMatchitemShowName(), "", i + 1, context);
            }else {
                Analytics.sendExposureWithElement("10000005", "资讯模块-频道页-" + matchModel.getChannelModel().channel_id, matchItems.get(i).getMatchitemShowName(), "", i + 1, context);
            }
        }
    }
}
