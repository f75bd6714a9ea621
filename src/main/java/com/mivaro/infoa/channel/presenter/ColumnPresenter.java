/*
 * Loads and shows the item list of one column, splicing feed adverts and banner adverts into it. A
 * refresh or a load-more runs LoadCategoryPageTask on the executor. Its background step holds the
 * presenter lock while it fetches a page, parses it into item models, numbers their positions and
 * inserts adverts; onPostExecute then posts RxBus events and gives the view either the list or a
 * load status. The first-page request sets startIndex, advInterval and channelId, and those values
 * are reused when later pages get their adverts. With the defaults of 0 no feed adverts are
 * inserted, so a refresh has to run before any load-more. itemList holds the refreshed list across
 * refreshes, and positionCounter continues the numbering from page to page.
 */
package com.mivaro.infoa.channel.presenter;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.presenter.InfoListBasePresenter;
import com.mivaro.infoa.channel.contract.ColumnContract;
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
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.sports.modulepublic.bean.ColumnTitleBean;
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

public class ColumnPresenter extends InfoListBasePresenter {

    private static final String TAG = ColumnPresenter.class.getSimpleName();
    private static final String INFO_PREFIX = "info_";
    /**
     * Advert channel id. fetchPageJson sets it only when the response carries a non-zero info
     * channel id, so a 0 keeps the previous value.
     */
    private String channelId;
    private String channelType;
    private String channelName;
    /**
     * The refreshed list. It is kept between refreshes so that a failed or no-new-data refresh can
     * return it or patch it in place, and it is only touched while the presenter lock is held.
     */
    private List<InfoItemModelBase> itemList = new ArrayList<>();
    /**
     * The most recently started task. cancelLoad cancels only this one.
     */
    private LoadCategoryPageTask loadTask;
    private String columnTitle;
    /**
     * First advert slot (1-based) and the number of items between adverts, both from the
     * first-page response. While advInterval is 0, insertAdverts does nothing.
     */
    private int startIndex = 0;
    private int advInterval = 0;
    /**
     * Running position number. A full refresh resets it to 0, and loadNextPage keeps counting from
     * where the previous page stopped.
     */
    private int positionCounter;

    /**
     * With a SynchronousQueue nothing waits in a queue. Once the 10 core threads are busy, each
     * new task gets an extra thread, and any thread idle for 60 seconds is released.
     */
    private ExecutorService executor = new ThreadPoolExecutor(10, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    /**
     * Makes the column title event go out only once per presenter, after the first refresh
     * finishes.
     */
    private boolean titleSent = false;

    /**
     * Builds the base-class channel id from the prefix, type and sort order, for example type "a"
     * and sort order "5" give "info_a:5". Allowing core timeout lets even the 10 core threads exit
     * after 60 seconds idle.
     */
    public ColumnPresenter(String mSortOrder, String channelType, String channelName) {
        this.mSortOrder = mSortOrder;
        this.channelType = channelType;
        this.channelName = channelName;
        mChannelId = INFO_PREFIX + channelType + ":" + mSortOrder;
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * Starts a refresh task. Any earlier task is not cancelled here, but both tasks take the
     * presenter lock in doInBackground, so their background steps run one after the other.
     */
    @Override
    protected void refreshFromNetwork() {
        com.andview.refreshview.utils.RefreshLog.info("tabclick directLoadNetData获取数据");
        if(!SpUtils.getBoolean("column_is_auto_referesh")){
            SpUtils.putBoolean("column_is_auto_referesh",true);
        }

        LogUtils.log("InfoCommonPresenter", channelName + "小组刷新");
        loadTask = new LoadCategoryPageTask((ColumnContract.ColumnView) mView, true);
        loadTask.executeOnExecutor(executor);
    }

    /**
     * Reads no cache and only puts the view into load status 1.
     */
    @Override
    protected void loadFromCache() {
        mView.showLoadStatus(1);
    }

    /**
     * Starts a load-more task (isRefresh false), which goes through loadNextPage.
     */
    @Override
    protected void onDataLoaded() {
        loadTask = new LoadCategoryPageTask((ColumnContract.ColumnView) mView, false);
        loadTask.executeOnExecutor(executor);
    }

    /**
     * True for null, for no new data, or for an unsuccessful response. Combined with !isNoNewData,
     * it sends only null or failed responses that still have new data down the failure path.
     */
    private boolean isResponseInvalid(InfoResponseJson json) {
        return json == null || json.hasNoNewData() || !json.isSuccess();
    }

    private boolean isNoNewData(InfoResponseJson json) {
        return json != null && json.hasNoNewData();
    }

    /**
     * All items share one ChannelModel instance, whose subject id is the base-class title.
     */
    private void fillChannelInfo(List<InfoItemModelBase> list) {
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mSortOrder;
        channelModel.channel_type = channelType;
        channelModel.subject_id = mTitle;
        channelModel.onMdChannelType = "主题";
        for (InfoItemModelBase base : list) {
            base.channelName = channelName;
            base.setChannelModel(channelModel);
        }
    }

    @Override
    public void saveOrder() {
    }

    @Override
    public void cancelEdit() {
    }

    /**
     * Counts header-like items at the top of the list (banners, schedules, floors and so on), then
     * asks for enough adverts to cover the rest at one per advInterval items, and inserts them
     * after that offset. Only the first item also counts a match banner item.
     */
    private void insertAdverts(List<InfoItemModelBase> list, int startIndex, int advInterval) {
        int infoItemOffset = 0;
        if (advInterval > 0){
            int listSize = list.size();
            // Up to four leading items are checked, one per slot, so the offset ranges from 0 to
            // 4. A list of exactly three items checks only three.
            if(listSize == 1){
                InfoItemModelBase model = list.get(0);
                if (model instanceof InfoItemModelBanner
                        || model instanceof InfoItemModelMatchBannerItem
                        || model instanceof InfoItemModelRecommendMatch
                        || model instanceof InfoItemModelMatchDataQuickEntry
                        || model instanceof InfoItemFloor
                        || model instanceof GmadModel
                        || model instanceof InfoItemIntegralSchedule) {
                    infoItemOffset++;
                }
            }else if(listSize == 2){
                InfoItemModelBase model = list.get(0);
                InfoItemModelBase model2 = list.get(1);
                if (model instanceof InfoItemModelBanner
                        || model instanceof InfoItemModelMatchBannerItem
                        || model instanceof InfoItemModelRecommendMatch
                        || model instanceof InfoItemModelMatchDataQuickEntry
                        || model instanceof InfoItemFloor
                        || model instanceof GmadModel
                        || model instanceof InfoItemIntegralSchedule) {
                    infoItemOffset++;
                }
                if (model2 instanceof InfoItemModelBanner
                        || model2 instanceof InfoItemModelRecommendMatch
                        || model2 instanceof InfoItemModelMatchDataQuickEntry
                        || model2 instanceof InfoItemFloor
                        || model2 instanceof GmadModel
                        || model2 instanceof InfoItemIntegralSchedule) {
                    infoItemOffset++;
                }
            }else if(listSize > 2){
                InfoItemModelBase model = list.get(0);
                InfoItemModelBase model2 = list.get(1);
                InfoItemModelBase model3 = list.get(2);
                if (model instanceof InfoItemModelBanner
                        || model instanceof InfoItemModelMatchBannerItem
                        || model instanceof InfoItemModelRecommendMatch
                        || model instanceof InfoItemModelMatchDataQuickEntry
                        || model instanceof InfoItemFloor
                        || model instanceof GmadModel
                        || model instanceof InfoItemIntegralSchedule) {
                    infoItemOffset++;
                }
                if (model2 instanceof InfoItemModelBanner
                        || model2 instanceof InfoItemModelRecommendMatch
                        || model2 instanceof InfoItemModelMatchDataQuickEntry
                        || model2 instanceof InfoItemFloor
                        || model2 instanceof GmadModel
                        || model2 instanceof InfoItemIntegralSchedule) {
                    infoItemOffset++;
                }
                if (model3 instanceof InfoItemModelBanner
                        || model3 instanceof InfoItemModelRecommendMatch
                        || model3 instanceof InfoItemModelMatchDataQuickEntry
                        || model3 instanceof InfoItemFloor
                        || model3 instanceof GmadModel
                        || model3 instanceof InfoItemIntegralSchedule) {
                    infoItemOffset++;
                }
                if(list.size() >= 4){
                    InfoItemModelBase model4 = list.get(3);
                    if (model4 instanceof InfoItemModelBanner
                            || model4 instanceof InfoItemModelRecommendMatch
                            || model4 instanceof InfoItemModelMatchDataQuickEntry
                            || model4 instanceof InfoItemFloor
                            || model4 instanceof GmadModel
                            || model4 instanceof InfoItemIntegralSchedule) {
                        infoItemOffset++;
                    }
                }
            }
            // Items left after the headers and before the first slot. Example: size 20, offset 1,
            // startIndex 3 gives 20 - 1 - 2 = 17.
            int infoItemSize = list.size() - infoItemOffset - (startIndex - 1);
            if (infoItemSize >= 0){
                // Continuing the example with advInterval 8: 17 / 8 + 1 = 3 adverts are requested.
                // A negative size skips the request.
                int count = infoItemSize / advInterval + 1;
                if (count > 0){
                    List<InfoAdverJson> advJsonList = InfoDataRequester.fetchAdverts(channelId, count + "");
                    if (advJsonList != null && advJsonList != null && advJsonList.size() > 0){
                        List<InfoItemModelBase> advList = InfoItemFactory.convertAds(advJsonList);
                        fillChannelInfo(advList);
                        // Advert positions are numbered 1..n on their own, separately from the
                        // positionCounter numbering of news items.
                        for (int i = 0; i < advList.size(); i++){
                            advList.get(i).setPosition(i + 1);
                        }
                        insertAdvertList(list, advList, startIndex, advInterval, count, infoItemOffset);
                    }
                }
            }
        }
    }

    /**
     * Fetches the positioned (banner) adverts for channelId and merges them into the banner at the
     * top of the list, or adds a new banner there.
     */
    private void loadAndInsertAdverts(List<InfoItemModelBase> list, int startIndex, int advInterval) {
        List<InfoAdverJson> advJsonList = InfoDataRequester.fetchAdvertsForPos(channelId);
        if (advJsonList != null && advJsonList != null && advJsonList.size() > 0){
            List<BannerItemModelBase> advList = InfoItemFactory.convertBannerAds(advJsonList);
            insertBanners(list, advList, startIndex, advInterval);
        }
    }

    /**
     * Does nothing when either list is empty. When the first item is a banner, only one or two
     * adverts are merged, and other counts fall through the switch unchanged. Otherwise a new
     * banner holding just the adverts goes in at index 0, ahead of everything.
     */
    private void insertBanners(List<InfoItemModelBase> list, List<BannerItemModelBase> advList, int startIndex, int advInterval) {
        if (ListUtils.isEmpty(list) || ListUtils.isEmpty(advList)){
            return;
        }
        InfoItemModelBase model = list.get(0);
        if (model instanceof InfoItemModelBanner){
            List<InfoItemModelBannerItem> infoItemModelBannerItemList = ((InfoItemModelBanner) model).getItemModelBanners();
            int listSize = infoItemModelBannerItemList.size();
            switch (advList.size()){
                case 1:
                    insertBannerItem(infoItemModelBannerItemList, listSize, advList.get(0), startIndex, advInterval);
                    break;
                case 2:
                    insertBannerItems(infoItemModelBannerItemList, listSize, advList, startIndex, advInterval);
                    break;
            }
        }else{
            InfoItemModelBanner infoItemModelBanner = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> infoItemModelBannerItemList = new ArrayList<>();
            infoItemModelBannerItemList.addAll(advList);
            infoItemModelBanner.setItemModelBanners(infoItemModelBannerItemList);
            list.add(0, infoItemModelBanner);
        }
    }

    /**
     * listSize is the size before any insert. Example with startIndex 3 and advInterval 8: 2 items
     * gives both appended; 5 items gives the first at index 2 and the second appended (index 6); 7
     * items gives the first at index 2 and the second at index 7. The advInterval - 2 bound holds
     * because after the first insert an append lands at most at index advInterval - 1.
     */
    private void insertBannerItems(List<InfoItemModelBannerItem> infoItemModelBannerItemList, int listSize, List<BannerItemModelBase> advList, int startIndex, int advInterval) {
        if (listSize < startIndex){
            infoItemModelBannerItemList.addAll(advList);
        }else if(listSize >= startIndex && listSize <= advInterval - 2){
            infoItemModelBannerItemList.add(startIndex - 1, advList.get(0));
            infoItemModelBannerItemList.add(advList.get(1));
        }else {
            infoItemModelBannerItemList.add(startIndex - 1, advList.get(0));
            infoItemModelBannerItemList.add(advInterval - 1, advList.get(1));
        }
    }

    /**
     * Skips an empty posid. One posid value puts the item at the 1-based slot startIndex, another
     * at advInterval, and any other value is ignored. When the banner is too short for that slot
     * the item is appended. Example: startIndex 3 with 5 items inserts at index 2.
     */
    private void insertBannerItem(List<InfoItemModelBannerItem> infoItemModelBannerItemList, int listSize, BannerItemModelBase bannerItemModelBase, int startIndex, int advInterval) {
        String posId = bannerItemModelBase.getPosid();
        int index = startIndex;
        if (TextUtils.isEmpty(posId)){
            return;
        }
        if (!posId.equals("510091")){
            if(posId.equals("510092")){
                index = advInterval;
            }else {
                return;
            }
        }
        if (listSize >= index){
            infoItemModelBannerItemList.add(index - 1, bannerItemModelBase);
        }else{
            infoItemModelBannerItemList.add(bannerItemModelBase);
        }
    }

    /**
     * Example with startIndex 3, advInterval 8 and offset 1: indexes 3, 12 and 21. The added + i
     * accounts for the adverts already inserted ahead. If more adverts came back than were
     * requested, only count of them are used and the offset is not added. List.add throws
     * IndexOutOfBoundsException if an index passes the current size.
     */
    private void insertAdvertList(List<InfoItemModelBase> list, List<InfoItemModelBase> advList, int startIndex, int advInterval, int count, int offset) {
        if (list.size() == 0){
            return;
        }
        int s = advList.size();
        if (count >= s){
            for (int i = 0; i < s; i++){
                list.add(startIndex - 1 + i * advInterval + i + offset, advList.get(i));
            }
        }else {
            for (int i = 0; i < count; i++){
                list.add(startIndex - 1 + i * advInterval + i, advList.get(i));
            }
        }
    }


    /**
     * Background load for one refresh or one load-more. It keeps the view only weakly, so a task
     * that outlives the view does not hold on to it, and onPostExecute skips the view once it is
     * gone.
     */
    private class LoadCategoryPageTask extends AsyncTask<String, Void, List<InfoItemModelBase>> {
        private WeakReference<ColumnContract.ColumnView> presenterRef;
        private boolean isRefresh;

        public LoadCategoryPageTask(ColumnContract.ColumnView columnView, boolean isRefresh) {
            this.presenterRef = new WeakReference<ColumnContract.ColumnView>(columnView);
            this.isRefresh = isRefresh;
        }

        @Override
          protected void onCancelled() {
            super.onCancelled();
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
        }

        /**
         * The presenter lock keeps two tasks from changing itemList or the shared paging fields at
         * the same time. When itemList itself is the result, a copy is returned, so later
         * background changes to itemList do not alter what the view was given.
         */
        @Override
        protected List<InfoItemModelBase> doInBackground(String... params) {
            synchronized (ColumnPresenter.this) {
                List<InfoItemModelBase> loaded = loadInBackground();
                return loaded == itemList ? new ArrayList<InfoItemModelBase>(loaded) : loaded;
            }
        }

        /**
         * Returns null, an empty list or a filled list, and onPostExecute maps these to status 2,
         * status 3 or showData. Refresh handles three cases: failure, no new data (patch itemList
         * in place) and new data (rebuild itemList). Anything else is a load-more.
         */
        private List<InfoItemModelBase> loadInBackground() {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask doInBackground");

            List<InfoItemModelBase> list = null;
            InfoResponseJson json = null;

            if (isCancelled()) {
                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                return null;
            }

            if (isRefresh) {
                LogUtils.info("doInBackground", "getInfoResponseJson===start");
                // 首页需要重置页面为1
                mPageNo = 1;
                json = fetchPageJson();
                if(json!=null){
                    LogUtils.info("doInBackground", "getInfoResponseJson===end:json=="+json.toString());
                }

                if (isResponseInvalid(json) && !isNoNewData(json)) {
                    // Null response: list stays null, so the view gets status 2.
                    if (json == null) {
                        BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003,
                                "null");
                        LogUtils.debug(TAG, "network get InfoCategoryListJson return null");

                    } else {
                        // Even on a failed response, the server time is kept so that
                        // time-dependent items stay current.
                        if(json != null && json instanceof InfoWorlfCupPageJson){
                            if(((InfoWorlfCupPageJson) json).getData() != null){
                                InfoItemFactory.nowTimestamp = ((InfoWorlfCupPageJson) json).getData().getNowTimestamp();
                            }
                        }
                        // On a non-null failure the existing items get their forbid flag cleared
                        // and the old list is returned unchanged.
                        for (int i = 0; i < itemList.size(); i++) {
                            itemList.get(i).setForbidAsycData(false);
                        }
                        BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                                BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003,
                                "");
                        LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                        list = itemList;
                    }

                } else {
                    List<InfoItemModelBase> tempList = InfoItemFactory.parseResponse(json);

                    // The version timestamp is updated even when the parsed list turns out empty
                    // or carries no new data.
                    mLastId = InfoItemFactory.getVersionTimestamp(json);
                    Log.i("aa","mVersionTimestamp___________________" + mLastId);

                    columnTitle = InfoItemFactory.getSubjectName(json);
                    // An empty parse keeps the current list.
                    if (tempList.size() == 0){
                        list = itemList;
                    }else if (isNoNewData(json)) {
                        fillChannelInfo(tempList);
                        for(int j=0;j<tempList.size();j++){
                            InfoItemModelBase tempTitleBean = tempList.get(j);
                            if (tempTitleBean instanceof InfoItemModelBanner) {

                                InfoItemModelBase temp = itemList.isEmpty() ? null : itemList.get(0);
                                if(temp instanceof InfoItemModelBanner){//列表原本以banner开头时，替换为新banner，并把原banner中的广告项重新插入
                                    itemList.remove(0);
                                    itemList.add(0, tempTitleBean);

                                    // Only advert items (BannerItemModelBase) from the old banner
                                    // are kept. They are removed from the old banner's own list
                                    // and then merged into the new banner at fixed slots 3 and 8,
                                    // not at the server values.
                                    List<InfoItemModelBannerItem> items = ((InfoItemModelBanner) temp).getItemModelBanners();
                                    Iterator<InfoItemModelBannerItem> it = items.iterator();
                                    while(it.hasNext()){
                                        InfoItemModelBannerItem x = it.next();
                                        if(!(x instanceof BannerItemModelBase)){
                                            it.remove();
                                        }
                                    }
                                    List<BannerItemModelBase> tem = new ArrayList<>();
                                    for(int i = 0 ; i <items.size();i++){
                                        tem.add((BannerItemModelBase) items.get(i));
                                    }
                                    insertBanners(itemList, tem, 3, 8);

                                }else{//第一个不是banner时，插入新banner并加载banner广告
                                    itemList.add(0, tempTitleBean);
                                    loadAndInsertAdverts(itemList, 3, 8);
                                }
                            }else if (tempTitleBean instanceof InfoItemIntegralSchedule) {
                                //积分赛程特殊处理

                                if (itemList.size() > 1){
                                    InfoItemModelBase temp = itemList.get(1);
                                    // A new schedule only replaces an existing one at index 1 (or
                                    // at index 0 for a list of at most one item). If no schedule
                                    // is in that spot, the new one is dropped.
                                    if (temp instanceof InfoItemIntegralSchedule) {
                                        itemList.remove(1);
                                        itemList.add(1, tempTitleBean);
                                    }
                                }else{
                                    InfoItemModelBase temp = itemList.isEmpty() ? null : itemList.get(0);
                                    if (temp instanceof InfoItemIntegralSchedule) {
                                        itemList.remove(0);
                                        itemList.add(0, tempTitleBean);
                                    }
                                }

                            }
                        }
                        list = itemList;

                    } else {
                        // Saved per sort order so loadNextPage can still page from it when mLastId
                        // is empty.
                        if(!TextUtils.isEmpty(mLastId)){
                            SpUtils.putString("column_version_timestamp" +mSortOrder,mLastId);
                        }

                        itemList.clear();
                        fillChannelInfo(tempList);
                        itemList.addAll(tempList);

                        // Each cancellation check between stages returns the list as built so far.
                        // onPostExecute does not deliver it if the task was cancelled.
                        if (isCancelled()) {
                            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                            list = itemList;
                        } else {

                            // 枚举排位数字
                            positionCounter = 0;
                            for (int i = 0; i < itemList.size(); i++) {
                                //对unnews对象不设置position
                                if (!itemList.get(i).isUnNews) {
                                    positionCounter++;
                                    itemList.get(i).setPosition(positionCounter);
                                }
                            }

                            // Feed adverts go in first, counting server header items as the
                            // offset. Banner adverts then merge into the leading banner or add a
                            // new one at index 0.
                            insertAdverts(itemList, startIndex, advInterval);
                            if (isCancelled()) {
                                com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled");
                                list = itemList;
                            } else {
                                loadAndInsertAdverts(itemList, 3, 8);
                                list = itemList;
                            }
                        }
                    }

                }
            } else {
                list = loadNextPage();
            }

            return list;
        }

        /**
         * Requests page mPageNo + 1. The page number goes up only when items arrive, so a failed
         * or empty page is requested again next time. A no-new-data response gives an empty list
         * (status 3), and a failure gives null (status 2) after keeping the server time.
         */
        @Nullable
        private List<InfoItemModelBase> loadNextPage() {
            InfoResponseJson json;
            List<InfoItemModelBase> list;

            if (!TextUtils.isEmpty(mLastId)) {
                json = InfoDataRequester.fetchWorldCupMorePage(mLastId, mSortOrder, String.valueOf(mPageNo + 1));
            } else {
                json = InfoDataRequester.fetchWorldCupMorePage(SpUtils.getString("column_version_timestamp" + mSortOrder), mSortOrder, String.valueOf(mPageNo + 1));
            }

            if(json!=null&&json.hasNoNewData()) {
                list = new ArrayList<>();
            }else if (isResponseInvalid(json)) {
                if(json != null && json instanceof InfoWorlfCupPageJson){
                    if(((InfoWorlfCupPageJson) json).getData() != null){
                        InfoItemFactory.nowTimestamp = ((InfoWorlfCupPageJson) json).getData().getNowTimestamp();
                    }
                }
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004,
                        "");
                LogUtils.debug(TAG, "network get InfoCategoryListJson failed");
                list = null;

            } else {
                list = InfoItemFactory.parseResponse(json);
                if (list.size() > 0) {
                    mPageNo++;
                    fillChannelInfo(list);
                }

                for (int i = 0; i < list.size(); i++) {
                    //unnews对象不设置position
                    if (!list.get(i).isUnNews) {
                        positionCounter++;
                        list.get(i).setPosition(positionCounter);
                    }
                }

                // Uses startIndex and advInterval from the last refresh. The header-item check
                // also runs on this page's first items.
                insertAdverts(list, startIndex, advInterval);
            }
            return list;
        }

        /**
         * Casts the response to the world cup page type to read its data. Paging and advert
         * settings are updated only when data is present and the response has new data.
         */
        @Nullable
        private InfoResponseJson fetchPageJson() {
            LogUtils.debug(TAG, "GetCategoryPageTask" + isRefresh + "mChannelId:" + mSortOrder + " mVersionTimestamp:" + mLastId);

            InfoResponseJson json = InfoDataRequester.fetchWorldCupPage(mLastId, mSortOrder);
            if(json!=null){
                InfoWorlfCupPageJson.DataBean bean = ((InfoWorlfCupPageJson) json).getData();
                if (bean != null && !isNoNewData(json)) {
                    startIndex = bean.getStartIndex();
                    advInterval = bean.getAdvInterval();
                    int channelId = bean.getInfoChannelId();
                    if(channelId!=0){
                        ColumnPresenter.this.channelId = String.valueOf(channelId);
                    }
                }
            }
            return json;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Refresh tasks post a refresh-animation-end event every time and the title once. After
         * that, a null result gives status 2, an empty result gives status 3, and a single
         * recommend-match item with no matches also gives status 3 instead of being shown.
         */
        @Override
        protected void onPostExecute(List<InfoItemModelBase> result) {
            com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask onPostExecute");

            if (isCancelled()) {
                return;
            }

            if (isRefresh) {
                com.andview.refreshview.utils.RefreshLog.info("tabclick GetCategoryPageTask 发送动画结束消息");
                RefreshAnimBean bean = new RefreshAnimBean();
                bean.isAnim = false;
                RxBus.get().post(bean);

                if(!titleSent){
                    RxBus.get().post(new ColumnTitleBean(columnTitle));
                    titleSent = true;
                }
            }

            ColumnContract.ColumnView columnView = presenterRef.get();
            if (columnView != null) {
                if(result == null){
                    columnView.showLoadStatus(2);
                } else if(result.size() == 0){
                    columnView.showLoadStatus(3);
                }else{
                    if(result.size() == 1 && result.get(0) instanceof InfoItemModelRecommendMatch){
                        InfoItemModelRecommendMatch recommendMatch = (InfoItemModelRecommendMatch)result.get(0);
                        if(recommendMatch.getRecommendMatchesList() == null || recommendMatch.getRecommendMatchesList().size() == 0){
                            columnView.showLoadStatus(3);
                            return;
                        }
                    }
                    columnView.showData(result);
                }
            }
        }
    }

    /**
     * cancel(true) may interrupt the background thread. The log line is written only when cancel
     * returns true, which it does not for a task that has already finished.
     */
    public void cancelLoad(){
        if(loadTask != null && loadTask.cancel(true)){
            com.andview.refreshview.utils.RefreshLog.info(channelName + "GetCategoryPageTask cancelled success");
        }
    }
}
