/*
 * Extra-flow feed fragment that inflates info_fragment_base_home and is created through
 * newInstance with channel arguments in a Bundle. It disables the cache during data setup and
 * builds its refresh request from the category, subject and version timestamp. Its event-bus
 * subscribers forward app refresh, tagged smart refresh, A/B switch and report-hidden events to
 * inherited handlers.
 */
package com.mivaro.infoa.info_home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.info_home.fragment.base.InfoExtraFlowFragment;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoCommonRefreshParam;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;

public class InfoNewCommonFragment extends InfoExtraFlowFragment {

    /**
     * getClass returns the runtime class, so a subclass would log under its own name.
     */
    private final String logTag=  "ppppp -- " + InfoNewCommonFragment.this.getClass().getSimpleName();

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_base_home;
    }

    /**
     * Uses the same argument keys as InfoNewColdFragment but stores no show_search_view or
     * match_id value.
     */
    public static InfoNewCommonFragment newInstance(String channelId, String type, String channelName, String subjectId, int pageType) {
        InfoNewCommonFragment fragment = new InfoNewCommonFragment();
        Bundle args = new Bundle();
        args.putString("category_id", channelId);
        args.putString("category_type", type);
        args.putString("channel_name", channelName);
        args.putString("subject_id", subjectId);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initData2() {
        super.initData2();
        // This runs after the parent setup, so it overrides whatever value the parent gave
        // useCache.
        useCache = false;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }



    @Override
    protected void buildRefreshParam() {
        // The refresh parameters are built here rather than in buildLoadMoreParam, which keeps the
        // parent's flow setup. This relies on categoryId and subjectId having been parsed already.
        refreshParam = new InfoCommonRefreshParam(categoryId, subjectId,versionTimestamp);
    }

    @Override
    protected void buildLoadMoreParam() {
        super.buildLoadMoreParam();
    }

    @Subscribe
    public void tabClickRefersh( AppRefereshBean channelid) {
        onAppRefresh(channelid);
    }

    /**
     * Runs on the main thread for posts tagged tag_mart_refresh_bean and passes the channel string
     * to onTabClickRefresh.
     */
    @Subscribe(tags = {@Tag("tag_mart_refresh_bean")}, thread = EventThread.MAIN_THREAD)
    public void smartRefersh( String channelid) {
        onTabClickRefresh(channelid);
    }

    @Subscribe
    public void fetchDataListener( SwitchABBean ab) {
        onSwitchAb(ab);
    }

    /**
     * Main-thread subscriber for event_report_ui_hidden_for_itemview that forwards the event to
     * handleAdsWhenHideMatchReport.
     */
    @Subscribe(tags = {@Tag("event_report_ui_hidden_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void adjustADsWhenHideMatchReport( InfoItemEvent infoItemEvent) {
        handleAdsWhenHideMatchReport(infoItemEvent);
    }
}
