/*
 * Loads and shows the item list for one news channel. Cached first-page JSON is shown at start,
 * and an AsyncTask on the presenter's own thread pool either refreshes the first page or fetches
 * the next one. A refresh runs requestResponse, which records the ad start index, the ad interval
 * and the hot search key. It then parses the response into items, tags them with channel data,
 * numbers the news entries, inserts feed ads and banner ads, and caches the raw JSON under the
 * channel id. Both task kinds share items, newsCount, startIndex, advInterval and the inherited
 * paging fields, so doInBackground locks on the presenter. onPostExecute turns a null result into
 * progress state 2 and an empty result into state 3.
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
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SearchHotKey;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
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
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CategoryPagePresenter extends InfoListBasePresenter {

    private static final String TAG = CategoryPagePresenter.class.getSimpleName();

    private static final String CACHE_KEY_PREFIX = "info_";
    private String channelType;
    private String channelName;

    /**
     * The current first page, including any inserted ads. Only a refresh that parsed at least one
     * item replaces its contents; next pages are never appended here.
     */
    private List<InfoItemModelBase> items = new ArrayList<>();
    private CategoryPageTask loadTask;

    /**
     * startIndex and advInterval are overwritten by requestResponse from a refresh response and
     * reused by next-page loads. While advInterval is 0, insertAdverts adds nothing.
     */
    private int startIndex = 0;
    private int advInterval = 0;
    /**
     * Running count of news entries, used as their 1-based position. It is reset on refresh and
     * continued by each later page.
     */
    private int newsCount;
    private String hotSearchKey;
    private ExecutorService  executor;

    /**
     * mSortOrder holds the channel id and mTitle holds the subject id. Example: channelType "a"
     * and channelId "12" give mChannelId "info_a:12". The cache read and write below use
     * mSortOrder as the key, not mChannelId.
     */
    public CategoryPagePresenter(String channelId, String channelType, String channelName,String subjectId) {
        // The SynchronousQueue holds no tasks, so a submission that finds no idle thread starts a
        // new one; the max size is unbounded. With core timeout allowed, even the 10 core threads
        // end after 60 idle seconds.
        executor  = new ThreadPoolExecutor(10, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new java.util.concurrent.SynchronousQueue<Runnable>());
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        this.mSortOrder = channelId;
        this.channelType = channelType;
        this.channelName = channelName;
        mTitle =subjectId;

        mChannelId = CACHE_KEY_PREFIX + this.channelType + ":" + mSortOrder;
    }

    @Override
    protected void refreshFromNetwork() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");

        // The click event is sent only while the stored flag is false; the flag is then set, so
        // later refreshes skip it until the flag is cleared.
        if (!SpUtils.getBoolean("tab_is_auto_referesh")) {

            Analytics.sendClickByVdid("", "资讯模块-频道页-" + mSortOrder, mSortOrder, InfoaApplication.getAppContext());
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }
        LogUtils.log("InfoHotPresenter", channelName + "");
        // loadTask is replaced by each new task, so cancelTask can only cancel the latest one.
        loadTask = new CategoryPageTask(mView, true);
        loadTask.executeOnExecutor(executor);
    }

    @Override
    protected void loadFromCache() {
        List<InfoItemModelBase> itemModelBases =new ArrayList<>();

        // No cached string means nothing to show yet, so progress state 1 is shown. A parse
        // failure is only printed, leaving the view as it was. Cached items are shown without ads
        // and are not copied into items.
        String json = SpUtils.getString(mSortOrder, null);
        if (json == null) {
            if (mView != null) {
                mView.showProgress(1);
            }
        } else {
            Gson gson = new Gson();
            try {
                InfoRecommendFirstCategoryPageJson responseJson = gson.fromJson(json, InfoRecommendFirstCategoryPageJson.class);
                itemModelBases = InfoItemFactory.parseResponse(responseJson);

                applyChannelModel(itemModelBases, "all");

                if (mView != null) {
                    mView.showChannels(itemModelBases);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDataLoaded() {
        // false makes the task run loadCachedPage, which requests the page after mPageNo.
        loadTask = new CategoryPageTask(mView, false);
        loadTask.executeOnExecutor(executor);
    }

    /**
     * 请求失败、无新数据或返回不成功
     */
    private boolean isResponseInvalid(InfoResponseJson json) {
        // Also true for a no-new-data response, so a caller that must treat that case differently
        // has to test it first, as loadCachedPage does.
        return json == null || json.hasNoNewData() || !json.isSuccess();
    }

    private boolean hasNoNewData(InfoResponseJson json) {
        return json != null && json.hasNoNewData();
    }

    /**
     * 给条目设置频道信息，modid 非空时一并设置
     */
    private void applyChannelModel(List<InfoItemModelBase> list, String modid) {
        // One ChannelModel instance is shared by every item in the list. A null or empty modid
        // leaves each item's existing modid unchanged.
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id = mTitle;
        channelModel.onMdChannelType = "首页列表频道";
        for (InfoItemModelBase item : list) {
            if (!TextUtils.isEmpty(modid)) {
                item.modid = modid;
            }
            item.channelName = channelName;
            item.setChannelModel(channelModel);
        }
    }

    @Override
    public void saveOrder() {
        // Looks only at the first five items (fewer if the list is shorter), finds the first
        // InfoItemReferesh, and clears its tip text.
        if (!items.isEmpty()) {
            int count = items.size();
            if (count >= 5) {
                count = 5;
            }
            int refereshIndex = -1;
            for (int i = 0; i < count; i++) {
                if (items.get(i) instanceof InfoItemReferesh) {
                    refereshIndex = i;
                    break;
                }
            }
            if (refereshIndex >= 0) {
                InfoItemReferesh refereshItem = (InfoItemReferesh) items.get(refereshIndex);
                refereshItem.setRefereshTip("");
            }
        }
    }

    @Override
    public void cancelEdit() {

    }

    /**
     * 是否隐藏分会场或者专题横线分割线
     */
    private void updateSpaceLines() {
        // Only the first InfoItemModelRecommendMatch among the first five items is checked. Its
        // separator is hidden when the next item is a special topic, and that next item may lie
        // past index 4. Example: a match at index 4 and a topic at index 5 in a 6-item list still
        // hides the line.
        int count = items.size();
        if (count > 5) {
            count = 5;
        }
        for (int i = 0; i < count; i++) {
            InfoItemModelBase infoModelBase = items.get(i);
            if (infoModelBase instanceof InfoItemModelRecommendMatch) {
                InfoItemModelRecommendMatch recommendModelBase = (InfoItemModelRecommendMatch) infoModelBase;
                if (i + 1 < items.size() && items.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                    recommendModelBase.setHasSpaceLine(false);
                    break;
                }
                break;
            }
        }
    }

    /**
     * 把频道首页数据缓存到本地
     */
    private void cacheResponse(InfoResponseJson response) {
        // The cast requires the refresh response to be InfoRecommendFirstCategoryPageJson. The
        // JSON is stored under the channel id and read back by loadFromCache.
        InfoRecommendFirstCategoryPageJson responseJson = (InfoRecommendFirstCategoryPageJson) response;
        Gson gson = new Gson();
        String json = gson.toJson(responseJson);
        SpUtils.putString(mSortOrder, json);
    }

    /**
     * 插入广告
     *
     * @param list       新闻列表
     * @param startIndex 从第几个位置开始加广告
     * @param interval   每隔多少条插入广告
     */
    private void insertAdverts(List<InfoItemModelBase> list, int startIndex, int interval, String onMdChannelType) {
        // Counts how many of the first four items (fewer if the list is shorter) are header
        // modules, checking each slot on its own. Only slot 0 also counts
        // InfoItemModelMatchBannerItem. Ads are then shifted down by this count.
        int matchBannerOffset = 0;// 赛事图片偏移位置
        if (interval > 0) {
            int listSize = list.size();
            if (listSize > 0) {
                //获取头条滚动容错位置
                if (listSize == 1) {
                    InfoItemModelBase item0 = list.get(0);
                    if (item0 instanceof InfoItemModelBanner || item0 instanceof InfoItemModelMatchBannerItem || item0 instanceof InfoItemModelRecommendMatch || item0 instanceof InfoItemModelMatchDataQuickEntry || item0 instanceof InfoItemFloor || item0 instanceof GmadModel || item0 instanceof InfoItemIntegralSchedule) {
                        matchBannerOffset++;
                    }
                } else if (listSize == 2) {
                    InfoItemModelBase item0 = list.get(0);
                    InfoItemModelBase item1 = list.get(1);
                    if (item0 instanceof InfoItemModelBanner || item0 instanceof InfoItemModelMatchBannerItem || item0 instanceof InfoItemModelRecommendMatch || item0 instanceof InfoItemModelMatchDataQuickEntry || item0 instanceof InfoItemFloor || item0 instanceof GmadModel || item0 instanceof InfoItemIntegralSchedule) {
                        matchBannerOffset++;
                    }
                    if (item1 instanceof InfoItemModelBanner || item1 instanceof InfoItemModelRecommendMatch || item1 instanceof InfoItemModelMatchDataQuickEntry || item1 instanceof InfoItemFloor || item1 instanceof GmadModel || item1 instanceof InfoItemIntegralSchedule) {
                        matchBannerOffset++;
                    }
                } else {
                    InfoItemModelBase item0 = list.get(0);
                    InfoItemModelBase item1 = list.get(1);
                    InfoItemModelBase item2 = list.get(2);
                    if (item0 instanceof InfoItemModelBanner || item0 instanceof InfoItemModelMatchBannerItem || item0 instanceof InfoItemModelRecommendMatch || item0 instanceof InfoItemModelMatchDataQuickEntry || item0 instanceof InfoItemFloor || item0 instanceof GmadModel || item0 instanceof InfoItemIntegralSchedule) {
                        matchBannerOffset++;
                    }
                    if (item1 instanceof InfoItemModelBanner || item1 instanceof InfoItemModelRecommendMatch || item1 instanceof InfoItemModelMatchDataQuickEntry || item1 instanceof InfoItemFloor || item1 instanceof GmadModel || item1 instanceof InfoItemIntegralSchedule) {
                        matchBannerOffset++;
                    }
                    if (item2 instanceof InfoItemModelBanner || item2 instanceof InfoItemModelRecommendMatch || item2 instanceof InfoItemModelMatchDataQuickEntry || item2 instanceof InfoItemFloor || item2 instanceof GmadModel || item2 instanceof InfoItemIntegralSchedule) {
                        matchBannerOffset++;
                    }
                    if (list.size() >= 4) {
                        InfoItemModelBase item3 = list.get(3);
                        if (item3 instanceof InfoItemModelBanner || item3 instanceof InfoItemModelRecommendMatch || item3 instanceof InfoItemModelMatchDataQuickEntry || item3 instanceof InfoItemFloor || item3 instanceof GmadModel || item3 instanceof InfoItemIntegralSchedule) {
                            matchBannerOffset++;
                        }
                    }
                }
            }
        }

        // Stops when ads are off, or when the list has fewer items than the slots before the first
        // ad plus the header modules.
        if (interval <= 0 || list.size() - matchBannerOffset - (startIndex - 1) < 0) {
            return;
        }
        // Example: 20 items, offset 2, startIndex 3, interval 5 gives (20 - 2 - 2) / 5 + 1 = 4 ads
        // requested. Once past the check above, count is at least 1.
        int count = (list.size() - matchBannerOffset - (startIndex - 1)) / interval + 1;
        if (count > 0) {
            // The request runs on the task's background thread. A null reply is reported as an
            // error, and an empty reply adds nothing.
            List<InfoAdverJson> json = InfoDataRequester.fetchAdverts(mSortOrder, count + "");

            if (json != null) {
                if (json != null && json.size() > 0) {
                    List<InfoItemModelBase> models = InfoItemFactory.convertAds(json);
                    applyChannelModel(models, onMdChannelType);
                    // Ads are numbered 1..n in the order they were returned.
                    for (int i = 0; i < models.size(); i++) {
                        models.get(i).setPosition(i + 1);
                    }
                    insertAdItems(list, models, startIndex, interval, count, matchBannerOffset);
                }
            } else {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            }
        }
    }

    /**
     * 添加广告条目
     * <p>
     * 第一位 startIndex-1则是广告的位置，第二位 startIndex-1+interval+1 是广告的位置
     *
     * @param list      原始数据集合
     * @param adItems   广告集合
     * @param startIndex 从第几个位置开始加广告
     * @param interval  每隔多少条插入广告
     * @param count     广告数量
     */
    private void insertAdItems(List<InfoItemModelBase> list, List<InfoItemModelBase> adItems, int startIndex, int interval, int count,
                               int matchBannerOffset) {
        // Ad i goes to index startIndex - 1 + i * (interval + 1), plus the offset in the first
        // branch. The extra +i accounts for the ads already inserted, so interval items separate
        // each pair of ads. Example: startIndex 3, interval 5, offset 2 gives indices 4, 10, 16.
        // The first branch inserts every returned ad; the second inserts only count ads and adds
        // no offset.
        if (list.size() == 0) {
            return;
        }
        int adSize = adItems.size();
        if (count >= adSize) {
            for (int i = 0; i < adSize; i++) {
                list.add(startIndex - 1 + i * interval + i + matchBannerOffset, adItems.get(i));
            }
        } else {
            for (int i = 0; i < count; i++) {
                list.add(startIndex - 1 + i * interval + i, adItems.get(i));
            }
        }
    }

    private void insertBannerAdverts(List<InfoItemModelBase> infoModelBaseList, int startIndex, int extractPos) {
        // Fetches banner ads for this channel. A null reply is reported as an error; an empty one
        // changes nothing.
        List<InfoAdverJson> jsons = InfoDataRequester.fetchAdvertsForPos(mSortOrder);
        if (jsons != null) {
            if (jsons != null && jsons.size() > 0) {
                List<BannerItemModelBase> models = InfoItemFactory.convertBannerAds(jsons);
                insertBanners(infoModelBaseList, models, startIndex, extractPos);
            }
        } else {
            BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
        }
    }

    private void insertBanners(List<InfoItemModelBase> infoModelBaseList, List<BannerItemModelBase> models, int startIndex, int extractPos) {
        if (ListUtils.isEmpty(infoModelBaseList)) {
            return;
        }
        if (ListUtils.isEmpty(models)) {
            return;
        }
        // When the list already starts with a banner, the ads are merged into its items, but only
        // when there are one or two ads. Any other number is ignored.
        InfoItemModelBase infoItemModelBase = infoModelBaseList.get(0);
        if (infoItemModelBase instanceof InfoItemModelBanner) {
            InfoItemModelBanner infoItemModelBanner = (InfoItemModelBanner) infoItemModelBase;
            List<InfoItemModelBannerItem> list = infoItemModelBanner.getItemModelBanners();
            int size = list.size();
            switch (models.size()) {
                case 1:
                    addBannerItem(list, size, models.get(0), startIndex, extractPos);
                    break;
                case 2:
                    addBannerItems(list, size, models, startIndex, extractPos);
                    break;
            }

        } else {
            // Without a leading banner, a new banner holding all the ads is placed at the front of
            // the list.
            InfoItemModelBanner infoItemModelBanner = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> list = new ArrayList<>();
            list.addAll(models);
            infoItemModelBanner.setItemModelBanners(list);
            infoModelBaseList.add(0, infoItemModelBanner);
        }
    }

    /**
     * size is the banner count before insertion. With startIndex 3 and extractPos 8: 1 or 2
     * banners get both ads appended; 3 to 6 banners get the first ad at index 2 and the second
     * appended; 7 or more get the first ad at index 2 and the second at index 7. The first insert
     * makes that index valid.
     */
    private void addBannerItems(List<InfoItemModelBannerItem> list, int size, List<BannerItemModelBase> models, int startIndex, int extractPos) {
        if (size < startIndex) {
            list.addAll(models);
        } else {
            if (size >= startIndex && size <= extractPos - 2) {
                list.add(startIndex - 1, models.get(0));
                list.add(models.get(1));
            } else {
                list.add(startIndex - 1, models.get(0));
                list.add(extractPos - 1, models.get(1));
            }
        }
    }

    private void addBannerItem(List<InfoItemModelBannerItem> list, int size, BannerItemModelBase bannerItemModelBase, int startIndex, int extractPos) {
        if (!TextUtils.isEmpty(bannerItemModelBase.getPosid())
                && bannerItemModelBase.getPosid().equals("")) {
            if (size >= startIndex) {
                list.add(startIndex - 1, bannerItemModelBase);
            } else {
                list.add(bannerItemModelBase);
            }
        } else if (!TextUtils.isEmpty(bannerItemModelBase.getPosid())
                && bannerItemModelBase.getPosid().equals("")) {
            if (size >= extractPos) {
                list.add(extractPos - 1, bannerItemModelBase);
            } else {
                list.add(bannerItemModelBase);
            }
        }
    }

    public void cancelTask() {
        if (loadTask != null) {
            // cancel(true) may interrupt the running thread. It returns false if the task has
            // already finished or was already cancelled.
            boolean cancel = loadTask.cancel(true);
            if (cancel) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
            }
        }
    }

    /**
     * fromNetwork is true for a first-page refresh and false for the next page. The view is held
     * weakly so a pending task does not keep it alive.
     */
    private class CategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private WeakReference<ChannelEditContract.ChannelEditView> viewRef;
        private boolean fromNetwork;

        public CategoryPageTask(ChannelEditContract.ChannelEditView view, boolean online) {
            viewRef = new WeakReference<>(view);
            fromNetwork = online;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... errorCode) {
            // The lock on the presenter lets only one task at a time touch the shared fields, even
            // though the pool runs tasks in parallel. When the result is items itself, a copy is
            // returned so a later task changing items does not change the list handed to the view.
            synchronized (CategoryPagePresenter.this) {
                List<InfoItemModelBase> loaded = loadInBackground();
                return loaded == items ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        private List<InfoItemModelBase> loadInBackground() {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");
            List<InfoItemModelBase> itemModelBases = null;
            // A task cancelled before it starts returns null. AsyncTask then calls onCancelled
            // instead of onPostExecute.
            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                return itemModelBases;
            }
            if (fromNetwork) {//刷新首页数据
                // Resetting to page 1 makes the next loadCachedPage request page 2.
                mPageNo = 1;
                LogUtils.info("doInBackground", "getInfoResponseJson===start");


                InfoResponseJson responseJson = requestResponse();
                if (responseJson != null) {
                    LogUtils.info("doInBackground", "getInfoResponseJson===end:json==" + responseJson.toString());
                }
                SpUtils.putBoolean("recommend_changed", true);
                // On a failed or no-new-data refresh, the old items are kept and async data is
                // allowed on them again. The server time is still taken from the response when its
                // data is present.
                if (isResponseInvalid(responseJson)) {
                    if (responseJson != null && responseJson instanceof InfoRecommendFirstCategoryPageJson) {
                        InfoRecommendFirstCategoryPageJson statusJson = (InfoRecommendFirstCategoryPageJson) responseJson;
                        if (statusJson.getData() != null) {
                            InfoItemFactory.nowTimestamp = statusJson.getData().getNowTimestamp();
                        }
                    }
                    LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                    itemModelBases = items;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setForbidAsycData(false);
                    }
                } else {
                    List<InfoItemModelBase> list = InfoItemFactory.parseResponse(responseJson);
                    mLastId = InfoItemFactory.getVersionTimestamp(responseJson);
                    // This cast assumes the refresh response is
                    // InfoRecommendFirstCategoryPageJson; requestResponse makes the same
                    // assumption.
                    SpUtils.putString("version_timestamp", ((InfoRecommendFirstCategoryPageJson) responseJson).getData().getVersionTimestamp());// 缓存时间戳
                    mPosition = -1;// 重置加载更多的序号
                    // An empty parse keeps the previous page rather than clearing it.
                    if (list.size() == 0) {
                        itemModelBases = items;
                    } else {

                        SpUtils.putBoolean("banner_changed", true);
                        //缓存version_timestamp
                        if (!TextUtils.isEmpty(mLastId)) {
                            SpUtils.putString("version_timestamp" + mSortOrder, mLastId);
                        }

                        items.clear();
                        applyChannelModel(list, "all");
                        items.addAll(list);

                        // Each cancellation check returns items as they are at that point,
                        // skipping the remaining ad, banner and cache steps.
                        if (isCancelled()) {
                            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                            itemModelBases = items;
                        } else {
                            // Only entries whose isUnNews is false are numbered. Example: [header
                            // module, news, news] gives positions 1 and 2.
                            newsCount = 0;
                            for (int i = 0; i < items.size(); i++) {
                                if (!items.get(i).isUnNews) {
                                    newsCount++;
                                    items.get(i).setPosition(newsCount);
                                }
                            }
                            insertAdverts(items, startIndex, advInterval, "all");

                            if (isCancelled()) {
                                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                                itemModelBases = items;
                            } else {
                                // Banner ads target slot 3, and slot 8 when two are returned,
                                // inside the leading banner.
                                insertBannerAdverts(items, 3, 8);
                                updateSpaceLines();
                                // The cache is written only after a successful refresh that
                                // produced at least one item.
                                cacheResponse(responseJson);
                                itemModelBases = items;
                            }
                        }
                    }
                }
            } else {//加载下一页
                itemModelBases = loadCachedPage();
            }
            return itemModelBases;
        }

        @Nullable
        private List<InfoItemModelBase> loadCachedPage() {
            List<InfoItemModelBase> itemModelBases;
            showLoadingHint();
            InfoResponseJson responseJson;

            // Uses the version timestamp kept in memory. When it is empty, it falls back to the
            // per-channel value saved by the last refresh, which outlives the presenter.
            if (!TextUtils.isEmpty(mLastId)) {
                responseJson = InfoDataRequester.fetchMorePage(mLastId, mSortOrder, (mPageNo + 1) + "");
            } else {
                responseJson = InfoDataRequester.fetchMorePage(
                        SpUtils.getString("version_timestamp" + mSortOrder), mSortOrder, (mPageNo + 1) + "");
            }
            //没有新数据
            if (responseJson != null && responseJson.hasNoNewData()) {
                // No new data yields an empty list, which onPostExecute shows as progress state 3.
                // An invalid reply yields null, which shows as state 2.
                itemModelBases = new ArrayList<InfoItemModelBase>();
            } else if (isResponseInvalid(responseJson)) {
                if (responseJson != null && responseJson instanceof InfoRecommendFirstCategoryPageJson) {
                    InfoRecommendFirstCategoryPageJson statusJson = (InfoRecommendFirstCategoryPageJson) responseJson;
                    if (statusJson.getData() != null) {
                        InfoItemFactory.nowTimestamp = statusJson.getData().getNowTimestamp();
                    }
                }
                LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                itemModelBases = null;
            } else {
                itemModelBases = InfoItemFactory.parseResponse(responseJson);
                if (itemModelBases.size() > 0) {
                    // The page number advances only when the page has items, so an empty page is
                    // requested again next time.
                    mPageNo++;
                    applyChannelModel(itemModelBases, "all");
                }
                // Numbering continues from newsCount left by the refresh or the previous page. Ads
                // use the same startIndex and interval, counted from the start of this page.
                for (int i = 0; i < itemModelBases.size(); i++) {
                    if (!itemModelBases.get(i).isUnNews) {
                        newsCount++;
                        itemModelBases.get(i).setPosition(newsCount);
                    }
                }
                insertAdverts(itemModelBases, startIndex, advInterval, "all");
            }
            return itemModelBases;
        }

        private void showLoadingHint() {
            if (mView != null) {
                // Runs on the background thread and reads mView directly, not through the weak
                // reference.
                Analytics.sendExposureByExp("", "资讯模块-频道页-" + mSortOrder, mView.getContext());
            }
        }

        @Nullable
        private InfoResponseJson requestResponse() {
            LogUtils.debug(TAG, "GetCategoryPageTask" + fromNetwork + "mChannelId:" + mSortOrder + "subjectId:" + mTitle + " mVersionTimestamp:" + mLastId);
            // Sends the in-memory version timestamp with the first-page request. The non-null
            // reply is cast to InfoRecommendFirstCategoryPageJson.
            InfoResponseJson responseJson = InfoDataRequester.fetchRecommendSubjectPage("", mSortOrder, mTitle, mLastId);
            if (responseJson != null) {
                InfoRecommendFirstCategoryPageJson.DataBean tempData = ((InfoRecommendFirstCategoryPageJson) responseJson).getData();

                // Hot search key, ad start index and ad interval are updated only when data is
                // present and the reply has new data. Otherwise the previous values stay in
                // effect.
                if (tempData != null && !hasNoNewData(responseJson)) {
                    if (TextUtils.isEmpty(tempData.getHotSearch())) {
                        hotSearchKey = "";
                    } else {
                        hotSearchKey = tempData.getHotSearch();
                    }

                    SpUtils.putString("info_search_hotkey", hotSearchKey);
                    SearchHotKey searchHotKey = new SearchHotKey();
                    searchHotKey.isShow = true;
                    searchHotKey.hotKey = hotSearchKey;
                    searchHotKey.index = "0";
                    // The key is posted on the bus with index "0"; a missing hot search key is
                    // sent as an empty string.
                    RxBus.get().post(searchHotKey);

                    startIndex = tempData.getStartIndex();
                    advInterval = tempData.getAdvInterval();
                } else {
                    com.andview.refreshview.utils.RefreshLog.error("");
                }
            }
            return responseJson;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<InfoItemModelBase> result) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");
            // Runs on the main thread only for tasks that were not cancelled.
            if (!isCancelled()) {
                // After a refresh, whatever its result, the red-dot count is reset, a hidden
                // red-spot status is posted as a JSON string under its tag, and the refresh
                // animation is told to stop.
                if (fromNetwork) {

                    com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                    SpUtils.putInt("red_data_count", 0);
                    Gson gson = new Gson();
                    RedSpotStatusBean redSpotCountBean = new RedSpotStatusBean();
                    redSpotCountBean.isShow = false;
                    String redSpotStatusBeanStr = gson.toJson(redSpotCountBean);
                    RxBus.get().post("tag_red_spot_status_bean", redSpotStatusBeanStr);


                    RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                    refreshAnimBean.isAnim = false;
                    RxBus.get().post(refreshAnimBean);
                }
                // If the view has already been collected, the result is dropped.
                ChannelEditContract.ChannelEditView view = viewRef.get();
                if (view != null) {
                    if (result == null) {
                        BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                        view.showProgress(2);
                    } else if (result.size() == 0) {
                        BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                        view.showProgress(3);
                    } else {
                        // A page holding only a recommend-match module with no matches counts as
                        // no data and shows progress state 3.
                        if (result.size() == 1 && result.get(0) instanceof InfoItemModelRecommendMatch) {
                            InfoItemModelRecommendMatch infoItemModelRecommendMatch = (InfoItemModelRecommendMatch) result.get(0);
                            if (infoItemModelRecommendMatch.getRecommendMatchesList() == null || infoItemModelRecommendMatch.getRecommendMatchesList().size() == 0) {//比赛列表为空时显示无数据
                                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                                view.showProgress(3);
                                return;
                            }
                        }
                        view.showChannels(result);
                    }
                }
            }
        }


    }
}
