/*
 * Loads and shows the item list of one info channel, first from a JSON page kept in SpUtils and
 * then from the network. A refresh or load-more call from the base presenter starts a
 * CategoryPageTask on the pool executor. In the background the task fetches a page, turns it into
 * items, tags them with the channel, inserts ad items and banner ads, and numbers the news items.
 * The result then goes back to the view on the main thread. Tasks share itemList, position,
 * startIndex, advInterval, mPageNo and mLastId, and they lock on the presenter so only one task
 * changes them at a time.
 */
package com.mivaro.infoa.channel.presenter;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditView;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.SearchHotKey;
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

@SuppressWarnings("unchecked")
public class ChannelPagePresenter3 extends InfoListBasePresenter {
    /**
     * Log tag for the failure and request messages written by the background task.
     */
    private static final String TAG = ChannelPagePresenter3.class.getSimpleName();

    /**
     * Prefix of mChannelId; the constructor joins it with the channel type and sort order.
     */
    private static final String CACHE_PREFIX = "info_";
    /**
     * Current full list for the channel. Only a refresh rebuilds it, and only under the presenter
     * lock in doInBackground; the view receives a copy of it, never the list itself.
     */
    private List<InfoItemModelBase> itemList;
    private String subjectId;
    /**
     * Page index of the first in-list ad, and the gap between ads. Both come from the page header
     * in requestPageJson and stay 0 until then, so insertAdverts adds nothing before a refresh has
     * succeeded.
     */
    private int startIndex;
    private int advInterval;
    private String hotSearch;
    private ExecutorService executor;
    private CategoryPageTask pageTask;
    /**
     * Running count of news items: a refresh resets it, and each load-more page continues it, so
     * positions run on across pages.
     */
    private int position;
    private String channelType;
    private String channelName;

    /**
     * The sort order serves as the channel id for requests and as the SpUtils key of the cached
     * page.
     */
    public ChannelPagePresenter3(String sortOrder, String channelType, String channelName, String subjectId) {
        itemList = new ArrayList<>();
        startIndex = 0;
        advInterval = 0;
        // This pool keeps 10 core threads, has no upper bound, and uses a SynchronousQueue, so
        // every task that finds no idle thread gets a new thread. Idle threads, the core 10
        // included, end after 60 seconds.
        executor = new ThreadPoolExecutor(10, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        this.mSortOrder = sortOrder;
        this.channelType = channelType;
        this.channelName = channelName;
        this.subjectId = subjectId;
        // Example: channelType "3" and sortOrder "12" give the id "info_3:12".
        mChannelId = CACHE_PREFIX + this.channelType + ":" + mSortOrder;
    }

    @Override
    protected void refreshFromNetwork() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        // The flag is read once and then set, so the click event goes out only while the flag is
        // still unset, and it is never cleared here.
        if (!SpUtils.getBoolean("tab_is_auto_referesh"))
        {
            if (mView != null) {
                // The click event is skipped when no view is attached, but the flag is still set.
                Analytics.sendClickByVdid("10000059", "资讯模块-频道页-" + mSortOrder, mSortOrder, mView.getContext());
            }
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }
        LogUtils.info("InfoCommonPresenter", channelName + "频道刷新");
        // The new task replaces pageTask, so cancelTask only reaches the most recently started
        // task.
        pageTask = new CategoryPageTask(mView, true);
        pageTask.executeOnExecutor(executor);
    }

    @Override
    protected void loadFromCache() {
        List<InfoItemModelBase> itemListCache = new ArrayList<>();
        Gson gson = new Gson();
        String json = SpUtils.getString(mSortOrder, null);
        if (json == null) {
            if (mView != null) {
                mView.showProgress(1);
            }
        } else {
            try {
                InfoWorlfCupPageJson infoWorlfCupPageJson = gson.fromJson(json, InfoWorlfCupPageJson.class);
                // The cached items go only to the view; they are not put into itemList, so
                // saveOrder and the no-new-data banner merge see only network results.
                itemListCache = InfoItemFactory.parseResponse(infoWorlfCupPageJson);
                markChannel(itemListCache);
                if (mView != null) {
                    mView.showChannels(itemListCache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDataLoaded() {
        pageTask = new CategoryPageTask(mView, false);
        pageTask.executeOnExecutor(executor);
    }

    // 请求失败的情况: 数据为null或者没有新数据或者请求失败
    private boolean isResponseInvalid(InfoResponseJson infoResponseJson) {
        // A "no new data" response also counts as invalid here, so callers pair this with
        // hasNoNewData to tell that case apart from a real failure.
        return infoResponseJson == null || infoResponseJson.hasNoNewData()
                || !infoResponseJson.isSuccess();
    }

    // 请求失败的情况: 没有新数据
    private boolean hasNoNewData(InfoResponseJson infoResponseJson) {
        return infoResponseJson != null && infoResponseJson.hasNoNewData();
    }

    /**
     * All items of one batch share a single ChannelModel instance carrying the channel id, type
     * and subject id.
     */
    private void markChannel(List<InfoItemModelBase> newItems) {
        InfoItemModelBase.ChannelModel model = new InfoItemModelBase.ChannelModel();
        model.channel_id = mSortOrder;
        model.channel_type = channelType;
        model.subject_id = subjectId;

        for (InfoItemModelBase newItem : newItems) {
            newItem.modid = "all";
            newItem.channelName = channelName;
            newItem.setChannelModel(model);
        }
    }

    @Override
    public void saveOrder() {
        if (itemList.isEmpty()) {
            return;
        }
        int count = itemList.size() >= 5 ? 5 : itemList.size();
        int refereshIndex = -1;
        for (int i = 0; i < count; i++) {
            InfoItemModelBase item = itemList.get(i);
            if (item instanceof InfoItemReferesh) {
                refereshIndex = i;
                break;
            }
        }
        if (refereshIndex >= 0) {
            InfoItemReferesh infoItemReferesh = (InfoItemReferesh) itemList.get(refereshIndex);
            infoItemReferesh.setRefereshTip("返回编辑推荐");
        }
    }

    @Override
    public void cancelEdit() {
    }

    /**
     * Finds the first recommended-match item among the first five. If the item right after it is a
     * special topic, that match loses its space line. The scan stops at the first match either
     * way.
     */
    private void adjustSpaceLine() {
        int count = itemList.size();
        if (count > 5) {
            count = 5;
        }
        for (int i = 0; i < count; i++) {
            InfoItemModelBase item = itemList.get(i);
            if (item instanceof InfoItemModelRecommendMatch) {
                InfoItemModelRecommendMatch matchItem = (InfoItemModelRecommendMatch) item;
                // The i + 1 bound check stops a match in the last slot from reading past the end
                // of the list.
                if (i + 1 < itemList.size() && itemList.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                    matchItem.setHasSpaceLine(false);
                }
                return;
            }
        }
    }

    /**
     * Stores the raw response, not itemList, so the cache has no inserted ads and loadFromCache
     * parses it again. The cast throws if the response is not an InfoWorlfCupPageJson.
     */
    private void saveCache(InfoResponseJson infoResponseJson) {
        InfoWorlfCupPageJson pageJson = (InfoWorlfCupPageJson) infoResponseJson;
        Gson gson = new Gson();
        String pageJsonStr = gson.toJson(pageJson);
        SpUtils.putString(mSortOrder, pageJsonStr);
    }

    /**
     * Counts the leading non-news modules in the first four slots (fillCount) and works out how
     * many ads to request. It fetches them and hands them to insertAdItems. Index 0 also counts a
     * match banner item, while indexes 1 to 3 do not. An interval of 0 or less skips everything,
     * which also avoids dividing by zero.
     */
    private void insertAdverts(List<InfoItemModelBase> result, int startPosition, int interval) {
        int fillCount = 0;
        if (interval > 0) {
            int size = result.size();
            if (size > 0) {
                // Lists of length 1 and 2 are checked separately so the fixed get(1), get(2) and
                // get(3) calls never go past the end.
                if (size == 1) {
                    InfoItemModelBase itemBase = result.get(0);
                    if (itemBase instanceof InfoItemModelBanner ||
                            itemBase instanceof InfoItemModelMatchBannerItem ||
                            itemBase instanceof InfoItemModelRecommendMatch
                            || itemBase instanceof InfoItemModelMatchDataQuickEntry
                            || itemBase instanceof InfoItemFloor ||
                            itemBase instanceof GmadModel ||
                            itemBase instanceof InfoItemIntegralSchedule
                            ) {
                        fillCount++;
                    }
                } else if (size == 2) {
                    InfoItemModelBase itemBase0 = result.get(0);
                    InfoItemModelBase itemBase1 = result.get(1);

                    if (itemBase0 instanceof InfoItemModelBanner ||
                            itemBase0 instanceof InfoItemModelMatchBannerItem ||
                            itemBase0 instanceof InfoItemModelRecommendMatch
                            || itemBase0 instanceof InfoItemModelMatchDataQuickEntry
                            || itemBase0 instanceof InfoItemFloor ||
                            itemBase0 instanceof GmadModel ||
                            itemBase0 instanceof InfoItemIntegralSchedule
                            ) {
                        fillCount++;
                    }
                    if (itemBase1 instanceof InfoItemModelBanner ||
                            itemBase1 instanceof InfoItemModelRecommendMatch
                            || itemBase1 instanceof InfoItemModelMatchDataQuickEntry
                            || itemBase1 instanceof InfoItemFloor ||
                            itemBase1 instanceof GmadModel ||
                            itemBase1 instanceof InfoItemIntegralSchedule) {
                        fillCount++;
                    }
                } else {
                    InfoItemModelBase itemBase0 = result.get(0);
                    InfoItemModelBase itemBase1 = result.get(1);
                    InfoItemModelBase itemBase2 = result.get(2);
                    if (itemBase0 instanceof InfoItemModelBanner ||
                            itemBase0 instanceof InfoItemModelMatchBannerItem ||
                            itemBase0 instanceof InfoItemModelRecommendMatch
                            || itemBase0 instanceof InfoItemModelMatchDataQuickEntry
                            || itemBase0 instanceof InfoItemFloor ||
                            itemBase0 instanceof GmadModel ||
                            itemBase0 instanceof InfoItemIntegralSchedule
                            ) {
                        fillCount++;
                    }
                    if (itemBase1 instanceof InfoItemModelBanner ||
                            itemBase1 instanceof InfoItemModelRecommendMatch
                            || itemBase1 instanceof InfoItemModelMatchDataQuickEntry
                            || itemBase1 instanceof InfoItemFloor ||
                            itemBase1 instanceof GmadModel ||
                            itemBase1 instanceof InfoItemIntegralSchedule) {
                        fillCount++;
                    }
                    if (itemBase2 instanceof InfoItemModelBanner ||
                            itemBase2 instanceof InfoItemModelRecommendMatch
                            || itemBase2 instanceof InfoItemModelMatchDataQuickEntry
                            || itemBase2 instanceof InfoItemFloor ||
                            itemBase2 instanceof GmadModel ||
                            itemBase2 instanceof InfoItemIntegralSchedule) {
                        fillCount++;
                    }
                    if (result.size() >= 4) {
                        InfoItemModelBase itemBase3 = result.get(3);
                        if (itemBase3 instanceof InfoItemModelBanner ||
                                itemBase3 instanceof InfoItemModelRecommendMatch
                                || itemBase3 instanceof InfoItemModelMatchDataQuickEntry
                                || itemBase3 instanceof InfoItemFloor ||
                                itemBase3 instanceof GmadModel ||
                                itemBase3 instanceof InfoItemIntegralSchedule) {
                            fillCount++;
                        }
                    }
                }
            }
            if (result.size() - fillCount - (startPosition - 1) >= 0) {
                // Example: 20 items, fillCount 2, startPosition 3, interval 5 gives (20 - 2 - 2) /
                // 5 + 1 = 4 ads requested.
                int adverPageCount = (result.size() - fillCount - (startPosition - 1)) / interval + 1;// 最多插入广告数  // +1多出来插的广告
                if (adverPageCount > 0) {
                    // The ad count goes to the request as a decimal string.
                    List<InfoAdverJson> adverJsonList = InfoDataRequester.fetchAdverts(mSortOrder, adverPageCount + "");
                    if (adverJsonList != null && adverJsonList != null && adverJsonList.size() > 0) {
                        List<InfoItemModelBase> adverItemList = InfoItemFactory.convertAds(adverJsonList);
                        // Ads are tagged with the channel like normal items before they are
                        // placed.
                        markChannel(adverItemList);
                        insertAdItems(result, adverItemList, startPosition, interval, adverPageCount, fillCount);
                    }
                }
            }
        }
    }

    // 请求频道的Banner广告并插入到首个Banner中
    private void insertAdvertsFromCache(List<InfoItemModelBase> result, int startPosition, int interval) {
        // Does a network fetch of this channel's banner ads despite the name, so it must run off
        // the main thread, as it does inside the task.
        List<InfoAdverJson> adverJsonList = InfoDataRequester.fetchAdvertsForPos(mSortOrder);
        if (adverJsonList != null && adverJsonList != null && adverJsonList.size() > 0) {
            List<BannerItemModelBase> bannerItemList = InfoItemFactory.convertBannerAds(adverJsonList);
            insertBanners(result, bannerItemList, startPosition, interval);
        }

    }

    /**
     * If the first item is already a banner, the ads are inserted among its slides, but only when
     * exactly one or two ads came back; any other count is ignored. Otherwise all ads are wrapped
     * in a new banner that is put first in the list.
     */
    private void insertBanners(List<InfoItemModelBase> result, List<BannerItemModelBase> insertBanners, int startPosition, int interval) {
        if (ListUtils.isEmpty(result) || ListUtils.isEmpty(insertBanners)) {
            return;
        }
        InfoItemModelBase infoItemModelBase = result.get(0);
        if (infoItemModelBase instanceof InfoItemModelBanner) {
            InfoItemModelBanner infoItemModelBanner = (InfoItemModelBanner) infoItemModelBase;
            List<InfoItemModelBannerItem> modelBannerItems = infoItemModelBanner.getItemModelBanners();
            int bannerSize = modelBannerItems.size();
            switch (insertBanners.size()) {
                case 1:
                    addBannerItem(modelBannerItems, bannerSize, insertBanners.get(0), startPosition, interval);
                    break;
                case 2:
                    addBannerItems(modelBannerItems, bannerSize, insertBanners, startPosition, interval);
                    break;
            }
        } else {
            InfoItemModelBanner infoItemModelBanner = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> infoItemModelBannerItems = new ArrayList<InfoItemModelBannerItem>();
            infoItemModelBannerItems.addAll(insertBanners);
            infoItemModelBanner.setItemModelBanners(infoItemModelBannerItems);
            result.add(0, infoItemModelBanner);
        }

    }

    /**
     * 插入两条Banner
     */
    private void addBannerItems(List<InfoItemModelBannerItem> bannerList, int bannerSize, List<BannerItemModelBase> insertBanners, int startPo, int interval) {

        // Example with startPo 3 and interval 8: two slides get both ads appended. Three to six
        // slides get the first ad at index 2 and the second appended. Seven or more get the first
        // ad at index 2 and the second at index 7, counted after the first insert.
        if (bannerSize < startPo) {
            bannerList.addAll(insertBanners);
        } else if (bannerSize >= startPo && bannerSize <= interval - 2) {
            bannerList.add(startPo - 1, insertBanners.get(0));
            bannerList.add(insertBanners.get(1));
        } else {
            bannerList.add(startPo - 1, insertBanners.get(0));
            bannerList.add(interval - 1, insertBanners.get(1));
        }

    }

    /**
     * 插入一条Banner
     * 比上方法多一个id 判断，分两个专区
     */
    private void addBannerItem(List<InfoItemModelBannerItem> bannerList, int bannerSize, BannerItemModelBase bannerItemModelBase, int startPos, int interval) {
        // The ad's position id picks its slot: the first listed id uses startPos, the second uses
        // interval, and any other or empty id drops the ad.
        int startPo = 0;
        if (!TextUtils.isEmpty(bannerItemModelBase.getPosid()) && bannerItemModelBase.getPosid().equals("510091")) {
            startPo = startPos;
        } else if (!TextUtils.isEmpty(bannerItemModelBase.getPosid()) && bannerItemModelBase.getPosid().equals("510092")) {
            startPo = interval;
        } else {
            return;
        }
        // Example: startPos 3 and five slides put the ad at index 2, the third slide. With only
        // two slides it is appended instead, so the insert index never exceeds the list size.
        if (bannerSize >= startPo) {
            bannerList.add(startPo - 1, bannerItemModelBase);
        } else {
            bannerList.add(bannerItemModelBase);
        }
    }

    /**
     * Puts ad j at startPosition - 1 + interval * j + j + adNum. The extra j makes up for the ads
     * inserted before it, and adNum makes up for the leading modules. Example: startPosition 3,
     * interval 5, adNum 2 gives indexes 4, 10 and 16.
     */
    private void insertAdItems(List<InfoItemModelBase> result, List<InfoItemModelBase> insertItems, int startPosition, int interval, int adverPageCount,
                               int adNum) {
        if (result.size() == 0) {
            return;
        }
        // 插入位置需加上此前已插入的广告数
        if (adverPageCount >= insertItems.size()) {
            for (int j = 0; j < insertItems.size(); j++) {
                result.add(startPosition - 1 + interval * (j) + j + adNum, insertItems.get(j));
            }
        } else {
            // When more ads came back than were requested, only the first adverPageCount ads are
            // placed, and this branch leaves out the adNum offset.
            for (int j = 0; j < adverPageCount; j++) {
                result.add(startPosition - 1 + interval * (j) + j, insertItems.get(j));
            }
        }
    }


    /**
     * Background loader for both a refresh (showAnim true) and a load-more (showAnim false). It
     * holds the view weakly so a pending task does not keep a closed view alive.
     */
    private class CategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private WeakReference<ChannelEditView> viewRef;
        private boolean showAnim;

        public CategoryPageTask(ChannelEditView channelEditView, boolean b) {
            viewRef = new WeakReference<>(channelEditView);
            showAnim = b;
        }

        protected List<InfoItemModelBase> doInBackground(String... params) {
            // Tasks run on a pool with many threads, so this lock keeps two tasks from changing
            // itemList and the paging fields at the same time.
            synchronized (ChannelPagePresenter3.this) {
                List<InfoItemModelBase> loaded = loadInBackground();
                // Copying itemList gives the view a snapshot that a later refresh will not change
                // under it. Load-more lists are new lists already and go out as they are.
                return loaded == itemList ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        /**
         * Refresh flow: a null response leaves result null. Any other failure returns itemList
         * unchanged. No-new-data only swaps the leading banner. A full response replaces itemList,
         * then adds ads, positions, banner ads and spacing, and saves the cache. Without showAnim
         * it loads the next page instead.
         */
        private List<InfoItemModelBase> loadInBackground() {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");
            List<InfoItemModelBase> result = null;
            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
            } else {
                if (showAnim) {
                    LogUtils.debug("doInBackground", "getInfoResponseJson===start");
                    // A refresh restarts paging, so the next load-more asks for page 2.
                    mPageNo = 1;
                    InfoResponseJson infoResponseJson = requestPageJson();
                    if (infoResponseJson != null) {
                        LogUtils.debug("doInBackground", "getInfoResponseJson===end:json==" + infoResponseJson.toString());
                    }
                    // This condition is true only for a null or unsuccessful response; "no new
                    // data" falls through to the parse branch below.
                    if (isResponseInvalid(infoResponseJson) && !hasNoNewData(infoResponseJson)) {
                        if (infoResponseJson == null) {
                            BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                                    BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "null");
                            LogUtils.info(TAG, "network get InfoCategoryListJson return null");
                        } else {
                            if (infoResponseJson != null && infoResponseJson instanceof InfoWorlfCupPageJson) {
                                InfoWorlfCupPageJson infoWorlfCupPageJson = (InfoWorlfCupPageJson) infoResponseJson;
                                if (infoWorlfCupPageJson.getData() != null) {
                                    // The server time is kept even on failure, in the static
                                    // InfoItemFactory.nowTimestamp field shared by all presenters.
                                    InfoItemFactory.nowTimestamp = ((InfoWorlfCupPageJson) infoResponseJson).getData().getNowTimestamp();
                                }
                            }
                            BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                                    BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "");
                            for (int i = 0; i < itemList.size(); i++) {
                                // Lets the existing items load their async data again after a
                                // failed refresh.
                                itemList.get(i).setForbidAsycData(false);
                            }

                            LogUtils.info(TAG, "network get InfoCategoryListJson failed");
                            result = itemList;
                        }
                    } else {
                        List<InfoItemModelBase> newItems = InfoItemFactory.parseResponse(infoResponseJson);
                        // mLastId is what load-more and the next refresh send back to the server.
                        mLastId = InfoItemFactory.getVersionTimestamp(infoResponseJson);
                        // An empty parse keeps the current list, and the flags below are not set.
                        if (newItems.size() == 0) {
                            result = itemList;
                            return result;
                        }

                        SpUtils.putBoolean("banner_changed", true);
                        SpUtils.putBoolean("recommend_changed", true);
                        // With no new data only the banner is refreshed; the rest of itemList
                        // stays as it was.
                        if (hasNoNewData(infoResponseJson)) {
                            markChannel(newItems);

                            InfoItemModelBase newItem0 = newItems.get(0);
                            if (newItem0 instanceof InfoItemModelBanner) {
                                // With itemList still empty there is no old item, so the new
                                // banner is added at the top.
                                InfoItemModelBase oldItem0 = itemList.isEmpty() ? null : itemList.get(0);
                                if (oldItem0 instanceof InfoItemModelBanner) {
                                    itemList.remove(0);
                                    itemList.add(0, newItem0);
                                    InfoItemModelBanner infoItemModelBannersNew = (InfoItemModelBanner) oldItem0;
                                    List<InfoItemModelBannerItem> infoItemModelBannerItems_New = infoItemModelBannersNew.getItemModelBanners();
                                    // Removes the non-ad slides from the old banner, then copies
                                    // its ad slides into the new banner at the fixed slots 3 and
                                    // 8. This way the ads survive without fetching them again.
                                    Iterator<InfoItemModelBannerItem> iterator = infoItemModelBannerItems_New.iterator();
                                    while (iterator.hasNext()) {
                                        if (!(iterator.next() instanceof BannerItemModelBase)) {
                                            iterator.remove();
                                        }
                                    }
                                    List<BannerItemModelBase> insertBanners = new ArrayList<BannerItemModelBase>();
                                    for (int i = 0; i < infoItemModelBannerItems_New.size(); i++) {
                                        insertBanners.add((BannerItemModelBase) infoItemModelBannerItems_New.get(i));
                                    }
                                    insertBanners(itemList, insertBanners, 3, 8);
                                } else {
                                    itemList.add(0, newItem0);
                                    insertAdvertsFromCache(itemList, 3, 8);
                                }
                            }
                            result = itemList;
                            return result;

                        } else {
                            if (!TextUtils.isEmpty(mLastId)) {
                                // The timestamp is stored per channel so load-more can still page
                                // after mLastId has been lost.
                                SpUtils.putString("version_timestamp" + mSortOrder, mLastId);
                            }
                            itemList.clear();
                            markChannel(newItems);
                            itemList.addAll(newItems);
                            // Each later stage checks for cancellation first; a cancelled task
                            // returns a list without ads or positions and does not save the cache.
                            if (isCancelled()) {
                                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                                result = itemList;
                            } else {
                                insertAdverts(itemList, startIndex, advInterval);
                                position = 0;
                                // Only items whose isUnNews is false are numbered, starting at 1.
                                // Ads and modules flagged that way get no position.
                                for (int i = 0; i < itemList.size(); i++) {
                                    if (!itemList.get(i).isUnNews) {
                                        position++;
                                        itemList.get(i).setPosition(position);
                                    }
                                }
                                if (isCancelled()) {
                                    com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                                    result = itemList;
                                } else {
                                    insertAdvertsFromCache(itemList, 3, 8);
                                    adjustSpaceLine();
                                    saveCache(infoResponseJson);
                                }
                            }
                        }
                        // Each path through the parse branch, cancelled ones included, ends up
                        // returning the shared itemList.
                        result = itemList;
                    }
                } else {
                    result = loadCachedPage();
                }
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        @Nullable
        private List<InfoItemModelBase> loadCachedPage() {
            List<InfoItemModelBase> newItems;
            InfoResponseJson infoResponseJson;
            if (!TextUtils.isEmpty(mLastId)) {
                infoResponseJson = InfoDataRequester.fetchMorePage(mLastId, mSortOrder, (mPageNo + 1) + "");
            } else {
                infoResponseJson = InfoDataRequester.fetchMorePage(SpUtils.getString("version_timestamp" + mSortOrder), mSortOrder, (mPageNo + 1) + "");
            }
            if (infoResponseJson != null && infoResponseJson.hasNoNewData()) {
                newItems = new ArrayList<>();
            } else if (isResponseInvalid(infoResponseJson)) {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, "");
                if (infoResponseJson != null && infoResponseJson instanceof InfoWorlfCupPageJson) {
                    InfoWorlfCupPageJson infoWorlfCupPageJson = (InfoWorlfCupPageJson) infoResponseJson;
                    if (infoWorlfCupPageJson.getData() != null) {
                        InfoItemFactory.nowTimestamp = ((InfoWorlfCupPageJson) infoResponseJson).getData().getNowTimestamp();
                    }
                }
                LogUtils.info(TAG, "network get InfoCategoryListJson failed");
                newItems = null;
            } else {
                newItems = InfoItemFactory.parseResponse(infoResponseJson);
                if (newItems.size() > 0) {
                    // The page counter moves only when items came back, so an empty page is asked
                    // for again next time.
                    mPageNo++;
                    markChannel(newItems);
                }
                // Ads are placed within the new page alone, using the same start and interval as
                // page one.
                insertAdverts(newItems, startIndex, advInterval);
                for (int i = 0; i < newItems.size(); i++) {
                    if (!newItems.get(i).isUnNews) {
                        position++;
                        newItems.get(i).setPosition(position);
                    }
                }
            }
            return newItems;
        }

        @Nullable
        private InfoResponseJson requestPageJson() {
            LogUtils.info(TAG, "GetCategoryPageTask" + showAnim + "mChannelId:" + mSortOrder
                    + " mVersionTimestamp:" + mLastId
            );

            InfoResponseJson infoResponseJson = InfoDataRequester.fetchSubjectPage(mLastId, mSortOrder, subjectId);
            if (infoResponseJson != null) {
                InfoWorlfCupPageJson.DataBean infoHeader = ((InfoWorlfCupPageJson) infoResponseJson).getData();
                if (infoHeader != null && !hasNoNewData(infoResponseJson)) {
                    // An empty hot word is replaced by a fixed placeholder text before it is
                    // stored and posted.
                    if (TextUtils.isEmpty(infoHeader.getHotSearch())) {
                        hotSearch = "搜索您感兴趣的内容";
                    } else {
                        hotSearch = infoHeader.getHotSearch();
                    }
                    SpUtils.putString("info_search_hotkey", hotSearch);

                    SearchHotKey key = new SearchHotKey();
                    key.index = "1";
                    key.isShow = true;
                    key.hotKey = hotSearch;
                    // The search key is posted on RxBus so subscribers get the new hint.
                    RxBus.get().post(key);
                    startIndex = infoHeader.getStartIndex();
                    advInterval = infoHeader.getAdvInterval();
                }
            }
            return infoResponseJson;
        }

        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread. A cancelled task does not reach here, because AsyncTask calls
         * onCancelled instead, and a view that has since been collected is skipped.
         */
        protected void onPostExecute(List<InfoItemModelBase> result) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");

            if (!isCancelled()) {
                if (showAnim) {
                    com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                    RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                    refreshAnimBean.isAnim = false;
                    // Tells RxBus subscribers to stop the refresh animation. This happens whenever
                    // the refresh finishes, even if the view is gone.
                    RxBus.get().post(refreshAnimBean);
                }

                ChannelEditView channelEditView = viewRef.get();
                if (channelEditView != null) {
                    if (result == null) {
                        channelEditView.showProgress(2);
                    } else {
                        if (result.size() == 0) {
                            channelEditView.showProgress(3);
                        } else {
                            // A list holding only an empty recommended-match block counts as empty
                            // and shows state 3.
                            if (result.size() == 1 && result.get(0) instanceof InfoItemModelRecommendMatch) {
                                InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch) result.get(0);
                                if (recommendMatch.getRecommendMatchesList() == null || recommendMatch.getRecommendMatchesList().size() == 0) {
                                    channelEditView.showProgress(3);
                                    return;
                                }
                            }
                            channelEditView.showChannels(result);
                        }
                    }
                }
            }
        }
    }

    /**
     * cancel(true) may interrupt the running thread. The background work itself stops only at its
     * isCancelled checks, so network calls already running still finish. The log line appears only
     * when the cancel request succeeds.
     */
    public void cancelTask() {
        if (pageTask != null) {
            if (pageTask.cancel(true)) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
            }
        }
    }
}
