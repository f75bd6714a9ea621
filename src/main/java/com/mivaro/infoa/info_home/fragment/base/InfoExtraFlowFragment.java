package com.mivaro.infoa.info_home.fragment.base;

import android.text.TextUtils;

import com.andview.refreshview.utils.RefreshLog;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.entity.json.RedRefreshJson;
import com.mivaro.infoa.entity.viewmodel.SmartRefereshBean;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Info flow fragment that adds red-dot polling for new content and repositions ads held back while
 * a match report is showing.
 */
public class InfoExtraFlowFragment extends InfoBaseHomeFragment
{
    /**
     * Tag for all logs of this class; the suffix keeps subclasses apart.
     */
    private final String logTag = "ppppp -- handleReportItem" +  this.getClass().getSimpleName();

    private DisposableObserver<RedRefreshJson> redPollingObserver;
    private Observable<RedRefreshJson> redPollingFlow;

    /*
     * 展示报导盖上时候需要重新调整位置的广告
     * */
    private ConcurrentHashMap<Integer,InfoItemEvent> pendingAdEvents = new ConcurrentHashMap<>();

    protected void onAppRefresh(AppRefereshBean appRefereshBean)
    {
        // App-level refreshes act only on the fragment whose tab is the current one.
        if (pageType == MainInfoActivity.currentTab)
        {
            if (appRefereshBean.isReferesh)
            {
                if (fragmentVisible){
                    autoToRefresh();
                }
            }
        }
    }


    protected void onTabClickRefresh(String fragmentTag) {
        if (pageType == MainInfoActivity.currentTab)
        {
            // fragmentTag holds JSON, not a fragment tag; malformed JSON makes Gson throw here.
            SmartRefereshBean smartRefereshBean = new Gson().fromJson(fragmentTag, SmartRefereshBean.class);
            if (smartRefereshBean.isReferesh)
            {
                if (fragmentVisible){


                    // Only tab 0 resets the stored red count and triggers the refresh animation;
                    // other tabs ignore the click.
                    if (MainInfoActivity.currentTab == 0 && pageType == 0) {
                        AppConfig.BIZ_CODE = true;
                        SpUtils.putInt("red_data_count",0);
                        RefreshLog.info("tabclick 发动启动动画消息");
                        autoToRefresh();
                    }

                }
            }
        }
    }


    @Override
    protected void onDataUpdated()
    {
        // Polling is tied to visibility on tab 0; when red refresh is disabled, any running poll
        // is stopped.
        if (userVisible){
            if (MainInfoActivity.currentTab == 0){
                if (fragmentVisible)
                {
                    startRedPolling();
                }
                else
                {
                    stopRedPolling();
                }
            }
        }
    }

    protected void onSwitchAb(SwitchABBean switchABBean) {
        if (switchABBean.mCurrentIndex == 0 && pageType == 0){
            startRedPolling();

        }else{
            stopRedPolling();
        }
    }

    /**
     * The observer turns each poll result into a red-spot count, stores it, and posts it as JSON
     * on the bus. Results with no data are dropped silently.
     */
    private DisposableObserver<RedRefreshJson> createRedPollingObserver()
    {
        return new DisposableObserver<RedRefreshJson>()
        {
            @Override
            public void onNext(RedRefreshJson json)
            {
                LogUtils.info(logTag,categoryId + "=====> RedPolling getRedPollingDisposableObserver onNext");
                LogUtils.debug(logTag, Thread.currentThread().getName());
                if (json != null && json.getData() != null){
                    int num = json.getData().getNum();
                    SpUtils.putInt("red_data_count",num);
                    RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
                    redSpotStatusBean.isShow = true;
                    redSpotStatusBean.count = num;
                    String gsonRefresh = new Gson().toJson(redSpotStatusBean);
                    RxBus.get().post("tag_red_spot_status_bean", gsonRefresh);
                }

            }

            // Errors are only logged; after an error the stream has ended, so the observer reports
            // as disposed and the next startRedPolling can subscribe a new one.
            public void onError(Throwable e)
            {
                LogUtils.info(logTag,"=====> RedPolling getRedPollingDisposableObserver onError");
                dispose();
                LogUtils.debug(logTag, Thread.currentThread().getName());
            }

            public void onComplete()
            {

            }

        };
    }

    private void startRedPolling()
    {
        if (!InfoCommonUtil.isEmptyText(categoryId))
        {
            // Guards against stacking several polls; a new one starts only when none is active.
            if( redPollingObserver == null || redPollingObserver.isDisposed())
            {
                LogUtils.warn(logTag,categoryId + "=====> RedPolling startRedPolling ：" + channelName);
                // Fires at once and then every 180000 ms, which is 3 minutes. The network call
                // runs in map on the io scheduler, and the observer is called on the Android main
                // thread.
                redPollingFlow =
                        Observable.interval(0L,180000L, TimeUnit.MILLISECONDS)
                                .map(new Function<Long, RedRefreshJson>()
                                {
                                    @Override
                                    public RedRefreshJson apply(Long aLong) throws Exception
                                    {
                                        LogUtils.info(logTag,categoryId + "=====> RedPolling startRedPolling map apply");
                                        LogUtils.debug(logTag, Thread.currentThread().getName());
                                        String redRefreshLimit = SpUtils.getString("version_timestamp");
                                        RedRefreshJson redRefreshJson = null;
                                        // With no stored version timestamp no request is made and
                                        // null is emitted. RxJava does not allow null from map, so
                                        // that ends the stream with an error.
                                        if (!TextUtils.isEmpty(redRefreshLimit))
                                        {
                                            String url = UrlConfig.recomRedRefreshNewUrl + categoryId+ "/android/" + AppUtils.getVersionName() + "/1.0/" + redRefreshLimit + ".htm";
                                            redRefreshJson = (RedRefreshJson) HttpManager.getInstance(null).request(url, 0, null,RedRefreshJson.class,true);
                                        }
                                        return redRefreshJson;
                                    }
                                })
                                .doOnNext(new Consumer<RedRefreshJson>()
                                {
                                    @Override
                                    public void accept(RedRefreshJson redRefreshJson) throws Exception
                                    {
                                        LogUtils.info(logTag,categoryId + "=====> RedPolling startRedPolling accept");
                                        LogUtils.debug(logTag, Thread.currentThread().getName());
                                    }
                                });
                redPollingObserver = createRedPollingObserver();
                // Registering with the composite disposable makes the poll end with the fragment's
                // disposables.
                compositeDisposable.add(redPollingObserver);
                redPollingFlow
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(redPollingObserver);
            }
        }



    }

    private void stopRedPolling()
    {
        if (redPollingObserver != null)
        {
            LogUtils.warn(logTag,categoryId + "=====> RedPolling endRedPolling ：" + channelName);
            redPollingObserver.dispose();
        }
    }

    /**
     * Runs the ad adjustment on the main thread, where the adapter data is rendered, and notifies
     * the adapters only on completion; onError is used as a silent "nothing to redraw".
     */
    protected void handleAdsWhenHideMatchReport(InfoItemEvent infoItemEvent) {
            if( infoItemEvent != null ) {
                DisposableObserver<String> reportBuriedEventdisposableObserver = new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        notifyDataUpdated("handleAdsWhenHideMatchReport");
                        LogUtils.warn(logTag,Thread.currentThread().getName());
                    }
                };
                compositeDisposable.add(reportBuriedEventdisposableObserver);
                Observable<String> reportBuriedEventFlowable = Observable.create(new ObservableOnSubscribe<String>()
                {
                    @Override
                    public void subscribe(ObservableEmitter<String> flowableEmitter) throws Exception
                    {
                        // Events for other channels, or while ad adjustment is off, complete at
                        // once, which still triggers a full redraw.
                        if (adEnabled && TextUtils.equals(categoryId,infoItemEvent.mChannelId))
                        {
                            int positionToBeUpdate = -1 ;
                            for (int i = 0; i < allItems.size(); i++)
                            {
                                InfoItemAllBaseModel infoItemAllBaseModel = allItems.get(i);
                                if (infoItemAllBaseModel instanceof InfoItemCommonModel && TextUtils.equals(infoItemEvent.mContentId, ((InfoItemCommonModel) infoItemAllBaseModel).getContentId()))
                                {
                                    positionToBeUpdate = i;
                                    break;
                                }
                            }
                            // The content is not in this list, so there is nothing to move and
                            // nothing to redraw.
                            if(-1 == positionToBeUpdate){
                                flowableEmitter.onError(new Throwable());
                                return;
                            }

                            // 报道仍在展示时先记下，等报道收起后再调整
                            if (hasMoreAd) {
                                // Keyed by position, so a second event for the same item replaces
                                // the first one still waiting.
                                pendingAdEvents.put(positionToBeUpdate,infoItemEvent);
                                flowableEmitter.onError(new Throwable());
                                return;
                            }

                            LogUtils.error("adjustAdPosition","begin adjust from handleAdsWhenHideMatchReport ");
                            InfoTransUtils.adjustAdPosition(mDataAdapter.getDatas(), infoItemEvent,positionToBeUpdate);
                        }
                        flowableEmitter.onComplete();
                    }

                });

                reportBuriedEventFlowable.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(reportBuriedEventdisposableObserver);
            }

    }

    /**
     * Applies every ad adjustment deferred while the report was shown, then redraws once.
     */
    @Override
    protected void onLoadEnd()
    {
        if (pendingAdEvents.size() > 0){
            Set<Map.Entry<Integer,InfoItemEvent>> entries = pendingAdEvents.entrySet();
            if(entries != null){
                Iterator<Map.Entry<Integer,InfoItemEvent>> iterator = entries.iterator();
                if( iterator != null){
                    while (iterator.hasNext()){
                        Map.Entry<Integer,InfoItemEvent> integerInfoItemEventEntry = iterator.next();
                        Integer positionToBeUpdate = integerInfoItemEventEntry.getKey();
                        InfoItemEvent infoItemEvent = integerInfoItemEventEntry.getValue();
                        LogUtils.error("adjustAdPosition","begin adjust from shouldUpdateWhenMatchReportHide "+ positionToBeUpdate.toString());
                        InfoTransUtils.adjustAdPosition(mDataAdapter.getDatas(), infoItemEvent,positionToBeUpdate);
                    }
                    // Cleared after the loop, so events added while it runs can be lost without
                    // being applied.
                    pendingAdEvents.clear();
                    notifyDataUpdated("shouldUpdateWhenMatchReportHide");
                }
            }

        }
    }

    private void notifyDataUpdated(String fro){
        LogUtils.error("adjustAdPosition ",fro +" notify  =========>  updateAllData");
        // Both the inner data adapter and the outer wrapper are notified so the header and footer
        // wrappers stay consistent.
        mDataAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChangedHF();
    }

    @Override
    protected void onVisibilityChanged(boolean isShow){
        // No show event is posted until a channel id is known.
        if(categoryId != null){
            RxBusHelper.postUiShow(categoryId,
                    channelName,isShow);
        }
    }
}
