/*
 * Loads one channel's feed for a list view. A refresh fetches the first page, replaces the shared
 * item list, numbers the news items, splices in page ads and carousel ads, and caches the raw
 * response in preferences; later loads fetch following pages and return them as separate lists.
 * Each load runs as an AsyncTask on a private thread pool, and doInBackground locks the presenter
 * so that two tasks never run their loading at the same time. loadFromCache rebuilds the list from
 * the JSON cached by the last refresh that brought new data. Results reach the view on the main
 * thread, where a null list becomes status 2, an empty one status 3, and anything else is shown.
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
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoWorlfCupPageJson;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchDataQuickEntry;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.modebase.InfoItemReferesh;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChannelPagePresenter extends InfoListBasePresenter {
    private static final String TAG = ChannelPagePresenter.class.getSimpleName();
    private static final String CACHE_KEY_PREFIX = "info_";
    //解析后的数据源
    private List<InfoItemModelBase> itemList = new ArrayList<>();
    /**
     * Ad start position from the last refresh response that had data and new content. It is passed
     * to insertPageAds for the first page and for every later page.
     */
    private int startIndex = 0;
    /**
     * Number of items between page ads, taken together with startIndex. While it stays 0,
     * insertPageAds adds no ads at all.
     */
    private int advInterval = 0;
    /**
     * Running count of news items. It is reset by a refresh with new data and continued by
     * loadNextPage, so positions keep rising across pages: two pages of 10 news items get
     * positions 1 to 20.
     */
    private int newItemCount;
    /**
     * subjectId goes with first-page requests, and channelType and channelName are copied onto
     * every item by markChannelModel.
     */
    private String subjectId, channelName, channelType;//专栏id

    /**
     * Holds the most recently started refresh or next-page task. Each start replaces it, so
     * cancelRefresh can only reach the latest one.
     */
    private LoadPageTask loadTask;

    /**
     * The executor has a core of 10 threads, no upper bound, and a SynchronousQueue. Each task
     * gets a thread at once instead of waiting in a queue, and idle threads, core threads
     * included, end after 60 seconds.
     */
    private ExecutorService executor = new ThreadPoolExecutor(10, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * mSortOrder also keys the cached response and the stored version timestamp in preferences.
     * mChannelId joins the prefix, the channel type and the sort order, so type "t" and order "s"
     * give "info_t:s".
     */
    public ChannelPagePresenter(String sortOrder, String channelType, String channelName, String subjectId) {
        this.mSortOrder = sortOrder;
        this.channelType = channelType;
        this.channelName = channelName;
        this.subjectId = subjectId;
        mChannelId = CACHE_KEY_PREFIX + channelType + ":" + mSortOrder;
    }

    /**
     * Starts a first-page load. The click event is sent only while the preference flag is unset,
     * because the flag is set to true right after it is sent.
     */
    @Override
    protected void refreshFromNetwork() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        if (!SpUtils.getBoolean("tab_is_auto_referesh")) {
            Analytics.sendClickByVdid("10000059", "资讯模块-频道页-" + mSortOrder,
                    mSortOrder, InfoaApplication.getAppContext());
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }
        LogUtils.info("InfoCommonPresenter", channelName + "频道刷新");
        // The task runs on the private pool rather than the default AsyncTask executor, so it can
        // run alongside other tasks; the presenter lock in doInBackground still serialises their
        // loading.
        loadTask = new LoadPageTask(mView, true);
        loadTask.executeOnExecutor(executor, new String[0]);
    }

    /**
     * Reads the JSON that saveResponseCache stored under mSortOrder. With nothing cached the view
     * gets status 1; a parse failure is only printed and leaves the view as it was.
     */
    @Override
    protected void loadFromCache() {
        List<InfoItemModelBase> modelList = new ArrayList<>();
        String infoResponse = SpUtils.getString(mSortOrder, null);
        if (null == infoResponse) {
            //缓存数据为空
            if (null != mView) {
                mView.showStatus(1);
            }
        } else {
            //不为空
            Gson gson = new Gson();
            try {
                InfoWorlfCupPageJson response = gson.fromJson(infoResponse, InfoWorlfCupPageJson.class);
                modelList = InfoItemFactory.parseResponse(response);
                // The cache holds the raw response rather than marked items, so the channel data
                // has to be applied again here, as it is for fresh items.
                markChannelModel(modelList);
                if (null != mView) {
                    mView.showList(modelList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called for the next page: the task runs with isRefresh false and so takes the loadNextPage
     * path.
     */
    @Override
    protected void onDataLoaded() {
        loadTask = new LoadPageTask(mView, false);
        loadTask.executeOnExecutor(executor, new String[0]);
    }

    /**
     * True for a missing response, one flagged as having no new data, or one that is not
     * successful. Callers check hasNoNewData first so that the no-new-data case is handled
     * separately from failure.
     */
    private boolean isResponseInvalid(InfoResponseJson response) {
        return response == null || response.hasNoNewData() || !response.isSuccess();
    }

    /**
     * Unlike isResponseInvalid, a null response counts as not being a "no new data" response here.
     */
    private boolean hasNoNewData(InfoResponseJson response) {
        return response != null && response.hasNoNewData();
    }


    /**
     * All items in the list share one ChannelModel instance, and each item's modid and channelName
     * are overwritten. This is applied to parsed pages, ads and cached items alike.
     */
    private void markChannelModel(List<InfoItemModelBase> list) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id = subjectId;
        channelModel.onMdChannelType = "首页列表频道";
        for (InfoItemModelBase model : list) {
            model.modid = "all";
            model.channelName = channelName;
            model.setChannelModel(channelModel);
        }
    }

    /**
     * Looks only at the first min(5, size) items and sets the tip text on the first refresh-tip
     * item found there. An empty list returns at once.
     */
    @Override
    public void saveOrder() {
        if (itemList.isEmpty()) {
            return;
        }
        int max = itemList.size() >= 5 ? 5 : itemList.size();
        //刷新提示
        int refereshTipIndex = -1;
        for (int i = 0; i < max; i++) {
            if (itemList.get(i) instanceof InfoItemReferesh) {
                refereshTipIndex = i;
                break;
            }
        }
        if (refereshTipIndex >= 0) {
            ((InfoItemReferesh) itemList.get(refereshTipIndex)).setRefereshTip("返回编辑推荐");
        }
    }

    @Override
    public void cancelEdit() {
    }

    /**
     * Runs one load off the main thread and hands the result to the view in onPostExecute.
     * isRefresh selects the first-page path or the next-page path.
     */
    private class LoadPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private WeakReference<ChannelEditView> presenterRef;
        private boolean isRefresh;

        public LoadPageTask(ChannelEditView presenter, boolean isRefresh) {
            this.presenterRef = new WeakReference<>(presenter);
            this.isRefresh = isRefresh;
        }

        /**
         * AsyncTask calls this instead of onPostExecute once the task is cancelled, so a cancelled
         * task posts no refresh-animation end message.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... enabled) {
            // The pool can run several tasks at once, so this lock lets only one task at a time
            // read and change itemList, mPageNo, mLastId, newItemCount and the ad settings.
            synchronized (ChannelPagePresenter.this) {
                List<InfoItemModelBase> loaded = loadInBackground();
                // When the result is itemList itself it is copied. The view then holds a list that
                // a later task's clear and addAll will not change under it.
                return loaded == itemList ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        /**
         * Returns the list to show. Next-page loads give an empty list when there is no new data.
         * Cancellation before start and a missing refresh response give null. An unsuccessful
         * refresh response keeps the old itemList.
         */
        private List<InfoItemModelBase> loadInBackground() {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");
            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                return null;
            }
            List<InfoItemModelBase> res;
            InfoResponseJson response;
            if (isRefresh) {
                LogUtils.debug("doInBackground", "getInfoResponseJson===start");
                // A refresh always restarts from page 1, so the next loadNextPage asks for page 2.
                mPageNo = 1;
                response = fetchJson();
                if (response != null) {
                    LogUtils.debug("doInBackground", "getInfoResponseJson===end:json==" + response.toString());
                }
                // Taken for a null response, or for an unsuccessful one that is not flagged as
                // having no new data. A no-new-data response goes to the parsing branch even when
                // it is unsuccessful.
                if (!hasNoNewData(response) && isResponseInvalid(response)) {
                    // A null response falls through to the final return null, which onPostExecute
                    // shows as status 2.
                    if (response == null) {
                        BusinessStatistic.reportModuleError(BusinessStatistic.ProductLine.NEWS,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "null");
                        LogUtils.error(TAG, "network get InfoCategoryListJson return null");
                    } else {
                        if (null != response && response instanceof InfoWorlfCupPageJson) {
                            if (null != ((InfoWorlfCupPageJson) response).getData()) {
                                InfoItemFactory.nowTimestamp =
                                        ((InfoWorlfCupPageJson) response).getData().getNowTimestamp();
                            }
                        }
                        for (int i = 0; i < itemList.size(); i++) {
                            itemList.get(i).setForbidAsycData(false);
                        }
                        BusinessStatistic.reportModuleError(BusinessStatistic.ProductLine.NEWS,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "");
                        LogUtils.error(TAG, "network get InfoCategoryListJson failed");
                        // Returning the existing list keeps the old content on screen instead of
                        // an error status.
                        return itemList;
                    }
                } else {
                    //解析数据
                    List<InfoItemModelBase> resList = InfoItemFactory.parseResponse(response);
                    // mLastId is taken before the empty check, so later next-page requests use it
                    // even when this page parsed to no items.
                    mLastId = InfoItemFactory.getVersionTimestamp(response);
                    // No parsed items: the old list is returned and nothing is cached.
                    if (resList.size() == 0) {
                        return itemList;
                    }
                    SpUtils.putBoolean("banner_changed", true);
                    SpUtils.putBoolean("recommend_changed", true);
                    // Same version as before: the rest of the old list stays, and at most the
                    // leading banner is replaced by the first parsed item.
                    if (hasNoNewData(response)) {
                        //如果版本不变，只取第一条数据---resList.get(0)，用做轮播图的显示
                        markChannelModel(resList);
                        InfoItemModelBase resModel = resList.get(0);
                        if (resModel instanceof InfoItemModelBanner) {
                            // With itemList still empty there is no old item, so the new
                            // banner is added at the top.
                            InfoItemModelBase itemModelBase = itemList.isEmpty() ? null : itemList.get(0);
                            // The old banner is swapped for the new one. Its items are filtered
                            // down to BannerItemModelBase entries, the type insertBannerItems
                            // adds, and those are re-inserted into the new banner with start 3 and
                            // cycle 8 without fetching ads again.
                            if (itemModelBase instanceof InfoItemModelBanner) {
                                itemList.remove(0);
                                itemList.add(0, resModel);
                                List<InfoItemModelBannerItem> bannerItemList = ((InfoItemModelBanner) itemModelBase).getItemModelBanners();
                                Iterator<InfoItemModelBannerItem> iterator = bannerItemList.iterator();
                                while (iterator.hasNext()) {
                                    InfoItemModelBannerItem object = iterator.next();
                                    if (!(object instanceof BannerItemModelBase)) {
                                        iterator.remove();
                                    }
                                }
                                List<BannerItemModelBase> itemBannerList = new ArrayList<>();
                                for (int i = 0; i < bannerItemList.size(); i++) {
                                    itemBannerList.add((BannerItemModelBase) bannerItemList.get(i));
                                }
                                insertBannerItems(itemList, itemBannerList, 3, 8);
                            } else {
                                // No banner on top yet: the new banner goes to index 0, and fresh
                                // carousel ads are fetched into it.
                                itemList.add(0, resModel);
                                insertBannerAds(itemList, 3, 8);
                            }
                        }
                        // When the first parsed item is not a banner, itemList comes back
                        // unchanged.
                        return itemList;
                    } else {
                        //刷新版本号
                        if (!TextUtils.isEmpty(mLastId)) {
                            // Stored per sort order; loadNextPage falls back to this value when
                            // mLastId is empty.
                            SpUtils.putString("version_timestamp" + mSortOrder, mLastId);
                        }
                        itemList.clear();
                        markChannelModel(resList);
                        itemList.addAll(resList);
                        // A task cancelled here returns a list with no positions or ads yet.
                        // onPostExecute drops it, but itemList keeps that state.
                        if (isCancelled()) {
                            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                            return itemList;
                        }

                        //添加每个item 自己的position
                        newItemCount = 0;
                        // Positions count news items only, starting at 1, and items with isUnNews
                        // set are skipped: [banner, news, news] gives the two news items positions
                        // 1 and 2.
                        for (int i = 0; i < itemList.size(); i++) {
                            if (!itemList.get(i).isUnNews) {
                                newItemCount++;
                                itemList.get(i).setPosition(newItemCount);
                            }
                        }
                        //初始化所有广告数据
                        insertPageAds(itemList, startIndex, advInterval);
                        if (isCancelled()) {
                            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                            return itemList;
                        }
                        // Carousel ads come after page ads, so insertPageAds counted its indexes
                        // on a list without the banner this call may add at index 0. Inside the
                        // banner the ads use start 3 and cycle 8.
                        insertBannerAds(itemList, 3, 8);
                        markSpaceLine();
                        // Only the raw response is cached, without ads or positions, and only on
                        // this path, where the refresh brought new data.
                        saveResponseCache(response);
                        return itemList;
                    }
                }
            } else {
                return loadNextPage();
            }
            return null;
        }

        @Nullable
        private List<InfoItemModelBase> loadNextPage() {
            reportLoadStart();
            InfoResponseJson response;

            if (!TextUtils.isEmpty(mLastId)) {
                response = InfoDataRequester.fetchMorePage(mLastId, mSortOrder, String.valueOf(mPageNo + 1));
            } else {
                String lastVersion = SpUtils.getString("version_timestamp" + mSortOrder);
                response = InfoDataRequester.fetchMorePage(lastVersion, mSortOrder, String.valueOf(mPageNo + 1));
            }

            //数据不更新
            if (null != response && response.hasNoNewData()) {
                // An empty list makes onPostExecute show status 3.
                return new ArrayList<>();
            } else if (isResponseInvalid(response)) {
                BusinessStatistic.reportModuleError(BusinessStatistic.ProductLine.NEWS,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, "");
                LogUtils.error(TAG, "network get InfoCategoryListJson failed");
                if (null != response && response instanceof InfoWorlfCupPageJson) {
                    if (null != ((InfoWorlfCupPageJson) response).getData()) {
                        InfoItemFactory.nowTimestamp =
                                ((InfoWorlfCupPageJson) response).getData().getNowTimestamp();
                    }
                }
            } else {
                List<InfoItemModelBase> moreList = InfoItemFactory.parseResponse(response);
                if (moreList.size() > 0) {
                    // mPageNo advances only when the page had items, so the same page is requested
                    // again after an empty one.
                    mPageNo++;
                    markChannelModel(moreList);
                }
                //添加每个item 自己的position
                for (int i = 0; i < moreList.size(); i++) {
                    // Positions continue from newItemCount: if the first page had 10 news items,
                    // this page's news items start at 11.
                    if (!moreList.get(i).isUnNews) {
                        ++newItemCount;
                        moreList.get(i).setPosition(newItemCount);
                    }
                }
                //初始化所有广告数据
                insertPageAds(moreList, startIndex, advInterval);

                // Page ads were placed using the last refresh's startIndex and advInterval,
                // counted within this page alone. The page is returned without being added to
                // itemList.
                return moreList;
            }
            return null;
        }

        /**
         * The event needs the view's context, so it is sent only while a view is attached.
         */
        private void reportLoadStart() {
            if (null != mView) {
                Analytics.sendCustomEvent("10000347", "资讯模块-频道页-" + mSortOrder,
                        mView.getContext());
            }
        }

        /**
         * Fetches the first page for mLastId, mSortOrder and subjectId. When the response has data
         * and new content, it updates startIndex and advInterval; a no-new-data response keeps the
         * previous ad layout. The cast expects an InfoWorlfCupPageJson.
         */
        @Nullable
        private InfoResponseJson fetchJson() {
            LogUtils.error(TAG, "GetCategoryPageTask" + isRefresh + "mChannelId:" + mSortOrder
                    + " mVersionTimestamp:" + mLastId);
            InfoResponseJson infoResponse = InfoDataRequester.fetchSubjectPage(mLastId, mSortOrder, subjectId);

            if (null != infoResponse) {
                InfoWorlfCupPageJson.DataBean data = ((InfoWorlfCupPageJson) infoResponse).getData();
                if (null != data) {
                    if (!ChannelPagePresenter.this.hasNoNewData(infoResponse)) {
                        startIndex = data.getStartIndex();
                        advInterval = data.getAdvInterval();
                    }
                }
            }

            return infoResponse;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread. A refresh first posts isAnim false on RxBus. The view, if still
         * alive, then gets status 2 for null, status 3 for an empty list or for a lone
         * recommended-match item with no matches, and the list otherwise.
         */
        @Override
        protected void onPostExecute(List<InfoItemModelBase> res) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");
            if (isCancelled()) {
                return;
            }
            if (isRefresh) {
                com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                refreshAnimBean.isAnim = false;
                RxBus.get().post(refreshAnimBean);
            }
            // Reading the view from the weak reference, which shadows the presenter field, means a
            // view that is gone by now just skips the update.
            ChannelEditView mView = presenterRef.get();
            if (mView != null) {
                if (res == null) {
                    mView.showStatus(2);
                } else {
                    if (res.size() == 0) {
                        mView.showStatus(3);
                    } else if (res.size() == 1 && res.get(0) instanceof InfoItemModelRecommendMatch) {
                        InfoItemModelRecommendMatch item = (InfoItemModelRecommendMatch) res.get(0);
                        if (item.getRecommendMatchesList() != null && item.getRecommendMatchesList().size() != 0) {
                            mView.showList(res);
                        } else {
                            mView.showStatus(3);
                        }
                    } else {
                        mView.showList(res);
                    }
                }
            }
        }
    }

    /**
     * 处理前5条中推荐赛程的分割线显示
     */
    private void markSpaceLine() {
        // Only the first recommended-match item within the first five is checked. Its space line
        // is hidden when the next item is a special topic, and that next item may sit at index 5.
        int size = itemList.size();
        if (size > 5) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            InfoItemModelBase itemModel = itemList.get(i);
            if (itemModel instanceof InfoItemModelRecommendMatch) {
                InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch) itemModel;
                if (i + 1 < itemList.size()) {
                    /**
                     * 有推荐赛程在前,只下方是专题赛程的情况下，不显示分割线
                     */
                    if (itemList.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                        recommendMatch.setHasSpaceLine(false);
                    }
                }
                break;
            }
        }
    }


    /**
     * 缓存需要转换json
     */
    private void saveResponseCache(InfoResponseJson response) {
        // Stored as Gson JSON under mSortOrder, the same key and class that loadFromCache reads
        // back; the cast expects an InfoWorlfCupPageJson.
        InfoWorlfCupPageJson warpFallModel = (InfoWorlfCupPageJson) response;
        Gson gson = new Gson();
        String infoPageResponse = gson.toJson(warpFallModel);
        SpUtils.putString(mSortOrder, infoPageResponse);
    }


    /**
     * Adds in-feed ads and needs advInterval above 0. It counts how many of the first four items
     * at most are header types, fetches ads, and splices them in through insertAdvertList. The
     * first item may also be an InfoItemModelMatchBannerItem. Each item is checked on its own, so
     * [banner, news, floor] gives 2.
     */
    private void insertPageAds(List<InfoItemModelBase> moreList, int startIndex, int advInterval) {
        if (advInterval > 0) {
            int headCount = 0;
            int moreCount = moreList.size();
            if (moreCount>0){
                if (moreCount==1){
                    InfoItemModelBase mFirstItem = moreList.get(0);
                    if (mFirstItem instanceof InfoItemModelBanner
                            || mFirstItem instanceof InfoItemModelMatchBannerItem
                            || mFirstItem instanceof InfoItemModelRecommendMatch
                            || mFirstItem instanceof InfoItemModelMatchDataQuickEntry
                            || mFirstItem instanceof InfoItemFloor
                            || mFirstItem instanceof GmadModel
                            || mFirstItem instanceof InfoItemIntegralSchedule
                            ) {
                        headCount = 1;
                    }
                }else if (moreCount == 2) {
                    InfoItemModelBase mFirstItem = moreList.get(0);
                    InfoItemModelBase mSecondItem = moreList.get(1);
                    if (mFirstItem instanceof InfoItemModelBanner
                            || mFirstItem instanceof InfoItemModelMatchBannerItem
                            || mFirstItem instanceof InfoItemModelRecommendMatch
                            || mFirstItem instanceof InfoItemModelMatchDataQuickEntry
                            || mFirstItem instanceof InfoItemFloor
                            || mFirstItem instanceof GmadModel
                            || mFirstItem instanceof InfoItemIntegralSchedule
                            ) {
                        headCount = 1;
                    }
                    if (mSecondItem instanceof InfoItemModelBanner
                            || mSecondItem instanceof InfoItemModelRecommendMatch
                            || mSecondItem instanceof InfoItemModelMatchDataQuickEntry
                            || mSecondItem instanceof InfoItemFloor
                            || mSecondItem instanceof GmadModel
                            || mSecondItem instanceof InfoItemIntegralSchedule
                            ) {
                        headCount++;
                    }
                } else {
                    InfoItemModelBase mFirstItem = moreList.get(0);
                    InfoItemModelBase mSecondItem = moreList.get(1);
                    InfoItemModelBase mThirdItem = moreList.get(2);
                    if (mFirstItem instanceof InfoItemModelBanner
                            || mFirstItem instanceof InfoItemModelMatchBannerItem
                            || mFirstItem instanceof InfoItemModelRecommendMatch
                            || mFirstItem instanceof InfoItemModelMatchDataQuickEntry
                            || mFirstItem instanceof InfoItemFloor
                            || mFirstItem instanceof GmadModel
                            || mFirstItem instanceof InfoItemIntegralSchedule
                            ) {
                        headCount = 1;
                    }
                    if (mSecondItem instanceof InfoItemModelBanner
                            || mSecondItem instanceof InfoItemModelRecommendMatch
                            || mSecondItem instanceof InfoItemModelMatchDataQuickEntry
                            || mSecondItem instanceof InfoItemFloor
                            || mSecondItem instanceof GmadModel
                            || mSecondItem instanceof InfoItemIntegralSchedule
                            ) {
                        headCount = headCount + 1;
                    }
                    if (mThirdItem instanceof InfoItemModelBanner
                            || mThirdItem instanceof InfoItemModelRecommendMatch
                            || mThirdItem instanceof InfoItemModelMatchDataQuickEntry
                            || mThirdItem instanceof InfoItemFloor
                            || mThirdItem instanceof GmadModel
                            || mThirdItem instanceof InfoItemIntegralSchedule
                            ) {
                        headCount = headCount + 1;
                    }
                    if (moreList.size()>=4) {
                        InfoItemModelBase mFourItem = moreList.get(3);
                        if (mFourItem instanceof InfoItemModelBanner
                                || mFourItem instanceof InfoItemModelRecommendMatch
                                || mFourItem instanceof InfoItemModelMatchDataQuickEntry
                                || mFourItem instanceof InfoItemFloor
                                || mFourItem instanceof GmadModel
                                || mFourItem instanceof InfoItemIntegralSchedule
                                ) {
                            headCount = headCount + 1;
                        }
                    }
                }
            }
            // 去掉头部非资讯项及起始位置前的条数后，剩余可插入广告的条数
            int modCount = moreList.size() - headCount - (startIndex - 1);
            // Example: 20 items, headCount 1, startIndex 3 and advInterval 5 give modCount 20 - 1
            // - 2 = 17; 17 / 5 = 3, plus one extra, so 4 ads are requested. A negative modCount
            // requests none.
            if (modCount >= 0) {
                // 取应该有的个数
                int rightCount = modCount / advInterval;
                // 多请求一个广告位
                rightCount++;
                if (rightCount > 0) {
                    List<InfoAdverJson> Ads = InfoDataRequester.fetchAdverts(mSortOrder, "" + rightCount);
                    if (null != Ads && null != Ads && Ads.size() > 0) {
                        // Ads get positions 1, 2, and so on in the order the server returned them,
                        // counted separately from the news positions.
                        List<InfoItemModelBase> adsList = InfoItemFactory.convertAds(Ads);
                        markChannelModel(adsList);
                        for (int i = 0; i < adsList.size(); i++) {
                            adsList.get(i).setPosition(i + 1);
                        }
                        // headCount is passed as the base offset so that the ads are placed after
                        // the header items.
                        insertAdvertList(moreList, adsList, startIndex, advInterval, rightCount, headCount);
                    }
                }
            }
        }
    }

    /**
     * Fetches the carousel ads for this channel and passes them to insertBannerItems; with no ads
     * the list is left as it is.
     */
    private void insertBannerAds(List<InfoItemModelBase> moreList, int startIndex, int advInterval) {
        List<InfoAdverJson> Ads = InfoDataRequester.fetchAdvertsForPos(mSortOrder);
        if (null != Ads && Ads != null && Ads.size() > 0) {
            List<BannerItemModelBase> modelList = InfoItemFactory.convertBannerAds(Ads);
            insertBannerItems(moreList, modelList, startIndex, advInterval);
        }
    }

    /**
     * With a banner on top, one ad goes through insertSingleBanner and two go through
     * insertBannerPair, and any other count adds nothing. Without a banner on top, all ads are
     * wrapped in a new banner at index 0, and start and cycle are ignored.
     */
    private void insertBannerItems(List<InfoItemModelBase> moreList, List<BannerItemModelBase> modelList, int start, int cycle) {
        if (ListUtils.isEmpty(moreList) || ListUtils.isEmpty(modelList)) {
            return;
        }

        InfoItemModelBase modelBase = moreList.get(0);
        //如果第一个为banner
        if (modelBase instanceof InfoItemModelBanner) {
            List<InfoItemModelBannerItem> modelBannerList = ((InfoItemModelBanner) modelBase).getItemModelBanners();
            int listSize = modelBannerList.size();
            switch (modelList.size()) {
                case 1:
                    insertSingleBanner(modelBannerList, listSize, modelList.get(0), start, cycle);
                    break;
                case 2:
                    insertBannerPair(modelBannerList, listSize, modelList, start, cycle);
                    break;
            }
        } else {
            InfoItemModelBanner itemModelBanners = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> models = new ArrayList<>();
            models.addAll(modelList);
            itemModelBanners.setItemModelBanners(models);
            moreList.add(0, itemModelBanners);
        }
    }

    /**
     * 插入两个可轮播广告位数据
     */
    private void insertBannerPair(List<InfoItemModelBannerItem> modelBannerList, int listSize, List<BannerItemModelBase> modelList, int start, int cycle) {
        //如果总数小于start 直接追加
        if (listSize < start) {
            modelBannerList.addAll(modelList);
        } else if (listSize >= start && listSize <= cycle - 2) {
            //如果总数不小于start 并且不大于(cycle - 2),在(start - 1)插入一个,另一个追加到末尾
            modelBannerList.add(start - 1, modelList.get(0));
            // Appending keeps the second ad at index cycle - 1 or earlier: with start 3 and cycle
            // 8, a list of 5 gets its ads at indexes 2 and 6.
            modelBannerList.add(modelList.get(1));
        } else {
            //否则分别插入到(start - 1)和(cycle - 1)位置
            modelBannerList.add(start - 1, modelList.get(0));
            // After the first insert the list has at least cycle items, so index cycle - 1 exists:
            // a list of 7 with start 3 and cycle 8 gets its ads at indexes 2 and 7.
            modelBannerList.add(cycle - 1, modelList.get(1));
        }
    }

    //插入独立广告
    private void insertSingleBanner(List<InfoItemModelBannerItem> modelBannerList, int listSize, BannerItemModelBase modelBase, int start, int cycle) {
        // Only two posid values are placed. The first keeps start, the second uses cycle as its
        // start, and any other or empty posid is dropped.
        if (TextUtils.isEmpty(modelBase.getPosid()) || !modelBase.getPosid().equals("510091")) {
            if (TextUtils.isEmpty(modelBase.getPosid()) || !modelBase.getPosid().equals("510092")) {
                return;
            } else {
                start = cycle;
            }
        }

        /**
         * 添加规则：1、如总数小于start，放到最后一个。2、否则添加到(start - 1)位置。
         */
        if (listSize >= start) {
            // Example with start 3: a list of 5 gets the ad at index 2, while a list of 2 gets it
            // appended at index 2.
            modelBannerList.add(start - 1, modelBase);
        } else {
            modelBannerList.add(modelBase);
        }
    }

    /**
     * 生成新的广告的列表
     */
    private void insertAdvertList(List<InfoItemModelBase> lastList, List<InfoItemModelBase> adsList, int start, int cycle, int rightCount, int basePos) {
        // Ads are inserted in order, and each earlier ad shifts the list. The + i term accounts
        // for that shift, so every gap between ads keeps cycle items.
        if (lastList.size() == 0) {
            return;
        }
        int adLength = adsList.size();
        // 当可以插入的广告数量大于等于接口返回的广告数量，则调用将全部条数广告插入
        if (rightCount >= adLength) {
            for (int i = 0; i < adLength; i++) {
                // Example with start 3, cycle 5 and basePos 1: the ads land at indexes 3, 9 and
                // 15.
                lastList.add(start - 1 + i * cycle + i + basePos, adsList.get(i));
            }
        } else {
            // 当可以插入的广告数量小于接口返回的广告数量，则只插入可以插入的数量
            for (int i = 0; i < rightCount; i++) {
                // Only rightCount ads go in, at start - 1 + i * (cycle + 1) with no basePos
                // offset: start 3 and cycle 5 give indexes 2, 8 and 14.
                lastList.add(start - 1 + i * cycle + i, adsList.get(i));
            }
        }
    }

    /**
     * Cancels the most recently started task with interruption. cancel returns false for a task
     * that has already finished or was already cancelled, so the log line appears only when a
     * cancel takes effect.
     */
    public void cancelRefresh() {
        if (loadTask != null && loadTask.cancel(true)) {
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
        }
    }
}
