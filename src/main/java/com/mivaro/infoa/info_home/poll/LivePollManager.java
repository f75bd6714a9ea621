/*
 * Polls live match data for one banner model through the shared PollScheduler. startPolling()
 * builds the URL from the banner's match item id, or from its show id when that is empty. It
 * schedules a PollTask whose PollResponseHandler parses each response into one
 * InfoItemModelLiveMatchPolling and posts it on RxBus. After register(), bus events steer the
 * scheduler: a cancel LivePollTaskBean stops and clears polling, and UiShowEvents for the banner's
 * channel start or stop all tasks. setBannerModel() must be called before startPolling().
 */
package com.mivaro.infoa.info_home.poll;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.zalnera.module.login.utils.RequestHelper.HttpError;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.LivePollTaskBean;
import com.mivaro.infoa.entity.json.InfoLiveMatchBannerPollingJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.event.PollScheduler;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class LivePollManager {
    private boolean polling;
    private PollCallback player;
    private WeakReference<PollCallback> playerRef;
    private PollScheduler poller;
    private InfoItemBannerSubModel bannerModel;
    private static LivePollManager instance = null;

    /**
     * Double-checked singleton. The callback is used only on the first call, and later calls
     * return the existing instance unchanged.
     */
    public static LivePollManager getInstance(PollCallback player) {
        if (instance == null) {
            synchronized (LivePollManager.class) {
                if (instance == null) {
                    instance = new LivePollManager(player);
                }
            }
        }
        return instance;
    }

    private LivePollManager(PollCallback player) {
        // The callback is held weakly so the singleton does not keep it alive.
        this.playerRef = new WeakReference<PollCallback>(player);
        poller = PollScheduler.getInstance();
    }


    public interface PollCallback<T> {
        void onStart();

        void onResult(T t);
    }

    public void register() {
        RxBusHelper.register2(this);
    }

    public void unregister() {
        RxBusHelper.unregister2(this);
    }

    @Subscribe
    public void pollCancle(LivePollTaskBean livePollTaskBean) {
        // Stops only when cancellation is requested and polling is currently marked as running.
        if (livePollTaskBean.isCancle) {
            if (poller != null && isPolling()) {
                stopPolling();
            }
        }
    }

    public void setBannerModel(InfoItemBannerSubModel mbannerModel) {
        this.bannerModel = mbannerModel;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("event_ui_show_for_itemview")})
    public void uiChanged(UiShowEvent event) {
        // Acts only on events whose channelId equals the banner's channel_id. A visible event
        // calls triggerAll and a hidden one calls stopAll, whereas stopPolling() uses
        // stopAndClear.
        if (bannerModel != null && bannerModel.getChannelModel() != null) {
            String channel_id = bannerModel.getChannelModel().channel_id;
            if (channel_id != null && channel_id.equals(event.channelId)) {
                if (poller != null) {
                    if (event.visible) {
                        poller.triggerAll();
                    } else {
                        poller.stopAll();
                    }
                }
            }
        }

    }

    public boolean isPolling() {
        return polling;
    }

    public void stopPolling() {
        if (poller != null) {
            // stopAndClear also drops the scheduled tasks, so startPolling() must run again for
            // polling to resume.
            poller.stopAndClear();
        }
        polling = false;
    }

    public void startPolling() {
        HashMap<String, String> params = new HashMap<>();
        String paramsId;
        String requestUrl;
        // The match item id takes precedence. For example, id "123" gives
        // sdspBaseInfoMatchEventUrl + "123.do", and the show-id path uses matchEventBaseInfoUrl
        // instead.
        if (!TextUtils.isEmpty(bannerModel.getMatchitemId())) {
            paramsId = bannerModel.getMatchitemId();
            requestUrl = UrlConfig.sdspBaseInfoMatchEventUrl + bannerModel.getMatchitemId() + ".do";

        } else {
            paramsId = bannerModel.getMatchitemShowId();
            requestUrl = UrlConfig.matchEventBaseInfoUrl + bannerModel.getMatchitemShowId() + ".do";

        }

        PollTask.Builder builder = new PollTask.Builder();
        LogUtils.debug("HttpUrl", "request url = " + requestUrl);
        // The task key is always the show id, even when the URL was built from the match item id.
        // params stays empty because the id is already in the path.
        builder.setKey(bannerModel.getMatchitemShowId())
                .setInterval(60L)
                .setParams(params)
                .setUrl(
                        requestUrl
                )
                .setCallback(new PollResponseHandler(playerRef.get(), paramsId));
        PollTask task = builder.build();
        poller.scheduleTask(task);

        polling = true;
    }

    private static class PollResponseHandler implements HttpCallback {

        private WeakReference<PollCallback> viewRef;
        private String itemId;

        public PollResponseHandler(PollCallback view, String id) {
            viewRef = new WeakReference<PollCallback>(view);
            itemId = id;
        }


        @Override
        public void onSuccess(String s) {
            try {
                InfoLiveMatchBannerPollingJson jsonJson = new Gson().fromJson(s, InfoLiveMatchBannerPollingJson.class);
                // Unparsable or unsuccessful responses are ignored, and any exception during
                // parsing is swallowed.
                if (jsonJson == null || !jsonJson.isSuccess()) {
                } else {
                    List<InfoItemModelBase> list = InfoItemFactory.parseResponse(jsonJson);
                    // Only a result with exactly one item is posted. Empty and multi-item lists
                    // are dropped.
                    if (list.size() == 0) {
                        return;
                    }
                    if (list.size() == 1) {
                        InfoItemModelLiveMatchPolling item = (InfoItemModelLiveMatchPolling) list.get(0);
                        PollCallback callback = viewRef.get();

                        if (callback != null) {
                        }
                        item = (InfoItemModelLiveMatchPolling) list.get(0);
                        // The item is tagged with the id used to build the request URL, then
                        // posted to every RxBus subscriber of its type.
                        item.setId(itemId);
                        RxBus.get().post(item);


                    }


                }
            } catch (Exception e) {
                return;
            }
        }

        @Override
        public void onError(HttpError error) {

        }
    }

}
