/*
 * Tracks which rows of a RecyclerView have already been reported as exposed, and sends one
 * analytics event per row when the row comes into view, choosing the event by the channel's
 * onMdChannelType. The four-argument constructor stores the view and data and runs initExposure at
 * once; the two-argument one stores only the data and sets no RecyclerView. initExposure sizes
 * exposedFlags to the data, registers a scroll listener and reports the visible rows. The scroll
 * listener then reports each new visible range. A row is reported while its flag is false and set
 * true afterwards, and every row outside the visible range is reset to false so it is reported
 * again when it returns.
 */
package com.mivaro.infoa.info_utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemRecommendMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;

import java.util.List;

/**
 * RecyclerView列表的曝光埋点统计
 */
public class SubMatchExposureTracker {
    private Context context;
    private boolean firstExpose = true;          //第一次报曝光
    private int firstVisiblePosition;                 //第一个可见的Item
    private int lastVisiblePosition;                  //最后一个可见的Item
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * 用来标记和记录每个Item的曝光状态，true已经曝光了，false还没曝光
     */
    private Boolean[] exposedFlags;
    private List<InfoItemRecommendSubMatchModel> matchList;
    private InfoItemRecommendMatchModel matchModel;

    /**
     * Runs initExposure straight away, so the RecyclerView must already have its
     * LinearLayoutManager for the cast and position lookups.
     */
    public SubMatchExposureTracker(RecyclerView recyclerView, Context context, List<InfoItemRecommendSubMatchModel> objects, InfoItemRecommendMatchModel model) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.matchList = objects;
        this.matchModel = model;
        initExposure();
    }

    public SubMatchExposureTracker(List<InfoItemRecommendSubMatchModel> objects, InfoItemRecommendMatchModel model) {
        this.matchList = objects;
        this.matchModel = model;
    }

    /**
     * Replaces only the data; the flag array keeps its old size until initExposure runs again.
     */
    public void setData(List<InfoItemRecommendSubMatchModel> objects, InfoItemRecommendMatchModel model) {
        this.matchList = objects;
        this.matchModel = model;
    }

    /**
     * When true, the first initExposure marks the visible rows false so they are reported at once;
     * when false they keep a null flag and are skipped until they scroll out and back.
     */
    public void setFirstExposeEnabled(boolean enabled) {
        this.firstExpose = enabled;
    }

    public void initExposure() {
        if (InfoCommonUtil.isEmptyCollection(matchList)) {
            try {
                throw new Exception("objects can't be null");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            //记录所有Item曝光状态的标志
            exposedFlags = new Boolean[matchList.size()];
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

    /**
     * Everything before first and after last becomes false, so it counts as unreported; the
     * visible rows keep the values exposeRange just set.
     */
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
                int fp = layoutManager.findFirstVisibleItemPosition();
                int lp = layoutManager.findLastVisibleItemPosition();
                // firstVisiblePosition and lastVisiblePosition hold the last processed range, so
                // this compares against the previous range.
                if (fp != firstVisiblePosition || lp != lastVisiblePosition) {
                    // Storing the new range before reporting means that further onScrolled calls
                    // within the same range do nothing.
                    firstVisiblePosition = fp;
                    lastVisiblePosition = lp;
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
        // set true, then 0–1 and 5–9 are reset to false, so a row scrolled away and back is
        // reported again.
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
     * Nothing is sent without a channel model or with an empty onMdChannelType. 主题 and 首页列表频道 each
     * map to their own event id and page name, and any other type sends nothing. The position sent
     * is 1-based.
     */
    private void reportExposure(int i) {
        if (matchModel != null) {
            ChannelModel channelModel = matchModel.getChannelModel();
            if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
                return;
            }
            if ("主题".equals(channelModel.onMdChannelType)){
                Analytics.sendExposureWithElement("10000113", StatKeys.channelPagePrefix + channelModel.channel_id, matchList.get(i).getMatchitemShowName(), "", i + 1, context);
            }else if ("首页列表频道".equals(channelModel.onMdChannelType)){
                Analytics.sendExposureWithElement("10000005", "资讯模块-频道页-" + channelModel.channel_id, matchList.get(i).getMatchitemShowName(), "", i + 1, context);
            }
        }
    }
}
