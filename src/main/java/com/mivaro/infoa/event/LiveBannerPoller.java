/*
 * Drives polling of live match data for one match banner through the shared PollScheduler. A
 * caller sets the banner item, registers on RxBus and calls startPolling, which builds a GET task
 * keyed by the banner's show id and hands it to the scheduler. Each successful response is parsed
 * into a single polling model, tagged with the match id and re-posted on RxBus. UI-visibility
 * events for the banner's channel resume or pause all scheduled tasks, and a cancel event clears
 * them.
 */
package com.mivaro.infoa.event;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.LivePollTaskBean;
import com.mivaro.infoa.entity.json.InfoLiveMatchBannerPollingJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class LiveBannerPoller {
    private InfoItemModelMatchBannerItem matchBannerItem;
    private PollListener listener;
    /**
     * Process-wide PollScheduler singleton, so the stop and trigger calls below act on every task
     * it holds, not only this poller's task.
     */
    private PollScheduler scheduler;
    /**
     * Set by startPolling and cleared by stopPolling; pollCancle acts only while this flag is
     * true.
     */
    private boolean polling;

    private static LiveBannerPoller INSTANCE = null;

    /**
     * Lazily creates the single instance; only the listener from the first call is kept, and later
     * listener arguments are ignored.
     */
    public static LiveBannerPoller getInstance(PollListener listener) {
        if (INSTANCE == null) {
            synchronized (LiveBannerPoller.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LiveBannerPoller(listener);
                }
            }
        }
        return INSTANCE;
    }

    private LiveBannerPoller(PollListener listener) {
        this.listener = listener;
        this.scheduler = PollScheduler.getInstance();
    }

    public void register() {
        RxBusHelper.register2(LiveBannerPoller.this);
    }

    public void unregister() {
        RxBusHelper.unregister2(LiveBannerPoller.this);
    }

    /**
     * Receives LivePollTaskBean posts on RxBus's default tag; a cancel flag stops and drops every
     * scheduled task, but only while this poller is marked as polling.
     */
    @Subscribe
    public void pollCancle(LivePollTaskBean pollTaskBean) {
        if (pollTaskBean.isCancle && scheduler != null && isPolling()) {
            stopPolling();
        }
    }

    public void setMatchBannerItem(InfoItemModelMatchBannerItem matchBannerItem) {
        this.matchBannerItem = matchBannerItem;
    }

    /**
     * Only events whose channelId equals the banner's channel_id count. A shown event runs every
     * scheduled task at once; a hidden event removes their pending runs but keeps them in the
     * scheduler so a later shown event can resume them.
     */
    @Subscribe(tags = @Tag(RxBusHelper.EVENT_UI_SHOW_ITEMVIEW), thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent event) {
        if (matchBannerItem == null) {
            return;
        }
        String id = this.matchBannerItem.getChannelModel().channel_id;
        if (id == null || !id.equals(event.channelId)) {
            return;
        }

        if (scheduler != null) {
            if (event.uiShown) {
                scheduler.triggerAll();
            } else {
                scheduler.stopAll();
            }
        }
    }

    public boolean isPolling() {
        return polling;
    }

    /**
     * Clears all tasks in the shared scheduler, not just the one this poller scheduled, and then
     * resets the flag.
     */
    public void stopPolling() {
        if (scheduler != null) {
            scheduler.stopAndClear();
        }
        polling = false;
    }

    /**
     * Requires setMatchBannerItem first; a null banner item throws on its first use below.
     */
    public void startPolling() {

        HashMap<String, String> params = new HashMap<String, String>();
        String url;
        // The URL and matchId come from the item id when it is non-empty, otherwise from the show
        // id; for example, an empty item id with show id 42 gives matchEventBaseInfoUrl + "42.do".
        String matchId;

        //init params
        if (!TextUtils.isEmpty(matchBannerItem.getMatchitemId())) {
            matchId = matchBannerItem.getMatchitemId();
            url = UrlConfig.sdspBaseInfoMatchEventUrl + matchBannerItem.getMatchitemId() + ".do";
        } else {
            matchId = matchBannerItem.getMatchitemShowId();
            url = UrlConfig.matchEventBaseInfoUrl + matchBannerItem.getMatchitemShowId() + ".do";
        }

        PollTask.Builder builder = new PollTask.Builder();
        LogUtils.log("HttpUrl", "request url = " + url);
        // The key is always the show id, so starting again for the same banner replaces its
        // earlier task instead of adding a second one; the interval is in seconds, because
        // PollScheduler multiplies it by 1000.
        builder.setKey(matchBannerItem.getMatchitemShowId())
                .setInterval(matchBannerItem.getRefreshInterval())
                .setParams(params)
                .setUrl(url)
                .setCallback(new BannerPollCallback(listener, matchId));
        // scheduleTask posts the first run right away, so the first request does not wait for one
        // interval.
        scheduler.scheduleTask(builder.build());
        polling = true;
    }

    /**
     * Listener handed to each task's callback, which holds it only weakly.
     */
    public interface PollListener<T> {
        void onStart();

        void onResult(T result);
    }

    /**
     * Turns a successful poll response into an RxBus post; because the listener sits behind a
     * WeakReference, a pending request does not keep the listener reachable.
     */
    private static class BannerPollCallback implements RequestHelper.HttpCallback {
        private WeakReference<PollListener> callbackRef;
        private String matchItemId;

        public BannerPollCallback(PollListener callback,String matchItemId) {
            this.callbackRef = new WeakReference<>(callback);
            this.matchItemId = matchItemId;
        }

        @Override
        public void onSuccess(String response) {
            try {
                Gson gson = new Gson();
                // A parse failure or an unexpected model type throws inside this try, and the call
                // then ends without a post.
                InfoLiveMatchBannerPollingJson pollingJson = gson.fromJson(response, InfoLiveMatchBannerPollingJson.class);
                if (pollingJson != null && pollingJson.isSuccess()) {
                    //the bean valid
                    List<InfoItemModelBase> modelBases = InfoItemFactory.parseResponse(pollingJson);
                    // Empty and multi-item results are dropped; only a response that yields
                    // exactly one model is posted.
                    if (modelBases.size() == 0) {
                        return;
                    }
                    if (modelBases.size() == 1) {
                        //ok, do callback
                        InfoItemModelLiveMatchPolling itemModel = (InfoItemModelLiveMatchPolling) modelBases.get(0);
                        PollListener listener = callbackRef.get();
                        if (listener != null) {
                        }
                        // The model's id is overwritten with the match id chosen in startPolling,
                        // and the model is posted on RxBus's default tag, typed by its class.
                        InfoItemModelLiveMatchPolling liveMatch = (InfoItemModelLiveMatchPolling) modelBases.get(0);
                        liveMatch.setId(matchItemId);
                        RxBus.get().post(liveMatch);
                    }
                }
            } catch (Exception o_O) {
            }
        }

        /**
         * Nothing is posted on failure; rescheduling happens in PollRunnable.run and does not wait
         * on this callback.
         */
        @Override
        public void onError(RequestHelper.HttpError error) {

        }
    }
};
