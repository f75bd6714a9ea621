/*
 * Shows a theme feed that continues a subject, built on InfoExtraFlowFragment with caching turned
 * off. The fragment reads its category id, subject id and page type from its arguments and builds
 * theme refresh and load-more params from them. Four RxBus subscriber methods hand refresh,
 * A/B-switch and hidden-report events to the inherited handlers, without the analytics the hot
 * fragment adds.
 */
package com.mivaro.infoa.info_home.fragment;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.info_home.fragment.base.InfoExtraFlowFragment;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoThemeLoadMoreParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoThemeRefreshParam;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;

/**
 * Theme feed: refresh uses the subject id, while load-more pages by category id and pageIndex
 * only.
 */
public class InfoNewThemeFragment extends InfoExtraFlowFragment {

    /**
     * themeContinueId is stored under the subject_id key, and parseArguments reads it back into
     * subjectId.
     */
    public static InfoNewThemeFragment newInstance(String categoryId, String themeContinueId, int pageType) {
        InfoNewThemeFragment fragment = new InfoNewThemeFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putString("subject_id", themeContinueId);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        // Read after super.parseArguments so these values win over the base ones; missing ids
        // become null and a missing page type becomes -1.
        categoryId = getArguments().getString("category_id", null);
        subjectId = getArguments().getString("subject_id", null);
        pageType = getArguments().getInt("page_type", -1);
    }

    @Override
    protected void initData2() {
        super.initData2();

        // Set after the base setup so this feed never uses cached data.
        useCache = false;
    }

    @Override
    protected void buildRefreshParam() {
        super.buildRefreshParam();
        // The refresh param replaces the one built by the base method and carries categoryId,
        // subjectId and versionTimestamp.
        refreshParam = new InfoThemeRefreshParam(categoryId, subjectId, versionTimestamp);
    }

    @Override
    protected void buildLoadMoreParam() {
        super.buildLoadMoreParam();
        // Load-more does not pass subjectId; paging relies on pageIndex.
        loadMoreParam = new InfoThemeLoadMoreParam(categoryId, pageIndex, versionTimestamp);
    }

    @Subscribe
    public void tabClickRefersh(AppRefereshBean bean) {
        // Unlike the hot fragment, this forwards the refresh bean without sending an analytics
        // event.
        onAppRefresh(bean);
    }

    @Subscribe(tags = {
            @Tag("tag_mart_refresh_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String type) {
        // String payloads under this tag are delivered on the main thread and passed on to
        // onTabClickRefresh.
        onTabClickRefresh(type);
    }

    @Subscribe
    public void fetchDataListener(SwitchABBean bean) {
        onSwitchAb(bean);
    }

    @Subscribe(tags = {
            @Tag("event_report_ui_hidden_for_itemview")
    }, thread = EventThread.MAIN_THREAD)
    public void adjustADsWhenHideMatchReport(InfoItemEvent infoItemEvent) {

        // Ad handling for hidden match reports is left to the shared base method.
        handleAdsWhenHideMatchReport(infoItemEvent);

    }
}
