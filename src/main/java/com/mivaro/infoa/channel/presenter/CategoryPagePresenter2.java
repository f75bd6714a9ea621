/*
 * Drives one news channel's list. It fills a shared item list from the network, mixes in feed and
 * banner ads, caches the first-page response as JSON in SpUtils and hands results to a weakly held
 * view. refreshFromNetwork chooses between a full channel reload (GetCategoryPageTask with
 * isChannelRefresh true, which replaces the list) and a pull refresh (ContinuCategoryPageTask),
 * which prepends new items behind a tip row and an InfoItemLast marker. onDataLoaded runs
 * GetCategoryPageTask in page mode for the next page. Both tasks do their background work while
 * holding the presenter's monitor, so changes to items, mPosition, positionCount and newsCount
 * happen one task at a time. A full reload seeds the SpUtils timestamps and page number that later
 * pull refreshes read.
 */
package com.mivaro.infoa.channel.presenter;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.SpUtils;
import com.pp.sports.utils.SportsLog;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.LivePollTaskBean;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SearchHotKey;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoRecommendContinuRefreshJson;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.infoa.entity.modebase.InfoItemLast;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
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

public class CategoryPagePresenter2 extends InfoListBasePresenter {
    /**
     * Latest reload-or-page task and latest pull-refresh task, kept so cancelTasks can reach them;
     * starting a new task replaces the reference without cancelling the previous one.
     */
    private GetCategoryPageTask categoryTask;
    private ContinuCategoryPageTask continuTask;
    /**
     * Prefix of mChannelId, which the constructor builds as prefix + channelType + ":" + channel
     * id; e.g. type "news" and id "12" give "info_news:12".
     */
    private static final String KEY_PREFIX = "info_";
    private static final String TAG = CategoryPagePresenter2.class.getSimpleName();
    /**
     * Shared list of what the channel shows after a full reload or pull refresh. Its rows are
     * replaced or reordered only inside the two tasks' background steps. Whenever a task returns
     * this list, doInBackground passes a copy to the UI thread instead.
     */
    private List<InfoItemModelBase> items = new ArrayList<>();
    private String channelType;
    private String channelName;
    /**
     * Set from the server's first-page or pull data, with a fixed default text when the server
     * sends none; it is also stored under info_search_hotkey and posted on RxBus.
     */
    private String hotSearchWord;//搜索热词

    //插入间隔
    private int startIndex;
    /**
     * Both values come from the server's first-page data in fetchCategoryJson and stay 0 until
     * then. While advInterval is 0, insertAdverts adds no feed ads. startIndex is the 1-based slot
     * of the first ad, and advInterval is the number of content rows between ads.
     */
    private int advInterval;
    //资讯的位置计数
    private int positionCount;
    //资讯的原始数据个数
    private int newsCount;

    private ExecutorService executor;

    /**
     * The channel id is kept as mSortOrder, which keys the requests, the cached first page and the
     * per-channel version timestamp. Ad placement starts at 0, so no feed ads are inserted before
     * the first server response.
     */
    public CategoryPagePresenter2(String channelId, String channelType,String channelName) {
        this.mSortOrder = channelId;
        this.startIndex = 0;
        this.advInterval = 0;
        this.channelType = channelType;
        this.channelName = channelName;
        mChannelId = KEY_PREFIX + channelType + ":" + mSortOrder;
        // Every task gets its own thread at once, because a SynchronousQueue holds nothing. Any
        // thread ends after 60 seconds idle. A refresh is never queued
        // behind a slow ad or page request.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(10, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /**
     * A full channel reload runs while any of the four AppConfig flags is set. needFirstRefresh is
     * cleared only by a successful reload; the other three are cleared in
     * GetCategoryPageTask.deliverResult. Once all four are clear, refreshes take the pull path
     * that prepends new items.
     */
    @Override
    protected void refreshFromNetwork() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        // The first refresh sets tab_is_auto_referesh, so this click event is sent only while that
        // stored flag is still unset.
        if (!SpUtils.getBoolean("tab_is_auto_referesh")) {
            Analytics.sendClickByVdid("10000059", "资讯模块-频道页-" + mSortOrder, mSortOrder, InfoaApplication.getAppContext());
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }

        if (!AppConfig.needFirstRefresh && !AppConfig.needBannerRefresh && !AppConfig.needRecommendRefresh && !AppConfig.needMatchRefresh) {
            LogUtils.log("InfoRecommendPresenter", channelName+"持续刷新");
            continuTask = new ContinuCategoryPageTask(mView);
            continuTask.executeOnExecutor(executor, new String[]{});
        } else {
            LogUtils.log("InfoRecommendPresenter", channelName+"频道刷新");
            categoryTask = new GetCategoryPageTask(mView, true);
            categoryTask.executeOnExecutor(executor, new String[]{});
        }

    }

    /**
     * Shows the first page that saveCategoryJson cached under the bare channel id, before the
     * network answers. With no cache, the view gets progress state 1. A cached page is parsed and
     * stamped with the channel, but it gets no ads and does not touch the shared items list. Parse
     * errors are printed and otherwise ignored, so the view keeps whatever it had.
     */
    @Override
    protected void loadFromCache() {
        List<InfoItemModelBase> listCache = new ArrayList<>();

        String strJson = SpUtils.getString(mSortOrder, null);
        if (strJson == null) {
            if (mView != null) {
                mView.showProgress(1);
            }
        } else {
            Gson gson = new Gson();
            try {
                InfoRecommendFirstCategoryPageJson categoryPageJson = gson.fromJson(strJson, InfoRecommendFirstCategoryPageJson.class);
                List<InfoItemModelBase> listModelTemp = InfoItemFactory.parseResponse(categoryPageJson);
                applyChannelInfo(listModelTemp, "all");
                if (mView != null) {
                    mView.showChannels(listModelTemp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Page mode loads the page after mPageNo. The view receives only that page's rows, not the
     * whole list.
     */
    @Override
    protected void onDataLoaded() {
        categoryTask = new GetCategoryPageTask(mView, false);
        categoryTask.executeOnExecutor(executor, new String[]{});
    }

    /**
     * A null response counts as failed. A response flagged as having no new data never counts as
     * failed, even when isSuccess is false; otherwise isSuccess decides.
     */
    private boolean isResponseFailed(InfoResponseJson json) {
        return json == null
                || (!json.hasNoNewData() && !json.isSuccess());
    }

    private boolean isNoNewData(InfoResponseJson json) {
        return json != null && json.hasNoNewData();
    }

    /**
     * One ChannelModel instance is shared by every item in the batch. A null or empty modid leaves
     * each item's existing modid in place, while channelName is overwritten on each item.
     */
    private void applyChannelInfo(List<InfoItemModelBase> articles, String modid) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id = mTitle;

        for (InfoItemModelBase article :
                articles) {
            if (!TextUtils.isEmpty(modid)) {
                article.modid = modid;
            }
            article.channelName = channelName;
            article.setChannelModel(channelModel);
        }
    }

    /**
     * Looks for the refresh tip row only in the first five rows, where the pull refresh puts it at
     * index 0, and rewrites its text. An empty list or a missing tip leaves everything unchanged.
     */
    @Override
    public void saveOrder() {
        if (items.isEmpty()) {
            return;
        }
        int opPosition = -1;
        int size = items.size() >= 5 ? 5 : items.size();
        for (int i = 0; i < size; i++) {
            InfoItemModelBase itemModelBase = items.get(i);
            if (itemModelBase instanceof InfoItemReferesh) {
                opPosition = i;
                break;
            }
        }

        if (opPosition < 0) {
            return;
        }
        ((InfoItemReferesh) items.get(opPosition)).setRefereshTip("返回编辑推荐");
    }

    @Override
    public void cancelEdit() {

    }

    /**
     * Posts the end-of-animation event, resets the stored red dot count to 0 and posts a hidden
     * red-spot state as JSON under tag_red_spot_status_bean. Every path through the pull task's
     * deliverResult calls this, so the spinner stops whether or not a view is present.
     */
    public void stopRefreshAnim() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick ContinuCategoryPageTask 发送动画结束消息");
        RefreshAnimBean animBean = new RefreshAnimBean();
        animBean.isAnim = false;

        RxBus.get().post(animBean);
        SpUtils.putInt("red_data_count",0);
        Gson gson = new Gson();
        RedSpotStatusBean redBean = new RedSpotStatusBean();
        redBean.isShow = false;
        Object objRedSpot = gson.toJson(redBean);
        RxBus.get().post("tag_red_spot_status_bean", objRedSpot);
    }

    /**
     * Only the first recommended-match row within the first five rows is considered, and the scan
     * stops there either way. Its space line is dropped only when a special-topic row directly
     * follows it: [banner, match, topic] drops it, [banner, match, news, topic] keeps it.
     */
    private void removeRecommendSpaceLine() {
        int size = this.items.size();
        size = size > 5 ? 5 : size;
        for (int i = 0; i < size; i++) {
            InfoItemModelBase itemModelBase = this.items.get(i);
            if (itemModelBase instanceof InfoItemModelRecommendMatch) {
                InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch) itemModelBase;
                if (i + 1 < this.items.size()
                        && this.items.get(i + 1) instanceof InfoItemModelSpecialTopic) {
                    recommendMatch.setHasSpaceLine(false);
                }
                break;
            }
        }
    }

    /**
     * Loads either the whole channel (isChannelRefresh true, replacing items) or the next page. A
     * null result means the request failed and an empty list means nothing to show; deliverResult
     * maps these to view states 2 and 3.
     */
    private class GetCategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private boolean isChannelRefresh;
        /**
         * Held weakly so a pending task does not keep the view reachable; deliverResult skips the
         * view when it has been collected.
         */
        private WeakReference<ChannelEditContract.ChannelEditView> viewRef;

        public GetCategoryPageTask(ChannelEditContract.ChannelEditView view, boolean isChannelRefresh) {
            this.viewRef = new WeakReference<>(view);
            this.isChannelRefresh = isChannelRefresh;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... strings) {
            // The presenter's monitor makes this run one at a time with the pull-refresh task,
            // since both rewrite items, mPosition and the counters. When the result is the shared
            // list it is copied, so the UI thread gets a snapshot that later background work
            // cannot change.
            synchronized (CategoryPagePresenter2.this) {
                List<InfoItemModelBase> loaded = loadInBackground();
                return loaded == CategoryPagePresenter2.this.items ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        private List<InfoItemModelBase> loadInBackground() {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");
            // Stops before any request if the task was already cancelled.
            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                return null;
            }
            List<InfoItemModelBase> items = null;
            if (isChannelRefresh) {//频道刷新
                // A full reload restarts paging, so the next load-more asks for page 2.
                mPageNo = 1;
                SportsLog.info("doInBackground", "getInfoResponseJson===start");
                InfoResponseJson json = fetchCategoryJson();

                if (json != null) {
                    SportsLog.info("doInBackground", "getInfoResponseJson===end:json==" + json.toString());
                }
                // On failure, only the server's now timestamp is handed to InfoItemFactory.
                // Returning null makes deliverResult show the error state, and the current items
                // stay untouched.
                if (isResponseFailed(json)) {//网络请求失败
                    if (json!=null && json instanceof InfoRecommendFirstCategoryPageJson){
                        if (((InfoRecommendFirstCategoryPageJson)json).getData()!=null) {
                            InfoItemFactory.nowTimestamp = ((InfoRecommendFirstCategoryPageJson) json).getData().getNowTimestamp();
                        }
                    }
                    SportsLog.debug(TAG, "network get InfoCategoryListJson failed");
                    return null;
                }

                //返回的json不为空,并且请求成功
                items = InfoItemFactory.parseResponse(json);
                // mLastId becomes this response's version timestamp; fetchNextPage sends it as the
                // cursor for the next page.
                mLastId = InfoItemFactory.getVersionTimestamp(json);
                // The cast relies on fetchRecommendFirstPage returning this JSON type, which
                // fetchCategoryJson also assumes.
                InfoRecommendFirstCategoryPageJson recommendFirstCategoryPageJson = (InfoRecommendFirstCategoryPageJson) json;
                // Only the first successful reload while the flag is set stores now_timestamp and
                // resets page_num to 1. ContinuCategoryPageTask reads both, so later reloads leave
                // the pull-refresh cursor alone.
                if (AppConfig.needFirstRefresh) {
                    AppConfig.needFirstRefresh = false;
                    if (recommendFirstCategoryPageJson.getData() != null) {
                        SpUtils.putString("now_timestamp", String.valueOf(recommendFirstCategoryPageJson.getData().getNowTimestamp()));
                    }
                    SpUtils.putInt("page_num", 1);
                }
                if (recommendFirstCategoryPageJson.getData() != null) {
                    SpUtils.putString("version_timestamp", recommendFirstCategoryPageJson.getData().getVersionTimestamp());
                }

                // -1 means no InfoItemLast marker is in the list. The pull refresh later sets it
                // to the marker's index; it is reset here because the list is about to be
                // replaced.
                mPosition = -1; //标记持续刷新提示要插入的索引
                // An empty response keeps the current rows (returned, then copied) instead of
                // blanking the screen.
                if (items.size() == 0) {//没有新内容
                    return CategoryPagePresenter2.this.items;
                }
                SpUtils.putBoolean("banner_changed", true);
                SpUtils.putBoolean("recommend_changed", true);
                //插入最新的时间戳，作为刷新加载更多的标签
                if (!TextUtils.isEmpty(mLastId)) {
                    SpUtils.putString("version_timestamp" + mSortOrder, mLastId);
                }

                // The batch replaces the shared list's contents in place, so the same list object
                // stays in use for the pull refresh and saveOrder.
                CategoryPagePresenter2.this.items.clear();
                applyChannelInfo(items, "all");
                CategoryPagePresenter2.this.items.addAll(items);

                if (isCancelled()) {
                    com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                    return CategoryPagePresenter2.this.items;
                }

                //设置位置
                positionCount = 0;
                // positionCount restarts as the running 1-based index of content rows, skipping
                // rows marked isUnNews, and fetchNextPage continues it. newsCount, the total
                // pulled by pull refreshes, is cleared. The loop reads isUnNews from the local
                // list and sets positions on the shared one; both hold the same rows in the same
                // order at this point. E.g. [banner(unNews), a, b] gives a=1 and b=2.
                newsCount = 0;
                for (int i = 0; i < CategoryPagePresenter2.this.items.size(); i++) {
                    if (!items.get(i).isUnNews) {
                        positionCount++;
                        CategoryPagePresenter2.this.items.get(i).setPosition(positionCount);
                    }
                }
                //插入广告数据
                insertAdverts(CategoryPagePresenter2.this.items, CategoryPagePresenter2.this.startIndex, CategoryPagePresenter2.this.advInterval, "all");

                // Checked again after the feed-ad request, so a cancelled reload skips the
                // banner-ad request, the space-line pass and the cache write; the already replaced
                // rows stay as they are.
                if (isCancelled()) {
                    com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                    return CategoryPagePresenter2.this.items;
                }

                //插入banner中的广告
                insertCachedAdverts(CategoryPagePresenter2.this.items, 3, 8);
                // Banner ads are placed at fixed slots 3 and 8, not at the server's feed-ad
                // values. Space lines are adjusted after all insertions so the check sees the
                // final neighbours. Only then is the raw response cached for loadFromCache.
                removeRecommendSpaceLine();
                saveCategoryJson(json);

                return CategoryPagePresenter2.this.items;
            } else {//加载更多
                // Page mode returns just the new page; it is not appended to the shared items
                // list.
                items = fetchNextPage();
            }

            return items;
        }

        /**
         * Requests page mPageNo + 1, using mLastId as the cursor, or this channel's stored version
         * timestamp when mLastId is empty. Returns an empty list for no new data (view state 3)
         * and null for failure (state 2). Otherwise it returns the parsed page, numbered after the
         * last position and with feed ads mixed in.
         */
        @Nullable
        private List<InfoItemModelBase> fetchNextPage() {
            trackLoading();

            final InfoResponseJson json;
            List<InfoItemModelBase> responseItems;

            if (!TextUtils.isEmpty(mLastId)) {//最后一条的时间戳不为空
                json = InfoDataRequester.fetchMorePage(mLastId, mSortOrder, String.valueOf(mPageNo + 1));
            } else {
                json = InfoDataRequester.fetchMorePage(SpUtils.getString("version_timestamp"
                        + mSortOrder), mSortOrder, String.valueOf(mPageNo + 1));
            }

            if (json != null && json.hasNoNewData()) {
                responseItems = new ArrayList<>();

            } else if (isResponseFailed(json)) {//网络请求失败
                if (json!=null && json instanceof InfoRecommendFirstCategoryPageJson){
                    if (((InfoRecommendFirstCategoryPageJson)json).getData()!=null) {
                        InfoItemFactory.nowTimestamp = ((InfoRecommendFirstCategoryPageJson) json).getData().getNowTimestamp();
                    }
                }
                SportsLog.debug(TAG, "network get InfoCategoryListJson failed");
                responseItems = null;

            } else {
                responseItems = InfoItemFactory.parseResponse(json);
                // mPageNo advances only when the page brought rows, so an empty page is requested
                // again next time.
                if (responseItems.size() > 0) {
                    mPageNo++;
                    applyChannelInfo(responseItems, "all");
                }
                // Numbering carries on from the reload and earlier pages: a reload that numbered
                // 10 rows makes this page's first content row 11.
                for (int i = 0; i < responseItems.size(); i++) {
                    if(!responseItems.get(i).isUnNews){
                        positionCount++;
                        responseItems.get(i).setPosition(positionCount);
                    }
                }
                insertAdverts(responseItems, CategoryPagePresenter2.this.startIndex, CategoryPagePresenter2.this.advInterval, "all");
            }

            return responseItems;
        }

        /**
         * Sends the load-more analytics event only while the presenter still holds a view.
         */
        private void trackLoading() {
            if (mView != null) {
                Analytics.sendClickByUpi("10000347", "资讯模块-频道页-" + mSortOrder, mView.getContext());
            }
        }

        /**
         * Requests the first page with an empty version timestamp. With usable data (non-null and
         * not flagged no-new-data), it publishes the hot search word (default text when empty) to
         * SpUtils and RxBus. It also takes startIndex and advInterval for feed-ad placement. A
         * no-new-data response leaves all of these unchanged.
         */
        @Nullable
        private InfoResponseJson fetchCategoryJson() {
            SportsLog.debug(TAG, "GetCategoryPageTask" + isChannelRefresh + "mChannelId:" + mSortOrder +
                    " mVersionTimestamp:" + mLastId);

            InfoResponseJson json = InfoDataRequester.fetchRecommendFirstPage("", mSortOrder);
            if (json != null) {
                InfoRecommendFirstCategoryPageJson.DataBean data = ((InfoRecommendFirstCategoryPageJson) json).getData();
                if (data != null && !isNoNewData(json)) {
                    if (TextUtils.isEmpty(data.getHotSearch())) {
                        hotSearchWord = "搜索您感兴趣的内容";
                    } else {
                        hotSearchWord = data.getHotSearch();
                    }
                    SpUtils.putString("info_search_hotkey", hotSearchWord);
                    SearchHotKey searchHotKey = new SearchHotKey();
                    searchHotKey.isShow = true;
                    searchHotKey.hotKey = hotSearchWord;
                    searchHotKey.index = "0";

                    RxBus.get().post(searchHotKey);

                    startIndex = data.getStartIndex();
                    advInterval = data.getAdvInterval();
                }
            }
            return json;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        /**
         * A cancelled task drops its result, so the view, refresh flags and animation are not
         * touched.
         */
        @Override
        protected void onPostExecute(List<InfoItemModelBase> items) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");
            if (isCancelled()) return;
            deliverResult(items);
        }

        /**
         * For a full reload, the three remaining refresh flags are cleared and the red dot and
         * spinner are reset, even when the request failed. needFirstRefresh is cleared only on
         * success, so after a failed first reload the next refresh is again a full reload. View
         * states: null gives 2, an empty list gives 3, and a list holding only one
         * recommended-match row with no matches also gives 3; anything else is shown.
         */
        protected void deliverResult(List<InfoItemModelBase> items) {
            if (isChannelRefresh) {
                if (AppConfig.needBannerRefresh) {
                    AppConfig.needBannerRefresh = false;
                }
                if (AppConfig.needRecommendRefresh) {
                    AppConfig.needRecommendRefresh = false;
                }
                if (AppConfig.needMatchRefresh) {
                    AppConfig.needMatchRefresh = false;
                }
                //接口刷新完毕，发送消息，关闭刷新动画
                com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                SpUtils.putInt("red_data_count",0);
                Gson gson = new Gson();
                RedSpotStatusBean redBean = new RedSpotStatusBean();
                redBean.isShow = false;
                Object objRedSpot = gson.toJson(redBean);
                RxBus.get().post("tag_red_spot_status_bean", objRedSpot);

                RefreshAnimBean animBean = new RefreshAnimBean();
                animBean.isAnim = false;
                RxBus.get().post(animBean);
            }
            final ChannelEditContract.ChannelEditView view = viewRef.get();
            if (view != null) {
                if (items == null) {
                    BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                    view.showProgress(2);

                } else if (items.size() == 0) {
                    BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                    view.showProgress(3);

                } else {
                    //如果有且只有RecommendMatch,且数据为空则展示空页面
                    if (items.size() == 1 && items.get(0) instanceof InfoItemModelRecommendMatch){
                        InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch) items.get(0);
                        if (recommendMatch.getRecommendMatchesList()==null ||
                                recommendMatch.getRecommendMatchesList().size()==0){
                            BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                            view.showProgress(3);
                            return;
                        }
                    }
                    view.showChannels(items);
                }
            }
        }
    }

    /**
     * 持续刷新
     */
    private class ContinuCategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        /**
         * The pull-refresh task fetches content newer than the stored timestamps and prepends it
         * to the shared list. This weak view reference is read only in deliverResult.
         */
        private WeakReference<ChannelEditContract.ChannelEditView> viewRef;


        public ContinuCategoryPageTask(ChannelEditContract.ChannelEditView view) {
            this.viewRef = new WeakReference<>(view);

        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... strings) {
            // Same monitor as GetCategoryPageTask. Every path of loadInBackground returns the
            // shared list, so the view receives a copy of it each time.
            synchronized (CategoryPagePresenter2.this) {
                List<InfoItemModelBase> loaded = loadInBackground();
                return loaded == CategoryPagePresenter2.this.items ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        /**
         * The request cursor comes from SpUtils keys rather than presenter fields. now_timestamp
         * and page_num are written by a successful first reload, and version_timestamp by either
         * task.
         */
        private List<InfoItemModelBase> loadInBackground() {
            com.andview.refreshview.utils.RefreshLog.info("tabclick ContinuCategoryPageTask doInBackground");
            // Resetting mPageNo means the next load-more asks for page 2 after new rows were
            // prepended.
            mPageNo = 1;
            String nowTimestamp = SpUtils.getString("now_timestamp");
            String versionTimestamp = SpUtils.getString("version_timestamp");
            int pageNum = SpUtils.getInt("page_num", 1);

            InfoResponseJson json = InfoDataRequester.fetchContinuRefreshWithLogin(mSortOrder, nowTimestamp, pageNum, versionTimestamp);
            // recommend_changed stays false when the response is unusable or nothing is shown yet;
            // it is set back to true only when new rows are merged.
            SpUtils.putBoolean("recommend_changed", false);
            // A null or wrong-type response is reported and the unchanged list returned, so the
            // view redraws the current rows and the spinner stops.
            if (json == null || !(json instanceof InfoRecommendContinuRefreshJson)) {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
                return items;
            }

            InfoRecommendContinuRefreshJson continuRefreshJson = (InfoRecommendContinuRefreshJson) json;
            if (continuRefreshJson.getData() == null) {
                return items;
            }

            if (TextUtils.isEmpty(continuRefreshJson.getData().getHotSearch())) {
                hotSearchWord = "搜索您感兴趣的内容";
            } else {
                hotSearchWord = continuRefreshJson.getData().getHotSearch();
            }
            SpUtils.putString("info_search_hotkey", hotSearchWord);
            SearchHotKey searchHotKey = new SearchHotKey();
            searchHotKey.hotKey = hotSearchWord;
            searchHotKey.index = "0";
            RxBus.get().post(searchHotKey);

            // The raw pull response is stored under one key shared by all channels, after the hot
            // word is published.
            saveContinueJson(continuRefreshJson);

            // The server's version timestamp becomes the next pull's cursor under the shared key,
            // this channel's load-more fallback and mLastId alike.
            String versionTimestampServer = continuRefreshJson.getData().getVersionTimestamp();
            SpUtils.putString("version_timestamp", versionTimestampServer);
            mLastId = versionTimestampServer;
            SpUtils.putString("version_timestamp" + mSortOrder, versionTimestampServer);

            // page_num advances only for source type 1; any other type sends the same page number
            // on the next pull.
            int contentType = continuRefreshJson.getData().getSourceType();
            if (contentType == 1) {
                SpUtils.putInt("page_num", pageNum + 1);
            }

            List<InfoItemModelBase> entityList = InfoItemFactory.parseResponse(json);
            int countNews = entityList.size();
            // newsCount adds up the rows from every pull since the last full reload, which resets
            // it.
            newsCount += countNews;
            applyChannelInfo(entityList, "pull");

            // With nothing shown yet there is no tip or marker to place, so the new rows are not
            // added and the empty list is returned, although the cursors above were already
            // advanced.
            if (items.size() <= 0) {//避免空指针
                return items;
            }

            LivePollTaskBean livePollTaskBean = new LivePollTaskBean();
            livePollTaskBean.isCancle = true;
            RxBus.get().post(livePollTaskBean);

            SpUtils.putBoolean("recommend_changed", true);

            // The previous tip row is searched for only in the first five slots. Removing it
            // shifts every later row up by one, so mPosition, the old marker's index, is decreased
            // to keep pointing at it.
            int removeI = -1;
            int i = 0;
            int size = items.size() >= 5 ? 5 : items.size();
            for (; i < size; i++) {
                if (items.get(i) instanceof InfoItemReferesh) {
                    removeI = i;
                    break;
                }
            }

            if (removeI >= 0) {
                items.remove(removeI);
                if (mPosition != -1) {
                    mPosition--;
                }

            }

            // The old InfoItemLast marker is removed only if it is still at mPosition. This leaves
            // one marker between new and older rows after the pull.
            if (mPosition != -1) {
                LogUtils.log("InfoRecommendPresenter", "持续刷新插入内容数量lastIndex=="+mPosition);
                if (items.get(mPosition) instanceof InfoItemLast){
                    items.remove(mPosition);
                }
            }

            // New rows go in front. Positions 1..newsCount then go to the first newsCount rows,
            // which are this pull's rows followed by earlier pulled ones: after pulls of 4 and
            // then 3 rows, rows 0..6 get positions 1..7.
            items.addAll(0, entityList);
            for (int j = 0; j < newsCount; j++) {
                items.get(j).setPosition(j + 1);
            }

            LogUtils.log("InfoRecommendPresenter", "持续刷新插入内容");

            InfoItemReferesh itemModelRefresh = new InfoItemReferesh();

            // The tip counts this pull's rows minus the banner and recommended-match rows among
            // its first five. E.g. 6 rows with one banner first give 5.
            int lastI = entityList.size() < 5 ? entityList.size() : 5;
            int resfeshBannerCount = 0;
            for (int j = 0; j < lastI; j++) {
                InfoItemModelBase infoItemModelBase = entityList.get(j);
                if (infoItemModelBase instanceof InfoItemModelBanner) {
                    resfeshBannerCount++;
                }
                if (infoItemModelBase instanceof InfoItemModelRecommendMatch) {
                    resfeshBannerCount++;
                }
            }

            itemModelRefresh.setRefereshTip("更新了" + (countNews - resfeshBannerCount) + "条新内容");
            // The tip goes at index 0, so the new rows sit at 1..n and the marker index is n + 1.
            // E.g. 3 new rows put InfoItemLast at index 4, with older content from index 5.
            items.add(0, itemModelRefresh);
            mPosition = entityList.size() + 1;

            InfoItemLast itemLast = new InfoItemLast();
            items.add(mPosition, itemLast);
            // The marker gets bottom padding when the first older row after it is a banner or
            // special topic. It gets top padding when the row before it (the last new row, or the
            // tip if the pull was empty) is a special topic.
            InfoItemModelBase itemModelBase = items.get(mPosition+1);
            if (itemModelBase instanceof InfoItemModelBanner
                    || itemModelBase instanceof InfoItemModelSpecialTopic) {
                itemLast.setPaddingBottom(true);
            } else {
                itemLast.setPaddingBottom(false);
            }
            if (mPosition -1 >= 0) {
                itemModelBase = items.get(mPosition - 1);
                if (itemModelBase instanceof InfoItemModelSpecialTopic) {
                    itemLast.setPaddingTop(true);
                } else {
                    itemLast.setPaddingTop(false);
                }
            }
            LogUtils.log("InfoRecommendPresenter", "持续刷新插入内容数量lastIndex=="+mPosition);
            LogUtils.log("InfoRecommendPresenter", "持续刷新提示插入内容");

            return items;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        /**
         * The spinner is stopped on each path through here: cancelled, view collected, null list,
         * or shown.
         */
        @Override
        protected void onPostExecute(List<InfoItemModelBase> items) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick ContinuCategoryPageTask onPostExecute");
            if (isCancelled()) {
                stopRefreshAnim();
                return;
            }
            deliverResult(items);
        }

        protected void deliverResult(List<InfoItemModelBase> items) {
            final ChannelEditContract.ChannelEditView view = viewRef.get();
            if (view == null) {
                stopRefreshAnim();
                return;
            }
            if (items == null) {
                stopRefreshAnim();
                return;
            }
            // Playback from InfoAutoPlayerManager is paused before the new rows are shown.
            InfoAutoPlayerManager.getInstance().onPause();
            view.showChannels(items);
            stopRefreshAnim();
        }
    }

    /**
     * Stores the whole first-page response as JSON under the channel id, the key loadFromCache
     * reads. The cache therefore holds server data without ads or markers.
     */
    private void saveCategoryJson(InfoResponseJson json) {
        InfoRecommendFirstCategoryPageJson responseJson = (InfoRecommendFirstCategoryPageJson) json;
        Gson gson = new Gson();
        String strResopnse = gson.toJson(responseJson);
        SpUtils.putString(mSortOrder, strResopnse);
    }

    /**
     * Each pull overwrites the previous value, whatever the channel.
     */
    private void saveContinueJson(InfoRecommendContinuRefreshJson json) {
        Gson gson = new Gson();
        String strResopnse = gson.toJson(json);
        SpUtils.putString("continue_data_json", strResopnse);
    }

    /**
     * 插入广告
     */
    private void insertAdverts(List<InfoItemModelBase> items, int startIndex, int advInterval, String modid) {
        // flag counts how many of the first one to four rows are non-news types: banner,
        // recommended match, quick entry, floor, ad or schedule, with match banner counted only at
        // slot 0. Each slot is checked on its own, so the count is not limited to a leading run.
        if (advInterval > 0) {
            int flag = 0;
            int itemsSize = items.size();
            //统计开头的非资讯条目数
            if (itemsSize > 0) {
                switch (itemsSize) {
                    case 1:
                        InfoItemModelBase itemModelBase = items.get(0);
                        if (itemModelBase instanceof InfoItemModelBanner
                                || itemModelBase instanceof InfoItemModelMatchBannerItem
                                || itemModelBase instanceof InfoItemModelRecommendMatch
                                || itemModelBase instanceof InfoItemModelMatchDataQuickEntry
                                || itemModelBase instanceof InfoItemFloor
                                || itemModelBase instanceof GmadModel
                                || itemModelBase instanceof InfoItemIntegralSchedule
                                ) {
                            flag = 1;
                        }
                        break;
                    case 2:
                        InfoItemModelBase itemModelBase1 = items.get(0);
                        InfoItemModelBase itemModelBase2 = items.get(1);
                        if (itemModelBase1 instanceof InfoItemModelBanner
                                || itemModelBase1 instanceof InfoItemModelMatchBannerItem
                                || itemModelBase1 instanceof InfoItemModelRecommendMatch
                                || itemModelBase1 instanceof InfoItemModelMatchDataQuickEntry
                                || itemModelBase1 instanceof InfoItemFloor
                                || itemModelBase1 instanceof GmadModel
                                || itemModelBase1 instanceof InfoItemIntegralSchedule
                                ) {
                            flag = 1;
                        }
                        if (itemModelBase2 instanceof InfoItemModelBanner
                                || itemModelBase2 instanceof InfoItemModelRecommendMatch
                                || itemModelBase2 instanceof InfoItemModelMatchDataQuickEntry
                                || itemModelBase2 instanceof InfoItemFloor
                                || itemModelBase2 instanceof GmadModel
                                || itemModelBase2 instanceof InfoItemIntegralSchedule
                                ) {
                            flag = flag + 1;
                        }
                        break;
                    default:
                        InfoItemModelBase itemModelBase3 = items.get(0);
                        InfoItemModelBase itemModelBase4 = items.get(1);
                        InfoItemModelBase itemModelBase5 = items.get(2);
                        if (itemModelBase3 instanceof InfoItemModelBanner
                                || itemModelBase3 instanceof InfoItemModelMatchBannerItem
                                || itemModelBase3 instanceof InfoItemModelRecommendMatch
                                || itemModelBase3 instanceof InfoItemModelMatchDataQuickEntry
                                || itemModelBase3 instanceof InfoItemFloor
                                || itemModelBase3 instanceof GmadModel
                                || itemModelBase3 instanceof InfoItemIntegralSchedule
                                ) {
                            flag = 1;
                        }
                        if (itemModelBase4 instanceof InfoItemModelBanner
                                || itemModelBase4 instanceof InfoItemModelRecommendMatch
                                || itemModelBase4 instanceof InfoItemModelMatchDataQuickEntry
                                || itemModelBase4 instanceof InfoItemFloor
                                || itemModelBase4 instanceof GmadModel
                                || itemModelBase4 instanceof InfoItemIntegralSchedule
                                ) {
                            flag = flag + 1;
                        }
                        if (itemModelBase5 instanceof InfoItemModelBanner
                                || itemModelBase5 instanceof InfoItemModelRecommendMatch
                                || itemModelBase5 instanceof InfoItemModelMatchDataQuickEntry
                                || itemModelBase5 instanceof InfoItemFloor
                                || itemModelBase5 instanceof GmadModel
                                || itemModelBase5 instanceof InfoItemIntegralSchedule
                                ) {
                            flag = flag + 1;
                        }
                        if (items.size() >= 4) {
                            InfoItemModelBase itemModelBase6 = items.get(3);
                            if (itemModelBase6 instanceof InfoItemModelBanner
                                    || itemModelBase6 instanceof InfoItemModelRecommendMatch
                                    || itemModelBase6 instanceof InfoItemModelMatchDataQuickEntry
                                    || itemModelBase6 instanceof InfoItemFloor
                                    || itemModelBase6 instanceof GmadModel
                                    || itemModelBase6 instanceof InfoItemIntegralSchedule
                                    ) {
                                flag = flag + 1;
                            }
                        }
                        break;
                }
            }
            // indexLeft is the number of content rows from the first ad slot onward, and adCount
            // is one ad for that slot plus one per full interval. E.g. 20 rows, flag 2, startIndex
            // 3, advInterval 5: indexLeft = 18 - 2 = 16 and adCount = 16 / 5 + 1 = 4. A list too
            // short for the first slot gets no ads.
            int indexLeft = (items.size() - flag) - (startIndex - 1);
            if (indexLeft < 0) {
                return;
            }

            //计算出所需广告数量
            int adCount = indexLeft / advInterval + 1;

            if (adCount <= 0) {
                return;
            }

            // A null ad list is reported as a module error and leaves the rows unchanged; an empty
            // list also changes nothing.
            List<InfoAdverJson> adverts = InfoDataRequester.fetchAdverts(mSortOrder, adCount + "");
            if (adverts == null) {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                return;
            }

            if (adverts.size() > 0) {//获取广告
                List<InfoItemModelBase> itemModelBases = InfoItemFactory.convertAds(adverts);
                applyChannelInfo(itemModelBases, modid);

                // Ads are numbered 1..n among themselves, separately from the content positions.
                for (int i = 0; i < itemModelBases.size(); i++) {
                    itemModelBases.get(i).setPosition(i + 1);
                }

                insertAdvertItems(items, itemModelBases, startIndex, advInterval, adCount, flag);
            }

        }
    }

    /**
     * 插入banner中的广告
     */
    private void insertCachedAdverts(List<InfoItemModelBase> items, int startIndex, int advInterval) {
        // Banner ads come from their own request. A null result is reported; otherwise the ads are
        // converted and merged into the top banner by insertBanners.
        List<InfoAdverJson> adverts = InfoDataRequester.fetchAdvertsForPos(mSortOrder);

        if (adverts == null) {
            BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            return;
        }

        if (adverts.size() > 0) {
            List<BannerItemModelBase> modelBases = InfoItemFactory.convertBannerAds(adverts);
            insertBanners(items, modelBases, startIndex, advInterval);
        }

    }

    /**
     * When the first row is a banner, one or two ads are placed into its slides, and any other
     * count is ignored. Otherwise a new banner made only of the ads is put at index 0, which
     * pushes every row down one.
     */
    private void insertBanners(List<InfoItemModelBase> items, List<BannerItemModelBase> modelBases, int startIndex, int advInterval) {
        if (ListUtils.isEmpty(items) || ListUtils.isEmpty(modelBases)) {
            return;
        }
        InfoItemModelBase itemModelBase = items.get(0);
        if (itemModelBase instanceof InfoItemModelBanner) {
            InfoItemModelBanner itemModelBanner = (InfoItemModelBanner) itemModelBase;
            List<InfoItemModelBannerItem> itemModelBanners = itemModelBanner.getItemModelBanners();
            int size = itemModelBanners.size();
            int itemListsize = modelBases.size();
            switch (itemListsize) {
                case 1:
                    insertBannerItem(itemModelBanners, size, modelBases.get(0), startIndex, advInterval);
                    break;
                case 2:
                    insertBannerItems(itemModelBanners, size, modelBases, startIndex, advInterval);
                    break;
            }
        } else {
            InfoItemModelBanner itemModelBanner = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> list = new ArrayList<>();
            list.addAll(modelBases);
            itemModelBanner.setItemModelBanners(list);
            items.add(0, itemModelBanner);
        }
    }

    /**
     * The first ad goes to slot startIndex and the second to slot advInterval, both 1-based, with
     * appending when the banner is too short. With 3 and 8: 2 slides get both appended; 3 to 6
     * slides get the first at index 2 and the second at the end; 7 or more get indices 2 and 7.
     */
    private void insertBannerItems(List<InfoItemModelBannerItem> itemModelBanners, int size, List<BannerItemModelBase> modelBases, int startIndex, int advInterval) {
        if (size < startIndex) {
            itemModelBanners.addAll(modelBases);
        } else if (size >= startIndex && size <= advInterval - 2) {
            itemModelBanners.add(startIndex - 1, modelBases.get(0));
            itemModelBanners.add(modelBases.get(1));
        } else {
            itemModelBanners.add(startIndex - 1, modelBases.get(0));
            itemModelBanners.add(advInterval - 1, modelBases.get(1));
        }
    }

    /**
     * Only the two listed position ids are placed: the first at slot startIndex and the second at
     * slot advInterval. Any other id, or none, is dropped. The ad is inserted at its slot when the
     * banner already has that many slides, otherwise appended. E.g. with 3 and 8, the second id
     * goes to index 7 in a 10-slide banner and to the end in a 5-slide one.
     */
    private void insertBannerItem(List<InfoItemModelBannerItem> itemModelBanners, int size, BannerItemModelBase modelBase, int startIndex, int advInterval) {
        if (!TextUtils.isEmpty(modelBase.getPosid()) && modelBase.getPosid().equals("510091")) {
        } else if (!TextUtils.isEmpty(modelBase.getPosid()) && modelBase.getPosid().equals("510092")) {
            startIndex = advInterval;
        } else {
            return;
        }

        if (size >= startIndex) {
            itemModelBanners.add(startIndex - 1, modelBase);
        } else {
            itemModelBanners.add(modelBase);
        }
    }

    /**
     * 插入广告
     */
    private void insertAdvertItems(List<InfoItemModelBase> items, List<InfoItemModelBase> adItems,
                                   int startIndex, int advInterval, int adCount, int flag) {
        if (items.size() == 0)
            return;
        // Each index adds i for the ads already inserted, so advInterval content rows separate
        // consecutive ads. With startIndex 3, advInterval 5 and flag 2, ads land at 4, 10 and 16.
        // Since adCount comes from this list's length, the last index never passes the list's
        // current size. When more ads arrive than requested, only adCount are inserted, without
        // the flag offset.
        int size = adItems.size();
        if (adCount >= size) {
            for (int i = 0; i < size; i++) {
                items.add(startIndex - 1 + i * advInterval + i + flag, adItems.get(i));
            }
        } else {
            for (int i = 0; i < adCount; i++) {
                items.add(startIndex - 1 + i * advInterval + i, adItems.get(i));
            }
        }
    }

    /**
     * Cancels both latest tasks with interruption and logs when cancel succeeds. Only
     * GetCategoryPageTask checks cancellation inside its background work; the pull task's
     * background step runs to its end, and only its delivery is affected.
     */
    public void cancelTasks() {
        if (null != categoryTask) {
            boolean cancelResult = categoryTask.cancel(true);
            if (cancelResult) {
                com.andview.refreshview.utils.RefreshLog.info(channelName+"GetCategoryPageTask cancelled success");
            }
        }
        if (null != continuTask) {
            boolean cancelResult = continuTask.cancel(true);
            if (cancelResult) {
                com.andview.refreshview.utils.RefreshLog.info(channelName+"ContinuCategoryPageTask cancelled success");
            }
        }
    }
}
