/*
 * Loads and refreshes the item list of one content channel and hands it to a ChannelEditView,
 * mostly through AsyncTask subclasses that run on a private thread pool. A saved JSON copy of the
 * channel page is shown first by loadFromCache. refreshFromNetwork then either reloads the whole
 * page or prepends new items, depending on AppConfig.needChannelRefresh, and onDataLoaded fetches
 * the next page. The background tasks read and write shared state: the items list, the position
 * counters and base-class fields such as mPageNo and mPosition. Results reach the view in
 * onPostExecute on the main thread, through a weak reference. Helpers for placing ads into the
 * list or into its leading banner, and cancelTasks for stopping the tracked tasks, complete the
 * presenter.
 */
package com.mivaro.infoa.channel.presenter;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditView;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoStrategyPageJson;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.infoa.entity.modebase.InfoItemLast;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchDataQuickEntry;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.modebase.InfoItemReferesh;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Inherits mView, mSortOrder, mChannelId, mPageNo, mLastId, mPosition and mTitle from
 * InfoListBasePresenter, and overrides its hooks for cache loading, network refresh, paging,
 * saveOrder and cancelEdit.
 */
public class CategoryPagePresenter3 extends InfoListBasePresenter {

    /**
     * Only used by the constructor, to build mChannelId.
     */
    private static final String PREFIX = "info_";
    private static final String TAG = CategoryPagePresenter3.class.getSimpleName();
    /**
     * The list that refresh and continuous refresh build on worker threads. The same list object
     * is returned to the view, so a full refresh replaces its contents and a continuous refresh
     * prepends to it.
     */
    private List<InfoItemModelBase> items = new ArrayList<>();
    /**
     * Core size 10 with no upper bound and a SynchronousQueue means a submitted task never waits
     * in a queue. It either reuses an idle thread or gets a new one, so refresh,
     * continuous-refresh and recommend tasks can run at the same time. Idle threads, the core ten
     * included, are dropped after 60 seconds.
     */
    private ExecutorService executor = new ThreadPoolExecutor(10, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }
    /**
     * Each new task overwrites these fields, so cancelTasks only reaches the latest page task and
     * the latest continuous task. Recommend tasks are never stored.
     */
    private ContinuCategoryPageTask continueTask;
    private GetCategoryPageTask pageTask;
    private String channelType;
    private String channelName;
    /**
     * Running 1-based position of news items (those with isUnNews false). A refresh resets it and
     * a later page continues from it: ten news items get positions 1 to 10, and the next page
     * starts at 11.
     */
    private int validItemCount;
    /**
     * Reset by a full refresh and increased by each continuous refresh by the number of parsed
     * items. The renumbering loop there uses it as its bound.
     */
    private int totalItemCount;

    /**
     * mSortOrder holds the channel id. mChannelId joins prefix, type and id, so type "x" and id
     * "12" give "info_x:12".
     */
    public CategoryPagePresenter3(String channelId, String channelType, String channelName) {
        this.mSortOrder = channelId;
        this.channelType = channelType;
        this.channelName = channelName;
        mChannelId = PREFIX + this.channelType + ":" + this.mSortOrder;
    }

    @Override
    protected void refreshFromNetwork() {
        // The preference flag is set after the first click event, so the event is sent only while
        // that flag is unset.
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        if (!SpUtils.getBoolean("tab_is_auto_referesh")) {
            Analytics.sendClickByVdid("10000059", "资讯模块-频道页-" + mSortOrder, mSortOrder, InfoaApplication.getAppContext());
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }
        // A full refresh clears needChannelRefresh when it succeeds (see
        // GetCategoryPageTask.onPostExecute). Later calls then take the continuous path until
        // something sets the flag again.
        if (AppConfig.needChannelRefresh) {
            LogUtils.log("InfoStrategyPresenter", channelName + "频道刷新");
            pageTask = new GetCategoryPageTask(mView, true);
            pageTask.executeOnExecutor(executor);
        } else {
            LogUtils.log("InfoStrategyPresenter", channelName + "持续刷新");
            continueTask = new ContinuCategoryPageTask(mView);
            continueTask.executeOnExecutor(executor);
        }
    }

    @Override
    protected void loadFromCache() {

        List<InfoItemModelBase> models = new ArrayList<>();
        // The key is the bare channel id, the same key cacheResponse writes, so only the page from
        // the last uncancelled full refresh is shown.
        String json = SpUtils.getString(mSortOrder, null);
        // With nothing cached the view only gets progress state 1. A cached page that fails to
        // parse is printed and skipped, so the view is left unchanged.
        if (json == null) {
            if (mView != null) {
                mView.showProgress(1);
            }
        } else {
            Gson gson = new Gson();
            try {
                InfoStrategyPageJson strategyPageJson = gson.fromJson(json, InfoStrategyPageJson.class);
                models = InfoItemFactory.parseResponse(strategyPageJson);
                setChannelInfo(models, "all");
                if (mView != null) {
                    mView.showChannels(models);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDataLoaded() {
        // isRefresh false sends the task through loadCachedOrNetwork, which asks for page mPageNo
        // + 1.
        pageTask = new GetCategoryPageTask(mView, false);
        pageTask.executeOnExecutor(executor);
    }

    /**
     * Null responses, unsuccessful responses and responses with no new data all count as failed.
     * In a full refresh, "no new data" therefore ends with null and progress state 2.
     */
    private boolean isResponseFailed(InfoResponseJson response) {
        return (response == null || response.hasNoNewData() || !response.isSuccess());
    }

    /**
     * Null-safe: a null response yields false instead of throwing.
     */
    private boolean hasNoNewData(InfoResponseJson response) {
        return (response != null && response.hasNoNewData());
    }

    /**
     * 刷新，加载更多的数据接口
     */
    private class GetCategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        /**
         * Held weakly so a pending request does not keep the view alive. onPostExecute stops when
         * the view has been collected.
         */
        private WeakReference<ChannelEditView> viewRef;
        private boolean isRefresh;

        public GetCategoryPageTask(ChannelEditView view, boolean isRefresh) {
            viewRef = new WeakReference<>(view);
            this.isRefresh = isRefresh;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... params) {
            // Skips the network call when cancelTasks already ran before the worker started.
            if (isCancelled()) {
                return null;
            }
            List<InfoItemModelBase> models = null;
            if (isRefresh) {
                // Resets paging so the next onDataLoaded asks for page 2.
                mPageNo = 1;
                InfoResponseJson response = requestResponse();
                if (response != null) {
                    LogUtils.info("doInBackground", "getInfoResponseJson===end:json==" + response.toString());
                }
                // On failure the items stay as they are and null is returned. The server's current
                // timestamp is still copied into InfoItemFactory when the response carries data,
                // and forbidAsycData is cleared on every held item.
                if (isResponseFailed(response)) {
                    if (response != null && response instanceof InfoStrategyPageJson) {
                        if (((InfoStrategyPageJson) response).getData() != null) {
                            InfoItemFactory.nowTimestamp = ((InfoStrategyPageJson) response).getData().getNowTimestamp();
                        }
                    }
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setForbidAsycData(false);
                    }
                    LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                } else {
                    // On success the held items, counters and position numbering are rebuilt from
                    // the new page.
                    models = InfoItemFactory.parseResponse(response);
                    validItemCount = 0;
                    totalItemCount = 0;
                    items.clear();
                    // 给ItemModel设置channel信息
                    setChannelInfo(models, "all");
                    // Only non-null news items are numbered: for [banner marked isUnNews, news,
                    // news] the two news items get 1 and 2, and the banner keeps its old position.
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i) != null && !models.get(i).isUnNews) {
                            validItemCount++;
                            models.get(i).setPosition(validItemCount);
                        }
                    }
                    items.addAll(models);
                    // Both branches return the shared items list. A cancelled refresh only skips
                    // writing the cache, so the saved copy is not replaced by a page that will not
                    // be shown.
                    if (isCancelled()) {
                        com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                        models = items;
                    } else {
                        cacheResponse(response);
                        models = items;
                    }
                }
            } else {
                models = loadCachedOrNetwork();
            }

            return models;
        }

        @Nullable
        private List<InfoItemModelBase> loadCachedOrNetwork() {
            List<InfoItemModelBase> models;
            showLoadingAnim();
            InfoResponseJson response;
            if (!TextUtils.isEmpty(mLastId)) {
                response = InfoDataRequester.fetchMorePage(mLastId, mSortOrder, String.valueOf(mPageNo + 1));
            } else {
                response = InfoDataRequester.fetchMorePage(SpUtils.getString("version_timestamp" + mSortOrder)
                        , mSortOrder, String.valueOf(mPageNo + 1));
            }
            if (response != null && response.hasNoNewData()) {
                models = new ArrayList<>();
            } else if (isResponseFailed(response)) {
                if (response != null && response instanceof InfoStrategyPageJson) {
                    if (((InfoStrategyPageJson) response).getData() != null) {
                        InfoItemFactory.nowTimestamp = ((InfoStrategyPageJson) response).getData().getNowTimestamp();
                    }
                }
                LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                models = null;
            } else {
                models = InfoItemFactory.parseResponse(response);
                // mPageNo only advances for a non-empty page, so an empty page is asked for again
                // next time.
                if (models.size() > 0) {
                    mPageNo++;
                    setChannelInfo(models, "all");
                }
                // Positions continue from the last refresh or page. Unlike the refresh path there
                // is no null check here, so every parsed entry must be non-null.
                for (int i = 0; i < models.size(); i++) {
                    if (!models.get(i).isUnNews) {
                        validItemCount++;
                        models.get(i).setPosition(validItemCount);
                    }
                }
            }
            return models;
        }

        /**
         * Only sends an analytics click event with the view's context. Nothing here starts an
         * animation.
         */
        private void showLoadingAnim() {
            if (mView != null) {
                Analytics.sendClickByUpi("10000347", "资讯模块-频道页-" + mSortOrder, mView.getContext());
            }
        }

        @Nullable
        private InfoResponseJson requestResponse() {
            LogUtils.debug(TAG, "GetCategoryPageTask" + isRefresh + "mChannelId:" + mSortOrder + " mVersionTimestamp:" + mLastId);
            return InfoDataRequester.fetchStrategyPageAlt(mSortOrder);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<InfoItemModelBase> models) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");
            if (isCancelled()) {
                return;
            }
            if (isRefresh) {
                com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                SpUtils.putInt("strategy_red_data_count", 0);
                Gson gson = new Gson();
                RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
                redSpotStatusBean.isShow = false;
                String newRedSetusBean = gson.toJson(redSpotStatusBean);
                RxBus.get().post("tag_red_spot_status_bean", newRedSetusBean);
                RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                refreshAnimBean.isAnim = false;
                RxBus.get().post(refreshAnimBean);
            }
            ChannelEditView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Null and empty results both report the same error codes and differ only in the
            // progress state: 2 for failure, 3 for empty.
            if (models == null) {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                view.showProgress(2);
            } else if (models.size() == 0) {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                view.showProgress(3);
            } else {
                // A page whose single item is a recommend-match block with no matches counts as
                // empty and gets progress state 3.
                if (models.size() == 1 && models.get(0) instanceof InfoItemModelRecommendMatch) {
                    InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch) models.get(0);
                    if (recommendMatch.getRecommendMatchesList() == null || recommendMatch.getRecommendMatchesList().size() == 0) {
                        BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                        view.showProgress(3);
                        return;
                    }
                }
                // Only a successful full refresh clears the flag. Paging and failed refreshes
                // leave it set.
                if (isRefresh && AppConfig.needChannelRefresh) {
                    AppConfig.needChannelRefresh = false;
                }
                view.showChannels(models);
            }
        }
    }


    /**
     * Removes the refresh prompt only when it sits at index 0 of items, and reports whether it
     * did.
     */
    public boolean removeRefreshItem() {
        boolean hasRefreshItem = false;
        if (!items.isEmpty()) {
            InfoItemModelBase item0 = items.get(0);
            if (item0 instanceof InfoItemReferesh) {
                hasRefreshItem = true;
                items.remove(item0);
            }
        }
        return hasRefreshItem;
    }

    /**
     * 为数据源设置频道信息以及刷新模式
     */
    private void setChannelInfo(List<InfoItemModelBase> models, String modid) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id = mTitle;
        channelModel.onMdChannelType = "首页列表频道";

        for (InfoItemModelBase item : models) {
            if (!TextUtils.isEmpty(modid)) {
                item.modid = modid;
            }
            item.channelName = channelName;
            item.setChannelModel(channelModel);
        }
    }

    /**
     * 在前5条数据中查找刷新提示项并修改其提示文字
     */
    @Override
    public void saveOrder() {
        if (!items.isEmpty()) {
            int size = items.size() < 5 ? items.size() : 5;
            int i;
            // When no prompt is found the loop ends with i equal to size. With three items and a
            // prompt at index 2, i stops at 2, which is below 3, so that prompt's tip changes.
            for (i = 0; i < size; i++) {
                InfoItemModelBase item = items.get(i);
                if (item instanceof InfoItemReferesh) {
                    break;
                }
            }
            if (i < size) {
                InfoItemReferesh referesh = (InfoItemReferesh) items.get(i);
                referesh.setRefereshTip("返回编辑推荐");
            }
        }
    }

    /**
     * 获取推荐内容
     */
    @Override
    public void cancelEdit() {
        new GetRecommendTask(mView).executeOnExecutor(executor);
    }

    /**
     * Fetches news related to InfoAppState.currentContent and hands a non-empty result to
     * showSavedChannels.
     */
    private class GetRecommendTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private WeakReference<ChannelEditView> viewRef;

        public GetRecommendTask(ChannelEditView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            List<InfoItemModelBase> models = null;
            // No current content or a null response yields null. The parsed items get no channel
            // info and are not added to items.
            InfoItemModelBaseContent content = InfoAppState.currentContent;
            if (content != null) {
                int sourceType = content.getSourceContentType();
                String sourceId = content.getContentId();
                InfoResponseJson response = InfoDataRequester.fetchUserNews(sourceType, sourceId);
                if (response != null) {
                    models = InfoItemFactory.parseResponse(response);
                }
            }
            return models;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<InfoItemModelBase> models) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetRecommendTask onPostExecute");
            if (isCancelled()) {
                return;
            }
            ChannelEditView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Null and empty results are dropped without any view update or error report.
            if (models == null || models.size() == 0) {
                return;
            }
            view.showSavedChannels(models);
        }
    }

    /**
     * 缓存后台获取的数据
     */
    private void cacheResponse(InfoResponseJson response) {
        InfoStrategyPageJson strategyPageJson = (InfoStrategyPageJson) response;
        Gson gson = new Gson();
        String json = gson.toJson(strategyPageJson);
        SpUtils.putString(mSortOrder, json);
    }


    /**
     * 将广告插入到内容中
     *
     * @param models   频道li
     * @param start    插入的起始位置
     * @param interval 广告之间的间隔
     * @param modPath  广告的modid
     */
    private void insertAdvertList(List<InfoItemModelBase> models, int start, int interval, String modPath) {
        if (interval > 0) {
            int bannerSum = 0;
            int listSize = models.size();
            // 统计列表头部非新闻类item的数量
            if (listSize > 0) {
                if (listSize == 1) {
                    InfoItemModelBase item1 = models.get(0);
                    if ((item1 instanceof InfoItemModelBanner)
                            || (item1 instanceof InfoItemModelMatchBannerItem)
                            || (item1 instanceof InfoItemModelRecommendMatch)
                            || (item1 instanceof InfoItemModelMatchDataQuickEntry)
                            || (item1 instanceof InfoItemFloor)
                            || (item1 instanceof GmadModel)
                            || (item1 instanceof InfoItemIntegralSchedule))
                        bannerSum = 1;
                } else if (listSize == 2) {
                    InfoItemModelBase item1 = models.get(0);
                    InfoItemModelBase item2 = models.get(1);
                    if ((item1 instanceof InfoItemModelBanner)
                            || (item1 instanceof InfoItemModelMatchBannerItem)
                            || (item1 instanceof InfoItemModelRecommendMatch)
                            || (item1 instanceof InfoItemModelMatchDataQuickEntry)
                            || (item1 instanceof InfoItemFloor)
                            || (item1 instanceof GmadModel)
                            || (item1 instanceof InfoItemIntegralSchedule))
                        bannerSum = 1;
                    if ((item2 instanceof InfoItemModelBanner)
                            || (item2 instanceof InfoItemModelRecommendMatch)
                            || (item2 instanceof InfoItemModelMatchDataQuickEntry)
                            || (item2 instanceof InfoItemFloor)
                            || (item2 instanceof GmadModel)
                            || (item2 instanceof InfoItemIntegralSchedule))
                        bannerSum++;
                } else {
                    InfoItemModelBase item1 = models.get(0);
                    InfoItemModelBase item2 = models.get(1);
                    InfoItemModelBase item3 = models.get(2);
                    if ((item1 instanceof InfoItemModelBanner)
                            || (item1 instanceof InfoItemModelMatchBannerItem)
                            || (item1 instanceof InfoItemModelRecommendMatch)
                            || (item1 instanceof InfoItemModelMatchDataQuickEntry)
                            || (item1 instanceof InfoItemFloor)
                            || (item1 instanceof GmadModel)
                            || (item1 instanceof InfoItemIntegralSchedule))
                        bannerSum = 1;
                    if ((item2 instanceof InfoItemModelBanner)
                            || (item2 instanceof InfoItemModelRecommendMatch)
                            || (item2 instanceof InfoItemModelMatchDataQuickEntry)
                            || (item2 instanceof InfoItemFloor)
                            || (item2 instanceof GmadModel)
                            || (item2 instanceof InfoItemIntegralSchedule))
                        bannerSum++;
                    if ((item3 instanceof InfoItemModelBanner)
                            || (item3 instanceof InfoItemModelRecommendMatch)
                            || (item3 instanceof InfoItemModelMatchDataQuickEntry)
                            || (item3 instanceof InfoItemFloor)
                            || (item3 instanceof GmadModel)
                            || (item3 instanceof InfoItemIntegralSchedule))
                        bannerSum++;
                    if (models.size() >= 4) {
                        InfoItemModelBase item4 = models.get(3);
                        if ((item4 instanceof InfoItemModelBanner)
                                || (item4 instanceof InfoItemModelRecommendMatch)
                                || (item4 instanceof InfoItemModelMatchDataQuickEntry)
                                || (item4 instanceof InfoItemFloor)
                                || (item4 instanceof GmadModel)
                                || (item4 instanceof InfoItemIntegralSchedule))
                            bannerSum++;
                    }
                }
            }
            // A negative value means the list is too short to reach the first ad slot, so no ads
            // are requested.
            if (models.size() - bannerSum - (start - 1) >= 0) {
                // Worked example: 20 items, bannerSum 1, start 3, interval 5 gives 20 - 1 - 2 =
                // 17, then 17 / 5 = 3, then 3 + 1 = 4 ads requested.
                int need = (models.size() - bannerSum - (start - 1)) / interval + 1;
                if (need > 0) {
                    List<InfoAdverJson> adsJsons = InfoDataRequester.fetchAdverts(mSortOrder, "" + need);
                    // A null ad list reports the ad error code. An empty list is ignored without a
                    // report.
                    if (adsJsons != null) {
                        if (adsJsons != null && adsJsons.size() > 0) {
                            List<InfoItemModelBase> adverts = InfoItemFactory
                                    .convertAds(adsJsons);
                            setChannelInfo(adverts, modPath);
                            insertAdvertsEvery(models, adverts, start, interval, need, bannerSum);
                        }
                    } else {
                        BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                    }
                }
            }
        }
    }


    /**
     * 将广告插入到banner中 只处理固定位置的广告
     *
     * @param models  频道li
     * @param start   第一个广告的插入位置
     * @param begins  第二个广告的插入位置
     */
    private void insertCachedAdverts(List<InfoItemModelBase> models, int start, int begins) {
        // Fetches the fixed-position ads for the channel and adds them to the leading banner.
        // start reaches insertBanner's begins parameter as the first slot, and begins its start
        // parameter as the second slot.
        List<InfoAdverJson> contents = InfoDataRequester.fetchAdvertsForPos(mSortOrder);
        if (contents != null) {
            if (contents != null && contents.size() > 0) {
                List<BannerItemModelBase> banners = InfoItemFactory
                        .convertBannerAds(contents);
                insertBanner(models, banners, start, begins);
            }
        } else {
            BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
        }

    }

    /**
     * 将固定的广告插入到频道第一个itematom的banner中
     *
     * @param models       li的集合
     * @param bannerModels 固定位置的广告位
     * @param begins       第一个广告的插入位置
     * @param start        第二个广告的插入位置
     */
    private void insertBanner(List<InfoItemModelBase> models, List<BannerItemModelBase> bannerModels, int begins, int start) {
        // Does nothing when either list is null or empty.
        if (ListUtils.isEmpty(models) || ListUtils.isEmpty(bannerModels)) {
            return;
        }
        InfoItemModelBase model = models.get(0);
        // Into an existing leading banner only one or two ads are placed, and three or more are
        // ignored. Without a leading banner, all ads are wrapped in a new banner inserted at index
        // 0.
        if (model instanceof InfoItemModelBanner) {// 处理第一个banner固定位置广告
            List<InfoItemModelBannerItem> bannerItems = ((InfoItemModelBanner) model).getItemModelBanners();
            int bannerSize = bannerItems.size();
            switch (bannerModels.size()) {
                case 1:
                    addBannerItem(bannerItems, bannerSize, bannerModels.get(0), begins, start);
                    break;
                case 2:
                    addBannerItems(bannerItems, bannerSize, bannerModels, begins, start);
                    break;
                default:
                    break;
            }
        } else { //如果第一个不是banner,则新增一个广告模板banner，插在第一个位置
            InfoItemModelBanner banner = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> bannerItems = new ArrayList<>();
            bannerItems.addAll(bannerModels);
            banner.setItemModelBanners(bannerItems);
            models.add(0, banner);
        }
    }

    /**
     * 插入两条Banner广告
     *
     * @param bannerItems  头条banner的集合
     * @param size         原有banner的个数
     * @param bannerModels 广告的实体bean
     * @param adPos        第一个广告要插的位置
     * @param interval     第二个广告要插的位置
     */
    private void addBannerItems(List<InfoItemModelBannerItem> bannerItems, int size, List<BannerItemModelBase> bannerModels, int adPos, int interval) {
        // Slots are 1-based. With 2 items and slot 3 both ads are appended. With 4 items, slots 2
        // and 6: the first goes to index 1 and the second is appended, which lands it at index 5
        // because the list cannot reach that slot otherwise. With 6 items both go to indexes 1 and
        // 5.
        if (size < adPos) {
            bannerItems.addAll(bannerModels);
        } else if (size >= adPos && size <= interval - 2) {
            bannerItems.add(adPos - 1, bannerModels.get(0));
            bannerItems.add(bannerModels.get(1));
        } else {
            bannerItems.add(adPos - 1, bannerModels.get(0));
            bannerItems.add(interval - 1, bannerModels.get(1));
        }
    }

    /**
     * 插入一条banner广告
     *
     * @param bannerItems 头条banner的集合
     * @param size        原有banner的个数
     * @param model       广告的实体bean
     * @param adPos       第一个广告位要插的位置
     * @param interval    第二个广告位要插的位置
     */
    private void addBannerItem(List<InfoItemModelBannerItem> bannerItems, int size, BannerItemModelBase model, int adPos, int interval) {
        // 按广告位id决定插入位置，其他广告位不插入
        if (TextUtils.isEmpty(model.getPosid()) || !model.getPosid().equals("510091")) {
            if (TextUtils.isEmpty(model.getPosid()) || !model.getPosid().equals("510092")) {
                return;
            } else {
                adPos = interval;
            }
        }
        // Inserted at slot minus one when the banner already has that many items, otherwise
        // appended. With 3 items and slot 2 it goes to index 1; with 1 item it is appended.
        if (size >= adPos) {
            bannerItems.add(adPos - 1, model);
        } else {
            bannerItems.add(model);
        }

    }

    /**
     * 将广告按间隔插入到内容中
     *
     * @param models       频道li
     * @param adverts      广告集合
     * @param start        插入的起始位置
     * @param interval     广告之间的间隔
     * @param need         广告的个数
     * @param contentStart 列表头部非新闻类item的数量
     */
    private void insertAdvertsEvery(List<InfoItemModelBase> models, List<InfoItemModelBase> adverts, int start, int interval, int need, int contentStart) {
        // Nothing is inserted into an empty list, so ads never make up the whole list.
        if (models.size() == 0) {
            return;
        }
        int size = adverts.size();
        if (need >= size) {
            for (int i = 0; i < size; i++) {
                // Adding i accounts for the ads already inserted before this one. With start 3,
                // interval 5 and contentStart 1 the indexes are 3 and then 9, leaving five content
                // items between them.
                models.add(start - 1 + i * interval + i + contentStart, adverts.get(i));
            }
        } else {
            // When more ads arrive than needed, only need ads are placed, and contentStart is not
            // added to their indexes.
            for (int i = 0; i < need; i++) {
                models.add(start - 1 + i * interval + i, adverts.get(i));
            }
        }
    }

    /**
     * 插入循环刷新的数据
     */
    private class ContinuCategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private WeakReference<ChannelEditView> viewRef;

        public ContinuCategoryPageTask(ChannelEditView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... params) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick ContinuCategoryPageTask doInBackground");
            // mPageNo is reset for later paging. The recommend_changed flag is set whether or not
            // the request succeeds.
            mPageNo = 1;
            SpUtils.getInt("page_num", 1);
            InfoResponseJson response = InfoDataRequester.fetchStrategyPage(mSortOrder);
            SpUtils.putBoolean("recommend_changed", true);
            // On failure only the old prompt is removed and the error is reported. The unchanged
            // items are still returned, so the view redraws the current list instead of showing an
            // error state.
            if (response == null || !(response instanceof InfoStrategyPageJson)) {
                if (!items.isEmpty()) {
                    InfoItemModelBase item0 = items.get(0);
                    if (item0 instanceof InfoItemReferesh) {
                        items.remove(item0);
                    }
                }
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
            } else {
                // A response without data leaves items untouched.
                if (((InfoStrategyPageJson) response).getData() != null) {
                    List<InfoItemModelBase> models = InfoItemFactory.parseResponse(response);
                    int count = models.size();
                    totalItemCount = totalItemCount + count;
                    setChannelInfo(models, "pull");
                    // The old prompt must go before the old marker is found. The marker was
                    // inserted at mPosition before the prompt was added at index 0, so with the
                    // prompt removed it is back at index mPosition.
                    if (!items.isEmpty()) {
                        InfoItemModelBase item0 = items.get(0);
                        if (item0 instanceof InfoItemReferesh) {
                            items.remove(item0);
                        }
                    }
                    if (count > 0) {
                        // mPosition is -1 when no marker has been placed yet.
                        if (mPosition != -1) {
                            LogUtils.log("InfoStrategyPresenter", "持续刷新插入内容数量lastIndex==" + mPosition);
                            if (items.get(mPosition) instanceof InfoItemLast) {
                                items.remove(mPosition);
                            }
                        }
                        items.addAll(0, models);
                        // Renumbers the first totalItemCount items from 1, counting every item
                        // including non-news ones, unlike the refresh numbering.
                        for (int i = 0; i < totalItemCount; i++) {
                            items.get(i).setPosition(i + 1);
                        }
                        LogUtils.log("InfoStrategyPresenter", "持续刷新插入内容");
                        // With three new items, the marker goes to index 3 right after them.
                        // Adding the prompt at index 0 then moves the new items to 1 to 3 and the
                        // marker to index 4.
                        mPosition = models.size();
                        InfoItemLast infoItemLast = new InfoItemLast();
                        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
                        channelModel.channel_id = mSortOrder;
                        channelModel.channel_type = channelType;
                        infoItemLast.modid = "pull";
                        infoItemLast.channelName = channelName;
                        infoItemLast.setChannelModel(channelModel);
                        items.add(mPosition, infoItemLast);
                        InfoItemReferesh refereshItem = new InfoItemReferesh();
                        refereshItem.setStrategyRefereshTip("更新了" + count + "条新内容");
                        items.add(0, refereshItem);
                        // The marker's top padding depends on whether the item at index mPosition
                        // - 1 is a special topic.
                        if (mPosition - 1 >= 0) {
                            if (items.get(mPosition - 1) instanceof InfoItemModelSpecialTopic) {
                                infoItemLast.setPaddingTop(true);
                            } else {
                                infoItemLast.setPaddingTop(false);
                            }
                        }
                    }
                    LogUtils.log("InfoStrategyPresenter", "持续刷新插入内容数量lastIndex==" + mPosition);
                }
            }
            return items;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<InfoItemModelBase> models) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick ContinuCategoryPageTask onPostExecute");
            if (isCancelled()) {
                sendRefreshEnd();
                return;
            }

            ChannelEditView view = viewRef.get();
            if (view == null) {
                sendRefreshEnd();
                return;
            }
            if (models == null) {
                sendRefreshEnd();
                return;
            }
            InfoAutoPlayerManager.getInstance().onPause();
            view.showChannels(models);

            sendRefreshEnd();
        }
    }

    /**
     * 发送动画结束消息
     */
    public void sendRefreshEnd() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick ContinuCategoryPageTask 发送动画结束消息");
        //发送动画结束消息
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);

        SpUtils.putInt("strategy_red_data_count", 0);
        Gson gson = new Gson();
        RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
        redSpotStatusBean.isShow = false;
        String newRedSetusBean = gson.toJson(redSpotStatusBean);
        RxBus.get().post("tag_red_spot_status_bean", newRedSetusBean);
    }

    /**
     * 停止所有正在执行的异步任务
     */
    public void cancelTasks() {
        if (pageTask != null) {
            boolean isCanceled = pageTask.cancel(true);
            if (isCanceled) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
            }
        }
        if (continueTask != null) {
            boolean isCanceled = continueTask.cancel(true);
            if (isCanceled) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "ContinuCategoryPageTask cancelled success");
            }
        }
    }
}
