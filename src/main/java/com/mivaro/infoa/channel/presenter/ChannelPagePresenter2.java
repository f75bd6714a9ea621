/*
 * Loads a channel's info list for display: loadFromCache shows a page saved as JSON in SpUtils,
 * and a refresh runs a CategoryPageTask on the presenter's own thread pool. The task fetches the
 * page in the background, parses and tags the items, and caches the raw response. On the UI thread
 * it then copies the result into the shared items list and gives the view either the items or a
 * load state. The channel id in mSortOrder keys the request, the cache and the stored version
 * timestamp. mLastId carries the timestamp from one refresh to the next request.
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
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditView;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.json.InfoMipVideoCategoryPageJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemReferesh;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 频道页逻辑, 构造时带频道类型参数:channeltype
 */

public class ChannelPagePresenter2 extends InfoListBasePresenter {
    /**
     * Prefix of mChannelId; for example, channelType "video" and channelId "42" give
     * "info_video:42".
     */
    private static final String CACHE_KEY_PREFIX = "info_";
    private String channelName;
    /**
     * 频道类型
     */
    private String channelType;
    private static final String TAG = ChannelPagePresenter2.class.getSimpleName();
    /**
     * List from the last successful refresh; onPostExecute refills it on the UI thread, and
     * saveOrder reads it.
     */
    private List<InfoItemModelBase> items = new ArrayList<>();
    /**
     * Only the latest task is kept, so cancelLoad can cancel only that one; earlier tasks run on.
     */
    private CategoryPageTask categoryTask;

    /**
     * Core size 10 with a SynchronousQueue means every task that finds no idle thread gets a new
     * thread, so repeated refreshes never queue behind one another. Idle threads, core ones
     * included, are released after 60 seconds.
     */
    private ExecutorService executor = new ThreadPoolExecutor(10, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * The channel id goes into mSortOrder, which is the cache key, the request parameter and the
     * suffix of the stored timestamp key.
     */
    public ChannelPagePresenter2(String channelId, String channelType, String channelName) {
        mSortOrder = channelId;
        this.channelType = channelType;
        this.channelName = channelName;
        mChannelId = CACHE_KEY_PREFIX + this.channelType + ":" + mSortOrder;
    }

    @Override
    protected void refreshFromNetwork() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        // The click event is sent only while the stored flag is false; setting it to true stops
        // later refreshes from sending it again.
        if (!SpUtils.getBoolean("tab_is_auto_referesh")) {
            Analytics.sendClickByVdid("10000059", "资讯模块-频道页-" + mSortOrder, mSortOrder, InfoaApplication.getAppContext());
            SpUtils.putBoolean("tab_is_auto_referesh", true);
        }
        LogUtils.log("InfoVideoPresenter", channelName + "频道刷新");
        // Only tasks built with true make a network request.
        categoryTask = new CategoryPageTask(mView, true);
        categoryTask.executeOnExecutor(executor);
    }

    @Override
    protected void loadFromCache() {
        List<InfoItemModelBase> items = new ArrayList<>();
        // Same key that saveResponseCache writes to.
        String tempResponseString = SpUtils.getString(mSortOrder, null);
        if (tempResponseString == null) {
            if (mView != null) {
                mView.showLoadState(1);
            }
            return;
        }
        Gson gson = new Gson();
        try {
            // A parse failure is only printed, and the view is left as it was.
            InfoMipVideoCategoryPageJson infoCategoryListJson = gson.fromJson(tempResponseString,
                    InfoMipVideoCategoryPageJson.class);
            items.addAll(InfoItemFactory.parseResponse(infoCategoryListJson));
            bindChannelInfo(items);
            if (null != mView) {
                // Cached items are shown but not copied into items, so saveOrder does not see
                // them.
                mView.showItems(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDataLoaded() {
        // With false, doInBackground skips the request and returns an empty list, so onPostExecute
        // shows load state 3.
        categoryTask = new CategoryPageTask(mView, false);
        categoryTask.executeOnExecutor(executor);
    }

    /**
     * 请求失败(无响应或响应既非成功也非无新数据)时返回 true
     */
    private boolean shouldUpdate(InfoResponseJson response) {
        // Success or no new data returns false; a null response returns true, the task returns
        // null, and the view gets load state 2.
        if (response != null && (response.hasNoNewData() || response.isSuccess())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * One ChannelModel instance is shared by every item in the list, with mTitle as subject_id.
     */
    private void bindChannelInfo(List<InfoItemModelBase> list) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id= mTitle;
        for (InfoItemModelBase item : list) {
            item.channelName = channelName;
            item.setChannelModel(channelModel);
        }
    }

    @Override
    public void saveOrder() {
        if (items.isEmpty()) {
            return;
        }
        // Only the first five items are searched; with 3 items the limit is 3.
        int limiteCount = items.size() >= 5 ? 5 : items.size();

        int refereshIndex = -1;
        for (int i = 0; i < limiteCount; i++) {
            if (items.get(i) instanceof InfoItemReferesh) {
                refereshIndex = i;
                break;
            }
        }
        if (refereshIndex >= 0) {
            InfoItemReferesh refereshItem = (InfoItemReferesh) items.get(refereshIndex);
            // Changes the tip on the first refresh marker found in that range, if there is one.
            refereshItem.setRefereshTip("返回编辑推荐");
        }

    }

    @Override
    public void cancelEdit() {

    }

    /**
     * The cast throws ClassCastException unless the response is an InfoMipVideoCategoryPageJson,
     * which is the type loadFromCache reads back.
     */
    private void saveResponseCache(InfoResponseJson responseJson) {
        InfoMipVideoCategoryPageJson infoCategoryPageJson = (InfoMipVideoCategoryPageJson) responseJson;
        Gson gson = new Gson();
        String json = gson.toJson(infoCategoryPageJson);
        SpUtils.putString(mSortOrder, json);
    }

    private class CategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private boolean showRefreshAnim = false;
        /**
         * Holds the view passed at construction weakly, so a running task does not keep it alive.
         */
        private WeakReference<ChannelEditView> viewRef;

        public CategoryPageTask(ChannelEditView view, boolean showRefreshAnim) {
            this.viewRef = new WeakReference<>(view);
            this.showRefreshAnim = showRefreshAnim;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        @Override
        protected List<InfoItemModelBase> doInBackground(String... params) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");
            // A task cancelled before it starts returns null, and onPostExecute then returns
            // early.
            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                return null;
            }

            if (showRefreshAnim) {
                List<InfoItemModelBase> tempItems = new ArrayList<>();
                // A refresh always starts again from the first page.
                mPageNo = 1;
                InfoResponseJson responseJson = null;
                LogUtils.verbose("doInBackground", "getInfoResponseJson===start");
                responseJson = requestResponse();
                if (responseJson != null) {
                    LogUtils.verbose("doInBackground", "getInfoResponseJson===end:json==" + responseJson.toString());
                }

                // Runs before the response is checked, so it happens even when the request fails.
                for (int i = 0; i < items.size(); i++) {
                    InfoItemModelBase infoAbstractModel = items.get(i);
                    infoAbstractModel.setForbidAsycData(false);
                }

                // A failed request gives null, and onPostExecute shows load state 2.
                if (shouldUpdate(responseJson)) {
                    LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                    return null;
                } else {
                    tempItems.addAll(InfoItemFactory.parseResponse(responseJson));
                    // mLastId is updated before the empty check, so an empty page still changes
                    // the timestamp sent with the next request.
                    mLastId = InfoItemFactory.getVersionTimestamp(responseJson);
                    if (tempItems.size() == 0) {
                        // Returning the shared list itself makes onPostExecute skip the copy and
                        // show the current items; if that list is empty, the view gets load state
                        // 3.
                        return items;
                    }

                    // The timestamp is saved only when it is non-empty, under "version_timestamp"
                    // plus the channel id.
                    if (!TextUtils.isEmpty(mLastId)) {
                        SpUtils.putString("version_timestamp" + mSortOrder, mLastId);
                    }
                    // Both flags are set only on a refresh that parsed at least one item.
                    SpUtils.putBoolean("banner_changed", true);
                    SpUtils.putBoolean("recommend_changed", true);
                    // The shared list is refilled from these items on the UI thread in
                    // onPostExecute.
                    bindChannelInfo(tempItems);
                    // When cancelled, the cache write is skipped and the in-memory list is left
                    // as it was.
                    if (isCancelled()) {
                        com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                        return items;
                    }
                    if (isCancelled()) {
                        com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                        return items;
                    }
                    // The cache is written only after a non-empty parse, so loadFromCache shows
                    // the last page that had items.
                    saveResponseCache(responseJson);
                    return tempItems;
                }
            }
            List<InfoItemModelBase> lis = new ArrayList<>();
            return lis;
        }

        @Nullable
        private InfoResponseJson requestResponse() {
            InfoResponseJson responseJson;
            LogUtils.debug(TAG, "GetCategoryPageTask" + showRefreshAnim + "mChannelId:" + mSortOrder +
                    " mVersionTimestamp:" + mLastId);
            // Sends the last version timestamp, which is null until a response has set it, along
            // with the channel id.
            responseJson = InfoDataRequester.fetchMipVideoPage(mLastId, mSortOrder);
            return responseJson;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<InfoItemModelBase> data) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");
            // A cancelled task neither updates the view nor posts the animation end.
            if (isCancelled()) {
                return;
            }
            // Skipping the copy when data is items matters because clearing that list and then
            // adding from it would leave it empty.
            if (showRefreshAnim && data != null && data != items) {
                items.clear();
                items.addAll(data);
                data = items;
            }
            // Posted for every refresh task that was not cancelled, including failed ones, so the
            // refresh animation always stops.
            if (showRefreshAnim) {
                com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                refreshAnimBean.isAnim = false;
                RxBus.get().post(refreshAnimBean);
            }
            ChannelEditView view = this.viewRef.get();
            if (null != view) {
                if (data == null) {
                    view.showLoadState(2);
                } else if (data.size() == 0) {
                    view.showLoadState(3);
                } else {
                    // A lone recommend-match item with no matches counts as an empty page, so the
                    // view gets load state 3 instead of the list.
                    if (data.size() == 1 && data.get(0) instanceof InfoItemModelRecommendMatch) {
                        InfoItemModelRecommendMatch info = (InfoItemModelRecommendMatch) data.get(0);
                        if (info.getMatcheCount() == 0 || info.getRecommendMatchesList() == null ||
                                info.getRecommendMatchesList().size() == 0) {
                            view.showLoadState(3);
                            return;
                        }
                    }
                    view.showItems(data);
                }
            }
        }


    }

    /**
     * cancel(true) may interrupt the worker thread; it returns false for a task that has already
     * finished, and then nothing is logged.
     */
    public void cancelLoad() {
        if (null != categoryTask) {
            if (categoryTask.cancel(true)) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
            }
        }
    }
}
