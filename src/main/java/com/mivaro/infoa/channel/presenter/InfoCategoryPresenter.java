/*
 * Loads a news channel's list into a ChannelEditView. A refresh replaces the shared items list
 * with the first page, mixes in feed adverts and banner adverts, and stores the raw response in
 * preferences. A load-more fetches the next page and mixes adverts into that page only. Both run
 * as GetCategoryPageTask on the presenter's own thread pool, and doInBackground locks the
 * presenter so tasks take turns on items, the page counters and the advert spacing. The advert
 * start index and interval come from the last refresh response and are reused for later pages,
 * while loadFromCache parses the stored response back into items for display.
 */
package com.mivaro.infoa.channel.presenter;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoCommonMatchCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoWorlfCupPageJson;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemMatchVideo;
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

/**
 * 频道页控制器
 *
 */

public class InfoCategoryPresenter extends InfoListBasePresenter {

    private static final String TAG = InfoCategoryPresenter.class.getSimpleName();
    private static final String CHANNEL_KEY_PREFIX = "info_";
    /**
     * Latest task started by refreshFromNetwork or onDataLoaded; each start overwrites it, so
     * cancelTask can only reach the most recent task.
     */
    private GetCategoryPageTask loadTask;
    /**
     * Items of the current first page merged with adverts: a refresh clears and refills it, a
     * failed refresh hands it back unchanged, and load-more pages are returned separately without
     * being added here.
     */
    private List<InfoItemModelBase> items = new ArrayList<>();
    private String channelType;
    private String channelName;
    /**
     * Advert placement read from the last successful refresh response; while advInterval stays 0,
     * insertAdverts adds nothing.
     */
    private int startIndex = 0;
    private int advInterval = 0;

    //线程池
    private ExecutorService executor = new ThreadPoolExecutor(10,         // corePoolSize
            Integer.MAX_VALUE,      // maximumPoolSize
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * 构造方法
     * @param sortOrder     频道id
     * @param channelType   频道类型
     * @param channelName   频道名称
     */
    public InfoCategoryPresenter(String sortOrder, String channelType, String channelName) {
        this.mSortOrder = sortOrder;
        this.channelType = channelType;
        this.channelName = channelName;
        // mSortOrder also serves as the preference key for the cached response and as the channel
        // argument of every request; for example channelType "2" and sortOrder "15" give the
        // channel id "info_2:15".
        this.mChannelId = CHANNEL_KEY_PREFIX + this.channelType + ":" + this.mSortOrder;
    }

    /**
     * 直接从网络加载数据
     */
    @Override
    protected void refreshFromNetwork() {

        Log.i("aa", "____________________________________________________________");


        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        // The flag is one global preference, not kept per channel, so only the first refresh in
        // any channel that finds it unset sends the click event.
        if (!SpUtils.getBoolean("tab_is_auto_referesh")) {
            Analytics.sendClickByVdid("", "资讯模块-频道页-" + mSortOrder, mSortOrder, InfoaApplication.getContext());
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }
        LogUtils.log("InfoCommonPresenter", channelName + "");
        // A refresh task: it resets paging to page 1 and, when done, posts the end of the refresh
        // animation.
        loadTask = new GetCategoryPageTask(mView, true);
        // The pool's SynchronousQueue holds no tasks, so each task goes straight to an idle thread
        // or a new one, and because core threads may time out, idle threads end after 60 seconds.
        loadTask.executeOnExecutor(executor);
    }

    /**
     * 加载本地缓存数据
     */
    @Override
    protected void loadFromCache() {
        List<InfoItemModelBase> caches = new ArrayList<>();
        // Same key that cacheResponse writes after a full refresh; the stored value is the raw
        // response, so cached items come back without any adverts.
        String cacheStr = SpUtils.getString(mSortOrder, null);
        if (cacheStr == null) {
            if (mView != null) {
                mView.showProgress(1);
            }
        } else {
            Gson gson = new Gson();
            try {
                // Parsing goes through the same factory as the network path, and channel info is
                // attached just as for fresh items.
                caches = InfoItemFactory
                        .parseResponse(gson.fromJson(cacheStr, InfoCommonMatchCategoryPageJson.class));

                attachChannelInfo(caches);

                if (mView != null) {
                    mView.showChannels(caches);
                }

            } catch (Exception e) {
                // A corrupt or incompatible cache string is only printed; the view is left as it
                // was.
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载下一页数据
     */
    @Override
    protected void onDataLoaded() {
        // A load-more task: refreshAnim false routes it to loadMorePage, which requests page
        // mPageNo + 1.
        loadTask = new GetCategoryPageTask(mView, false);
        loadTask.executeOnExecutor(executor);
    }

    /**
     * 加载数据出错
     *
     * @param infoResponse
     * @return
     */
    private boolean isResponseFailed(InfoResponseJson infoResponse) {
        // No new data counts as a failure here, so a refresh that gets such a response keeps the
        // existing items.
        if (infoResponse == null || infoResponse.hasNoNewData() || !infoResponse.isSuccess()) {
            return true;
        }
        return false;
    }

    private boolean hasNoNewData(InfoResponseJson infoResponse) {
        if (infoResponse != null && infoResponse.hasNoNewData()) {
            return true;
        }
        return false;
    }

    private void attachChannelInfo(List<InfoItemModelBase> list) {
        // All items share this one ChannelModel instance, so changing it through one item changes
        // it for the whole list.
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id = mTitle;
        for (InfoItemModelBase item : list) {
            item.channelName = channelName;
            item.setChannelModel(channelModel);
        }
    }

    /**
     * 清除前五条数据中的刷新提示
     */
    @Override
    public void saveOrder() {
        if (items.isEmpty()) {
            return;
        }
        int p;
        // Only the first five items are searched and only the first refresh item found loses its
        // tip; p ends equal to count when none is found.
        int count = items.size() >= 5 ? 5 : items.size();
        for (p = 0; p < count; p++) {
            if (items.get(p) instanceof InfoItemReferesh) {
                break;
            }
        }
        if (p < count) {
            ((InfoItemReferesh) items.get(p)).setRefereshTip("");
        }
    }

    @Override
    public void cancelEdit() {

    }

    /**
     * 推荐赛程后面紧跟专题时, 隐藏推荐赛程的分割线
     */
    private void hideRecommendSpaceLine() {
        int count = items.size();
        count = count > 5 ? 5 : count;
        // The first recommended-match item among the first five ends the scan whether or not its
        // line is hidden; the i + 1 check keeps the lookahead inside the list.
        for (int i = 0; i < count; i++) {
            InfoItemModelBase item = items.get(i);
            if (item instanceof InfoItemModelRecommendMatch) {
                InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch) item;
                if (i + 1 < items.size() && items.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                    recommendMatch.setHasSpaceLine(false);
                }
                break;
            }
        }
    }

    private void cacheResponse(InfoResponseJson infoResponseJson) {
        // The cast expects the same response type that requestInfoResponse casts to; Gson turns it
        // back into the JSON that loadFromCache reads.
        InfoCommonMatchCategoryPageJson apiInfoResponseJson = (InfoCommonMatchCategoryPageJson) infoResponseJson;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(apiInfoResponseJson);
        SpUtils.putString(mSortOrder, jsonStr);
    }

    /**
     * 获取广告，填充到数据中
     *
     * @param items
     */
    private void insertAdverts(List<InfoItemModelBase> items, int startIndex, int advInterval) {
        //统计列表头部非文章类型的条目数
        int count = 0;
        // With advInterval 0 or less nothing is inserted, which also keeps the division below from
        // dividing by zero.
        if (advInterval > 0) {
            int advCount = items.size();
            if (advCount > 0) {
                // count is the number of header items ahead of the articles: slot 0 may be any of
                // the listed header types including a match banner item, slots 1 and 2 the same
                // types without the match banner item, and slot 3 only a quick entry or a floor;
                // slots are tested independently, so a header at slot 1 counts even if slot 0 is
                // an article.
                if (advCount == 1) {
                    InfoItemModelBase fix0 = items.get(0);
                    if (fix0 instanceof InfoItemModelBanner
                            || fix0 instanceof InfoItemModelMatchBannerItem
                            || fix0 instanceof InfoItemModelRecommendMatch
                            || fix0 instanceof InfoItemModelMatchDataQuickEntry
                            || fix0 instanceof InfoItemFloor
                            || fix0 instanceof GmadModel) {
                        count = 1;
                    }
                } else if (advCount == 2) {
                    InfoItemModelBase fix0 = items.get(0);
                    InfoItemModelBase fix1 = items.get(1);
                    if (fix0 instanceof InfoItemModelBanner
                            || fix0 instanceof InfoItemModelMatchBannerItem
                            || fix0 instanceof InfoItemModelRecommendMatch
                            || fix0 instanceof InfoItemModelMatchDataQuickEntry
                            || fix0 instanceof InfoItemFloor
                            || fix0 instanceof GmadModel) {
                        count = 1;
                    }
                    if (fix1 instanceof InfoItemModelBanner
                            || fix1 instanceof InfoItemModelRecommendMatch
                            || fix1 instanceof InfoItemModelMatchDataQuickEntry
                            || fix1 instanceof InfoItemFloor
                            || fix1 instanceof GmadModel) {
                        count++;
                    }
                } else {
                    InfoItemModelBase fix0 = items.get(0);
                    InfoItemModelBase fix1 = items.get(1);
                    InfoItemModelBase fix2 = items.get(2);
                    if (fix0 instanceof InfoItemModelBanner
                            || fix0 instanceof InfoItemModelMatchBannerItem
                            || fix0 instanceof InfoItemModelRecommendMatch
                            || fix0 instanceof InfoItemModelMatchDataQuickEntry
                            || fix0 instanceof InfoItemFloor
                            || fix0 instanceof GmadModel) {
                        count = 1;
                    }
                    if (fix1 instanceof InfoItemModelBanner
                            || fix1 instanceof InfoItemModelRecommendMatch
                            || fix1 instanceof InfoItemModelMatchDataQuickEntry
                            || fix1 instanceof InfoItemFloor
                            || fix1 instanceof GmadModel) {
                        count++;
                    }
                    if (fix2 instanceof InfoItemModelBanner
                            || fix2 instanceof InfoItemModelRecommendMatch
                            || fix2 instanceof InfoItemModelMatchDataQuickEntry
                            || fix2 instanceof InfoItemFloor
                            || fix2 instanceof GmadModel) {
                        count++;
                    }
                    if (items.size() >= 4) {
                        InfoItemModelBase fix3 = items.get(3);
                        if (fix3 instanceof InfoItemModelMatchDataQuickEntry
                                || fix3 instanceof InfoItemFloor) {
                            count++;
                        }
                    }
                }
            }
            // Ads requested = (size - count - (startIndex - 1)) / advInterval + 1; for example 20
            // items, count 2, startIndex 3 and advInterval 5 give (20 - 2 - 2) / 5 + 1 = 4 ads.
            if (items.size() - count - (startIndex - 1) >= 0) {
                int size = (items.size() - count - (startIndex - 1)) / advInterval + 1;
                if (size > 0) {
                    // Blocking network call on the task's background thread; requestCategoryPage
                    // checks for cancellation only before and after it.
                    List<InfoAdverJson> infoAdvers = InfoDataRequester.fetchAdverts(mSortOrder, size + "");  // 获取广告数据
                    if (infoAdvers != null) {
                        if (infoAdvers != null && infoAdvers.size() > 0) {
                            List<InfoItemModelBase> results = InfoItemFactory.convertAds(infoAdvers);
                            attachChannelInfo(results);
                            insertAdItems(items, results, startIndex, advInterval, size, count);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取banner广告并插入
     *
     * @param items
     * @param startIndex
     * @param advInterval
     */
    private void insertCachedAdverts(List<InfoItemModelBase> items, int startIndex, int advInterval) {
        // Fetches the channel's positioned adverts synchronously and converts them to banner items
        // for insertBanners; a null or empty result leaves items untouched.
        List<InfoAdverJson> infoAdvers = InfoDataRequester.fetchAdvertsForPos(mSortOrder);  // 获取广告数据
        if (infoAdvers != null) {
            if (infoAdvers != null && infoAdvers.size() > 0) {
                List<BannerItemModelBase> results = InfoItemFactory.convertBannerAds(infoAdvers);
                insertBanners(items, results, startIndex, advInterval);
            }
        }
    }

    /**
     * insert banner adver
     *
     * @param list
     * @param banners
     * @param startIndex
     * @param advInterval
     */
    private void insertBanners(List<InfoItemModelBase> list, List<BannerItemModelBase> banners, int startIndex, int advInterval) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if (ListUtils.isEmpty(banners)) {
            return;
        }
        // When the list already starts with a banner, one or two adverts are merged into its items
        // and three or more are dropped.
        InfoItemModelBase modelBase = list.get(0);
        if (modelBase instanceof InfoItemModelBanner) {
            List<InfoItemModelBannerItem> bannerItems = ((InfoItemModelBanner) modelBase).getItemModelBanners();
            // Taken before any insert, so the position rules below work from the original banner
            // length.
            int currentCount = bannerItems.size();

            switch (banners.size()) {
                case 1:
                    insertBannerItem(bannerItems, currentCount, banners.get(0), startIndex, advInterval);
                    break;
                case 2:
                    insertBannerList(bannerItems, currentCount, banners, startIndex, advInterval);
                    break;
                default:
                    break;
            }
        } else {
            // Otherwise all adverts become a new banner at index 0, shifting every existing item
            // down by one.
            InfoItemModelBanner infoItemModelBanner = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> infoItemModelBannerItem = new ArrayList<>();
            infoItemModelBannerItem.addAll(banners);
            infoItemModelBanner.setItemModelBanners(infoItemModelBannerItem);
            list.add(0, infoItemModelBanner);
        }
    }

    private void insertBannerList(List<InfoItemModelBannerItem> bannerItems, int bannerCount, List<BannerItemModelBase> banners, int startIndex, int advInterval) {
        // With the callers' startIndex 3 and advInterval 8: under 3 banners both adverts are
        // appended; 3 to 6 banners get the first advert at index 2 and the second appended; 7 or
        // more get the first at index 2 and the second at index 7, counted after the first insert,
        // so 10 banners become 12 with adverts at 2 and 7.
        if (bannerCount < startIndex) {
            bannerItems.addAll(banners);
        } else if (bannerCount >= startIndex && bannerCount <= advInterval - 2) {
            bannerItems.add(startIndex - 1, banners.get(0));
            bannerItems.add(banners.get(1));
        } else {
            bannerItems.add(startIndex - 1, banners.get(0));
            bannerItems.add(advInterval - 1, banners.get(1));
        }
    }

    private void insertBannerItem(List<InfoItemModelBannerItem> bannerItems, int bannerCount, BannerItemModelBase banner, int startIndex, int advInterval) {

        if (TextUtils.isEmpty(banner.getPosid()) || !banner.getPosid().equals("")) {
            if (TextUtils.isEmpty(banner.getPosid()) || !banner.getPosid().equals("")) {
                return;
            }
            startIndex = advInterval;
        }
        if (bannerCount >= startIndex) {
            bannerItems.add(startIndex - 1, banner);
        } else {
            bannerItems.add(banner);
        }
    }

    /**
     * 插入广告
     *
     * @param itemlist
     * @param items       获取到的广告集合
     * @param startIndex  起始值
     * @param advInterval 间隔值
     * @param size        需要插入的size
     * @param count       列表头部非文章条目所占位置
     */
    private void insertAdItems(List<InfoItemModelBase> itemlist, List<InfoItemModelBase> items, int startIndex, int advInterval, int size, int count) {
        // An empty list gets no adverts.
        if (itemlist.size() == 0) {
            return;
        }
        int len = items.size();
        // Each advert goes at startIndex - 1 + i * advInterval + i + count, where + i steps over
        // adverts already inserted and count over the header; startIndex 3, advInterval 5 and
        // count 2 give indexes 4, 10, 16 and 22.
        if (size >= len) {
            for (int i = 0; i < len; i++) {
                itemlist.add(startIndex - 1 + i * advInterval + i + count, items.get(i));
            }
        } else {
            // When more adverts arrive than were requested, only the first size are used, placed
            // without the header offset.
            for (int i = 0; i < size; i++) {
                itemlist.add(startIndex - 1 + i * advInterval + i, items.get(i));
            }
        }
    }

    public void cancelTask() {
        // cancel(true) may interrupt the running thread and returns false when the task already
        // finished or was cancelled, so the log records only a cancel that took effect.
        if (loadTask != null && loadTask.cancel(true)) {
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
        }
    }


    /**
     * 频道数据和广告的请求Task
     * <p>
     * refreshAnim 是否需要动画
     */
    private class GetCategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {

        /**
         * Weak reference, so a running task does not keep a closed view alive; handleResult skips
         * the view once it is gone.
         */
        private WeakReference<ChannelEditContract.ChannelEditView> viewRef;
        /**
         * true for a refresh (page 1, animation-end message), false for load-more.
         */
        private boolean refreshAnim;

        @Override
        protected List<InfoItemModelBase> doInBackground(String... params) {
            // Locking the presenter makes refresh and load-more tasks take turns, since both read
            // and write items, mPageNo, mLastId and the advert spacing.
            synchronized (InfoCategoryPresenter.this) {
                List<InfoItemModelBase> loaded = requestCategoryPage(params);
                // When the shared items list comes back, the UI gets a copy, so later tasks
                // changing items do not alter the list the view holds.
                return loaded == items ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        @Override
        protected void onPostExecute(List<InfoItemModelBase> result) {
            handleResult(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            handleProgressUpdate(values);
        }

        public GetCategoryPageTask(ChannelEditContract.ChannelEditView view, boolean refreshAnim) {
            viewRef = new WeakReference<>(view);
            this.refreshAnim = refreshAnim;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        protected java.util.List<com.mivaro.infoa.entity.modebase.InfoItemModelBase> requestCategoryPage(java.lang.String... params) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");
            List<InfoItemModelBase> listItems = null;

            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                return listItems;
            }
            if (refreshAnim) {
                LogUtils.trace("doInBackground", "getInfoResponseJson===start");
                // A refresh always starts from page 1; loadMorePage counts up from here.
                mPageNo = 1;
                InfoResponseJson infoResponse = requestInfoResponse();
                if (infoResponse != null) {
                    LogUtils.trace("doInBackground", "getInfoResponseJson===end:json==" + infoResponse.toString());
                }

                // A null response leaves listItems null and the view gets progress state 2; any
                // other failure, including no new data, hands back the current items.
                if (isResponseFailed(infoResponse)) {
                    if (infoResponse == null) {
                        BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "null");
                        LogUtils.log(TAG, "network get InfoCategoryListJson return null"); // 网络请求错误
                    } else {
                        if (infoResponse != null && infoResponse instanceof InfoWorlfCupPageJson) {
                            if (((InfoWorlfCupPageJson) infoResponse).getData() != null) {
                                // The server time is stored in the shared InfoItemFactory field
                                // even when the response failed.
                                InfoItemFactory.nowTimestamp = ((InfoWorlfCupPageJson) infoResponse).getData().getNowTimestamp();
                            }
                        }
                        BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "");
                        LogUtils.log(TAG, "network get InfoCategoryListJson failed"); // 请求失败或无更新数据
                        // Match video items get setForbidAsycData(false) before the existing list
                        // is shown again.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof InfoItemMatchVideo) {
                                items.get(i).setForbidAsycData(false);
                            }
                        }
                        listItems = items;
                    }

                } else {
                    List<InfoItemModelBase> result = InfoItemFactory.parseResponse(infoResponse);
                    // Version timestamp used by the next refresh and by load-more requests.
                    mLastId = InfoItemFactory.getVersionTimestamp(infoResponse);

                    // An empty parse keeps the existing items instead of clearing the list.
                    if (result.size() == 0) {
                        listItems = items;
                    } else {
                        SpUtils.putBoolean("banner_changed", true);
                        SpUtils.putBoolean("recommend_changed", true);
                        if (hasNoNewData(infoResponse)) {
                            attachChannelInfo(result);
                            InfoItemModelBase modelBase = result.get(0);
                            if (modelBase instanceof InfoItemModelBanner) {
                                // 首条为banner时替换原有banner
                                InfoItemModelBase modelBase1 = items.get(0);
                                if (modelBase1 instanceof InfoItemModelBanner) {
                                    items.remove(0);
                                    items.add(0, modelBase);
                                    List<InfoItemModelBannerItem> itemModelBanner = ((InfoItemModelBanner) modelBase1).getItemModelBanners();
                                    Iterator<InfoItemModelBannerItem> it = itemModelBanner.iterator();
                                    while (it.hasNext()) {
                                        InfoItemModelBannerItem x = it.next();
                                        if (!(x instanceof BannerItemModelBase)) {
                                            it.remove();
                                        }
                                    }
                                    List<BannerItemModelBase> list = new ArrayList<>();
                                    for (int i = 0; i < itemModelBanner.size(); i++) {
                                        list.add((BannerItemModelBase) itemModelBanner.get(i));
                                    }
                                    insertBanners(items, list, 3, 8);
                                } else {
                                    items.add(0, modelBase);
                                    insertCachedAdverts(items, 3, 8);  // 重新加入banner 数据广告
                                }
                            }
                            listItems = items;
                        } else {
                            if (!TextUtils.isEmpty(mLastId)) {
                                // Saved per channel so loadMorePage can fall back to it when
                                // mLastId is empty.
                                SpUtils.putString("version_timestamp" + mSortOrder, mLastId);
                            }
                            // items is cleared and refilled before the cancellation checks, so a
                            // cancelled refresh still leaves the new page in items, only without
                            // adverts.
                            items.clear();
                            attachChannelInfo(result);
                            items.addAll(result);
                            if (isCancelled()) {
                                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                                listItems = items;
                            } else {

                                // Feed adverts are placed first, against the parsed header; a
                                // banner added afterwards at index 0 shifts them all by one
                                // position.
                                insertAdverts(items, startIndex, advInterval);
                                if (isCancelled()) {
                                    com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                                    listItems = items;
                                } else {
                                    // Banner adverts use fixed startIndex 3 and interval 8, not
                                    // the values from the response.
                                    insertCachedAdverts(items, 3, 8);  // 加入banner广告
                                    // 推荐赛程后面紧跟专题时隐藏分割线
                                    hideRecommendSpaceLine();
                                    // Only a refresh that got through both cancellation checks is
                                    // cached.
                                    cacheResponse(infoResponse); // 缓存频道数据
                                    listItems = items;
                                }
                            }
                        }
                    }
                }

            } else {
                listItems = loadMorePage();
            }
            return listItems;
        }

        @Nullable
        private List<InfoItemModelBase> loadMorePage() {
            InfoResponseJson infoResponse;
            // Without mLastId, the timestamp saved by the last refresh is sent through the other
            // request.
            if (!TextUtils.isEmpty(mLastId)) {
                infoResponse = InfoDataRequester.fetchMoreCategoryPage(mLastId, mSortOrder, (mPageNo + 1) + "");
            } else {
                infoResponse = InfoDataRequester.fetchWorldCupMorePage(SpUtils.getString("version_timestamp" + mSortOrder), mSortOrder, (mPageNo + 1) + "");
            }
            List<InfoItemModelBase> listItems = null;
            // No new data gives an empty list, shown as progress state 3; a failure leaves null,
            // shown as state 2.
            if (infoResponse != null && infoResponse.hasNoNewData()) {
                listItems = new ArrayList<>();
            } else {
                if (isResponseFailed(infoResponse)) {
                    BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, "");
                    LogUtils.log(TAG, "network get InfoCategoryListJson failed");
                    if (infoResponse != null && infoResponse instanceof InfoWorlfCupPageJson) {
                        if (((InfoWorlfCupPageJson) infoResponse).getData() != null) {
                            InfoItemFactory.nowTimestamp = ((InfoWorlfCupPageJson) infoResponse).getData().getNowTimestamp();
                        }
                    }
                } else {
                    List<InfoItemModelBase> list = InfoItemFactory.parseResponse(infoResponse);
                    if (list.size() > 0) {
                        // mPageNo advances only when the page had items, so an empty page is
                        // requested again next time.
                        mPageNo++;
                        attachChannelInfo(list);
                    }
                    listItems = list;
                    // Adverts go into the same list after listItems is set, so the returned page
                    // includes them; the page is never added to items.
                    insertAdverts(list, startIndex, advInterval);
                }
            }

            return listItems;
        }

        @Nullable
        private InfoResponseJson requestInfoResponse() {
            InfoResponseJson infoResponse;
            LogUtils.log(TAG, "GetCategoryPageTask" + refreshAnim + "mChannelId:" + mSortOrder + " mVersionTimestamp:" + mLastId);
            Log.i("aa", "------------------mVersionTimestamp" + mLastId);

            infoResponse = InfoDataRequester.fetchCommonMatchPageV12(mLastId, mSortOrder);

            if (infoResponse != null) {
                // The cast expects this request to return InfoCommonMatchCategoryPageJson whenever
                // it is not null.
                InfoCommonMatchCategoryPageJson infoCommonMatchCategoryPageJson = (InfoCommonMatchCategoryPageJson) infoResponse;
                InfoCommonMatchCategoryPageJson.DataBean data = infoCommonMatchCategoryPageJson.getData();
                // Advert spacing changes only on a response with data and new data; otherwise the
                // previous values stay in use for later pages.
                if (data != null && !hasNoNewData(infoResponse)) {
                    startIndex = data.getStartIndex();
                    advInterval = data.getAdvInterval();
                }
            }
            return infoResponse;
        }

        protected void handleProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        protected void handleResult(java.util.List<com.mivaro.infoa.entity.modebase.InfoItemModelBase> result) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");
            if (isCancelled()) {
                return;
            }
            if (refreshAnim) {
                com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                // The animation end is posted on RxBus even when the view is gone or the result is
                // null.
                RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                refreshAnimBean.isAnim = false;
                RxBus.get().post(refreshAnimBean);
            }
            ChannelEditContract.ChannelEditView view = viewRef.get();
            if (view != null) {
                // null shows state 2 and an empty list state 3; a lone recommended-match item with
                // no matches is also treated as empty.
                if (result == null) {
                    view.showProgress(2);
                } else if (result.size() == 0) {
                    view.showProgress(3);
                } else if (result.size() == 1 && result.get(0) instanceof InfoItemModelRecommendMatch) {
                    InfoItemModelRecommendMatch infoItemModelRecommendMatch = (InfoItemModelRecommendMatch) result.get(0);
                    if (infoItemModelRecommendMatch.getRecommendMatchesList() == null || infoItemModelRecommendMatch.getRecommendMatchesList().size() == 0) {
                        view.showProgress(3);
                    } else {
                        view.showChannels(result);
                    }
                } else {
                    view.showChannels(result);
                }
            }

        }
    }

}
