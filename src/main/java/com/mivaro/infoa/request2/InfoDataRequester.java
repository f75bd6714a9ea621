/*
 * Builds and runs the news-feed network requests: channel lists, channel and subject pages,
 * paging, recommendation refreshes, A/B strategy pages and adverts. The three channel-list calls
 * are RxJava Observables whose work runs on subscription. Their results go through
 * InfoChannelManager, so the local channel store changes as a side effect. The page fetches return
 * the parsed reply directly. Every page URL except the one in fetchUserNews comes from
 * buildPathUrl, which keeps only the map values as path segments, so the order of the puts is the
 * URL layout. Three public static fields keep the last URL built by certain fetches, and each such
 * call overwrites its field.
 */
package com.mivaro.infoa.request2;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.request.BaseResult;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoCommonMatchCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoMipVideoCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoMoreCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoRecommendContinuRefreshJson;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoRecommendUserNewsJson;
import com.mivaro.infoa.entity.json.InfoStrategyPageJson;
import com.mivaro.infoa.entity.json.InfoWorlfCupPageJson;
import com.mivaro.infoa.entity.result.InfoAdverResult;
import com.mivaro.infoa.entity.result.InfoUserChannelResult;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.data.local.manager.InfoChannelManager;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomChannelListJson;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.strategy.entity.ABStrategyResult;
import com.mivaro.strategy.logic.StrategyManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class InfoDataRequester {
    private static final String channelIdKey = "channelId";
    private static final String logonAccIdKey = "logonAccId";
    private static final String playerIdKey = "playerId";
    private static final String pptvVisitIdKey = "pptvVisitId";
    private static final String pageNumKey = "pageNum";
    private static final String subjectIdKey = "subjectId";
    private static final String teamIdKey = "teamId";
    /**
     * Set by fetchSubjectPage to the URL it requests; it holds only the most recent one because
     * each call overwrites it.
     */
    public static String lastChannelUrl = null;
    /**
     * Set by fetchContinuRefreshWithLogin before its request is sent, so it names the URL even
     * when that request returns nothing.
     */
    public static String lastContinuRefreshUrl = null;
    /**
     * Written by both fetchStrategyPage and fetchStrategyPageAlt, so it names the endpoint of
     * whichever one ran last.
     */
    public static String strategyUrl = null;

    /**
     * Loads the global channel list. The first element of the emitted pair and the returned list
     * come from InfoChannelManager.syncChannels. When attentionOnly is true, the list is cut down
     * to channels marked isAttention.
     */
    public static Observable<Pair<Boolean, List<InfoCustomBean>>> loadChannels(final boolean attentionOnly) {
        // Nothing runs until something subscribes, and each subscription triggers a fresh load and
        // sync on the subscribing thread unless a scheduler is applied.
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, List<InfoCustomBean>>>() {
            public void call(Subscriber<? super Pair<Boolean, List<InfoCustomBean>>> subscriber) {
                StringBuilder stringBuilder;
                String allChannelsPath;
                List bChannelList = null;
                // The same experiment key is read by fetchStrategyPage and fetchStrategyPageAlt;
                // with no experiment or an empty code, the plain channel path is used.
                ABStrategyResult.Experiment experiment = StrategyManager.getInstance().getExperiment("sports-app201800001");
                String strategyCode = experiment != null ? experiment.strategyCode : null;
                String basePath = UrlConfig.allChannelsPath;
                if (TextUtils.isEmpty(strategyCode)) {
                    allChannelsPath = basePath;
                } else {
                    // Example: with code A the URL becomes allChannelsPath?strategyCode=A; the
                    // code is added after a '?', which assumes allChannelsPath has no query of its
                    // own.
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(basePath).append("?strategyCode=").append(strategyCode);
                    allChannelsPath = stringBuilder.toString();
                }
                InfoCustomChannelListJson infoCustomChannelListJson = (InfoCustomChannelListJson) DataLoader.loadData(allChannelsPath, null, InfoCustomChannelListJson.class, false, true);
                // A null or unsuccessful reply reports module error 1001 and ends the stream with
                // onError, before any sync, so the local channel store is left as it was.
                if (infoCustomChannelListJson == null || !infoCustomChannelListJson.isSuccess()) {
                    BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
                    subscriber.onError(new Throwable("json null . or json failed!..."));
                    return;
                }
                // getaChannelList is synced with a null user, unlike loadUserChannels, which
                // passes the username; a missing data block passes null to syncChannels.
                Pair<Boolean, List<InfoCustomBean>> syncChannels = InfoChannelManager.syncChannels(null, infoCustomChannelListJson.getData() != null ? infoCustomChannelListJson.getData().getaChannelList() : null);
                if (infoCustomChannelListJson.getData() != null) {
                    bChannelList = infoCustomChannelListJson.getData().getbChannelList();
                }
                // updateChannelList runs even when the data block is absent, and it receives null
                // in that case.
                InfoChannelManager.updateChannelList(bChannelList);
                if (attentionOnly) {
                    List attentionChannels = new ArrayList();
                    for (InfoCustomBean infoCustomBean : syncChannels.second) {
                        if (infoCustomBean.isAttention) {
                            attentionChannels.add(infoCustomBean);
                        }
                    }
                    // Filters in place: the list object returned by syncChannels is cleared and
                    // refilled, so the Boolean flag is emitted unchanged, and any other holder of
                    // that list also sees only the attention channels.
                    syncChannels.second.clear();
                    syncChannels.second.addAll(attentionChannels);
                }
                subscriber.onNext(syncChannels);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Loads one user's channel list and syncs it under that username through
     * InfoChannelManager.syncChannels, then emits the resulting pair. A null or failed result
     * reports code 1002 under 1001 and ends the stream with onError.
     */
    public static Observable<Pair<Boolean, List<InfoCustomBean>>> loadUserChannels(final String username, final String token) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, List<InfoCustomBean>>>() {
            public void call(Subscriber<? super Pair<Boolean, List<InfoCustomBean>>> subscriber) {
                HashMap hashMap = new HashMap();
                hashMap.put("username", username);
                hashMap.put("token", token);
                // username and token are sent twice, once in the query string and once in the
                // parameter map.
                InfoUserChannelResult infoUserChannelResult = (InfoUserChannelResult) DataLoader.loadData(UrlConfig.userChannelV3Path + "?username=" + username + "&token=" + token, hashMap, InfoUserChannelResult.class, true);
                if (infoUserChannelResult == null || !infoUserChannelResult.isSuccess()) {
                    BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
                    subscriber.onError(new Throwable("result null or failed." + infoUserChannelResult));
                    return;
                }
                // A missing data block passes null to syncChannels instead of failing the stream.
                List channelList = infoUserChannelResult.data != null ? infoUserChannelResult.data.getChannelList() : null;
                Pair<Boolean, List<InfoCustomBean>> syncChannels = InfoChannelManager.syncChannels(username, channelList);
                subscriber.onNext(syncChannels);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Posts the chosen channel id list for a user and emits the reply. type is sent as its decimal
     * text, for example 1 becomes "1".
     */
    public static Observable<InfoResponseJson> loadSubscribedChannels(final String channelIdList, final String token, final int type, final String username) throws JSONException, UnsupportedEncodingException {
        return Observable.create(new Observable.OnSubscribe<InfoResponseJson>() {
            public void call(Subscriber<? super InfoResponseJson> subscriber) {
                Map hashMap = new HashMap();
                hashMap.put("channelIdList", channelIdList);
                hashMap.put("token", token);
                hashMap.put("type", type + "");
                hashMap.put("username", username);
                InfoResponseJson infoResponseJson = (InfoResponseJson) DataLoader.loadData(UrlConfig.firstLoginChannelRelPath + "?username=" + username + "&token=" + token, hashMap, InfoResponseJson.class, true);
                // A null reply is replaced by an InfoResponseJson with retCode "0", so this
                // Observable never signals onError for a missing reply and subscribers have to
                // check retCode.
                if (infoResponseJson == null) {
                    infoResponseJson = new InfoResponseJson();
                    infoResponseJson.retCode = "0";
                }
                subscriber.onNext(infoResponseJson);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Only delegates to InfoChannelManager.saveChannelOrder, passing the list as given.
     */
    public static void saveChannels(List<InfoCustomBean> list) {
        InfoChannelManager.saveChannelOrder(list);
    }

    /**
     * Only delegates to InfoChannelManager.clearNewFlags; nothing is sent over the network.
     */
    public static void clearChannels() {
        InfoChannelManager.clearNewFlags();
    }

    /**
     * Example: channelId 12 and app version 5.0 give
     * hotChannelInfoRefreshUrl/12/android/5.0/1.1.htm, because buildPathUrl keeps only the values
     * in put order.
     */
    public static InfoResponseJson fetchRecommendFirstPage(String str, String channelId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.1");
        // The reply is cast straight to InfoRecommendFirstCategoryPageJson, so a null reply
        // returns null but a reply of another type throws ClassCastException.
        return (InfoRecommendFirstCategoryPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.hotChannelInfoRefreshUrl, linkedHashMap), 0, null, InfoRecommendFirstCategoryPageJson.class, false);
    }

    /**
     * Same layout as fetchRecommendFirstPage on the newer endpoint, with iversion 1.2 and two
     * extra trailing segments: subjectId, then versionTimestamp.
     */
    public static InfoResponseJson fetchRecommendSubjectPage(String str, String channelId, String subjectId, String versionTimestamp) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.2");
        linkedHashMap.put("subjectId", subjectId);
        linkedHashMap.put("versionTimestamp", versionTimestamp);
        return (InfoRecommendFirstCategoryPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.hotChannelInfoRefreshNewUrl, linkedHashMap), 0, null, InfoRecommendFirstCategoryPageJson.class, false);
    }

    /**
     * The only builder that uses buildQueryUrl, so keys are kept. Example:
     * recommendUserNewsUrl?apptype=android&appversion=…&contentType=2, in put order.
     */
    public static InfoResponseJson fetchUserNews(int contentType, String contentId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.0");
        // Needs a logged-in user: getUser() is dereferenced directly, without the isLogin branch
        // used in fetchStrategyPage.
        linkedHashMap.put("username", PPUserAccessManager.getUser().getName());
        linkedHashMap.put(pptvVisitIdKey, DeviceUtils.getDeviceImei(InfoaApplication.getContext()));
        linkedHashMap.put("contentId", contentId);
        linkedHashMap.put("contentType", String.valueOf(contentType));
        return (InfoRecommendUserNewsJson) HttpManager.getInstance(null).request(buildQueryUrl(UrlConfig.recommendUserNewsUrl, linkedHashMap), 0, null, InfoRecommendUserNewsJson.class, false);
    }

    /**
     * TextUtils.isEmpty maps both null and "" to an empty segment. Example: channelId c1 and a
     * null timestamp give comChannelDownRefreshUrl/c1/.htm, not a segment reading null.
     */
    public static InfoResponseJson fetchCommonMatchPage(String versionTimestamp, String channelId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        if (TextUtils.isEmpty(versionTimestamp)) {
            linkedHashMap.put("versionTimestamp", "");
        } else {
            linkedHashMap.put("versionTimestamp", versionTimestamp);
        }
        return (InfoCommonMatchCategoryPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.comChannelDownRefreshUrl, linkedHashMap), 0, null, InfoCommonMatchCategoryPageJson.class, false);
    }

    /**
     * Segments run android, app version, 1.1, subjectId, then the timestamp; an empty or null
     * timestamp leaves a blank last segment.
     */
    public static InfoResponseJson fetchWorldCupPage(String versionTimestamp, String subjectId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.1");
        linkedHashMap.put("subjectId", subjectId);
        if (TextUtils.isEmpty(versionTimestamp)) {
            linkedHashMap.put("versionTimestamp", "");
        } else {
            linkedHashMap.put("versionTimestamp", versionTimestamp);
        }
        return (InfoWorlfCupPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.subjectInfoRefreshPath, linkedHashMap), 0, null, InfoWorlfCupPageJson.class, false);
    }

    /**
     * Uses the same endpoint and segment layout as fetchMoreCategoryPage, and fetchSubjectPage's
     * layout minus subjectId; this one goes through HttpManager and parses
     * InfoCommonMatchCategoryPageJson.
     */
    public static InfoResponseJson fetchCommonMatchPageV12(String versionTimestamp, String channelId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.2");
        linkedHashMap.put("channelId", channelId);
        if (TextUtils.isEmpty(versionTimestamp)) {
            linkedHashMap.put("versionTimestamp", "");
        } else {
            linkedHashMap.put("versionTimestamp", versionTimestamp);
        }
        return (InfoCommonMatchCategoryPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.subjectChannelInfoRefreshUrl, linkedHashMap), 0, null, InfoCommonMatchCategoryPageJson.class, false);
    }

    public static InfoResponseJson fetchMipVideoPage(String str, String str2) {
        // With an empty map, buildPathUrl trims the only slash it adds and returns
        // videoChannelDetailUrl followed by .htm, so the URL depends only on the config value.
        return (InfoMipVideoCategoryPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.videoChannelDetailUrl, new HashMap()), 0, null, InfoMipVideoCategoryPageJson.class, true);
    }

    /**
     * The timestamp is put as given, so a null becomes the segment text null here, whereas
     * fetchCommonMatchPage turns it into an empty segment.
     */
    public static InfoResponseJson fetchWorldCupPageByTimestamp(String versionTimestamp, String channelId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("versionTimestamp", versionTimestamp);
        return (InfoWorlfCupPageJson) HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.specialChannelDownRefreshUrl, linkedHashMap), 0, null, InfoWorlfCupPageJson.class, true);
    }

    /**
     * Goes through DataLoader, and the same map both forms the path and is passed as request
     * parameters. Example: c1, page 2, t9 give channelContentUpRefreshUrl/c1/2/t9.htm.
     */
    public static InfoResponseJson fetchMorePage(String versionTimestamp, String channelId, String pageNum) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("pageNum", pageNum);
        linkedHashMap.put("versionTimestamp", versionTimestamp);
        return (InfoResponseJson) DataLoader.loadData(buildPathUrl(UrlConfig.channelContentUpRefreshUrl, linkedHashMap), linkedHashMap, InfoMoreCategoryPageJson.class, false, true);
    }

    public static InfoResponseJson fetchWorldCupMorePage(String versionTimestamp, String channelId, String pageNum) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("pageNum", pageNum);
        if (TextUtils.isEmpty(versionTimestamp)) {
            linkedHashMap.put("versionTimestamp", "");
        } else {
            linkedHashMap.put("versionTimestamp", versionTimestamp);
        }
        // The map only shapes the path here; null is passed as the parameter map, unlike
        // fetchMorePage.
        return (InfoResponseJson) DataLoader.loadData(buildPathUrl(UrlConfig.specialChannelUpPath, linkedHashMap), null, InfoWorlfCupPageJson.class, false, true);
    }

    /**
     * Same URL layout as fetchCommonMatchPageV12, but loaded through DataLoader with the map also
     * sent as parameters, and parsed as InfoMoreCategoryPageJson.
     */
    public static InfoResponseJson fetchMoreCategoryPage(String versionTimestamp, String channelId, String str3) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.2");
        linkedHashMap.put("channelId", channelId);
        if (TextUtils.isEmpty(versionTimestamp)) {
            linkedHashMap.put("versionTimestamp", "");
        } else {
            linkedHashMap.put("versionTimestamp", versionTimestamp);
        }
        return (InfoResponseJson) DataLoader.loadData(buildPathUrl(UrlConfig.subjectChannelInfoRefreshUrl, linkedHashMap), linkedHashMap, InfoMoreCategoryPageJson.class, false, true);
    }

    /**
     * Shares channelContentUpRefreshUrl with fetchMorePage but has six segments, with subjectId
     * first and pageNum and the timestamp last.
     */
    public static InfoResponseJson fetchWorldCupSubjectMore(String versionTimestamp, String subjectId, String pageNum) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("subjectId", subjectId);
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.0");
        linkedHashMap.put("pageNum", pageNum);
        linkedHashMap.put("versionTimestamp", versionTimestamp);
        return (InfoResponseJson) DataLoader.loadData(buildPathUrl(UrlConfig.channelContentUpRefreshUrl, linkedHashMap), linkedHashMap, InfoWorlfCupPageJson.class, false, true);
    }

    /**
     * Asks HttpManager's cached path for count adverts at one fixed position. A null result or one
     * that is not an InfoAdverResult yields null, so callers get null both when nothing comes back
     * and when the type is unexpected.
     */
    public static List<InfoAdverJson> fetchAdverts(String title, String count) {
        HashMap hashMap = new HashMap();
        hashMap.put("title", title);
        hashMap.put("count", count);
        hashMap.put("pos", "510080");
        hashMap.put("platform", "32");
        hashMap.put("dpid", DeviceUtils.getDeviceImei(InfoaApplication.getContext()));
        hashMap.put("os", "android");
        hashMap.put("ver", AppUtils.getVersionName());
        BaseResult requestWithCache = HttpManager.getInstance(null).requestWithCache(UrlConfig.ipadAdUrl, hashMap, InfoAdverResult.class);
        if (requestWithCache instanceof InfoAdverResult) {
            return ((InfoAdverResult) requestWithCache).data;
        }
        return null;
    }

    /**
     * Same request as fetchAdverts, but always for a single advert and with a combined position
     * value.
     */
    public static List<InfoAdverJson> fetchAdvertsForPos(String title) {
        HashMap hashMap = new HashMap();
        hashMap.put("title", title);
        hashMap.put("count", "1");
        hashMap.put("pos", "510091_510092");
        hashMap.put("platform", "32");
        hashMap.put("dpid", DeviceUtils.getDeviceImei(InfoaApplication.getContext()));
        hashMap.put("os", "android");
        hashMap.put("ver", AppUtils.getVersionName());
        BaseResult requestWithCache = HttpManager.getInstance(null).requestWithCache(UrlConfig.ipadAdUrl, hashMap, InfoAdverResult.class);
        if (requestWithCache instanceof InfoAdverResult) {
            return ((InfoAdverResult) requestWithCache).data;
        }
        return null;
    }

    /**
     * The instanceof test rejects both null and a reply of another type, so a mismatched body
     * returns null instead of throwing.
     */
    public static InfoResponseJson fetchContinuRefresh(String channelId, String nowTimestamp, int pageNum, String versionTimestamp) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("versionTimestamp", versionTimestamp);
        linkedHashMap.put("nowTimestamp", nowTimestamp);
        // Concatenation turns pageNum into text, so 3 becomes the segment "3".
        linkedHashMap.put("pageNum", "" + pageNum);
        Object request = HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.recomChannelContinuRefreshUrl, linkedHashMap), 0, null, InfoRecommendContinuRefreshJson.class, false);
        return (request == null || !(request instanceof InfoRecommendContinuRefreshJson)) ? null : (InfoRecommendContinuRefreshJson) request;
    }

    /**
     * Like fetchContinuRefresh on another endpoint, with two segments added after pageNum: the
     * device IMEI and then logonAccId.
     */
    public static InfoResponseJson fetchContinuRefreshWithLogin(String channelId, String nowTimestamp, int pageNum, String versionTimestamp) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("versionTimestamp", versionTimestamp);
        linkedHashMap.put("nowTimestamp", nowTimestamp);
        linkedHashMap.put("pageNum", "" + pageNum);
        linkedHashMap.put(pptvVisitIdKey, DeviceUtils.getDeviceImei(InfoaApplication.getContext()));
        if (PPUserAccessManager.isLogin()) {
            linkedHashMap.put(logonAccIdKey, "");
        } else {
            linkedHashMap.put(logonAccIdKey, "");
        }
        // Recorded before the request, so the field holds the URL even if the call fails. The next
        // line builds it again from the same map, giving the same string.
        lastContinuRefreshUrl = buildPathUrl(UrlConfig.recomChannelInfoContinuRefreshUrl, linkedHashMap);
        Object request = HttpManager.getInstance(null).request(buildPathUrl(UrlConfig.recomChannelInfoContinuRefreshUrl, linkedHashMap), 0, null, InfoRecommendContinuRefreshJson.class, false);
        return (request == null || !(request instanceof InfoRecommendContinuRefreshJson)) ? null : (InfoRecommendContinuRefreshJson) request;
    }

    public static InfoResponseJson fetchSubjectPage(String versionTimestamp, String channelId, String subjectId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.2");
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("subjectId", subjectId);
        if (TextUtils.isEmpty(versionTimestamp)) {
            linkedHashMap.put("versionTimestamp", "");
        } else {
            linkedHashMap.put("versionTimestamp", versionTimestamp);
        }
        // Stored in lastChannelUrl first and then read back from it as the request URL.
        lastChannelUrl = buildPathUrl(UrlConfig.subjectChannelInfoRefreshUrl, linkedHashMap);
        Object request = HttpManager.getInstance(null).request(lastChannelUrl, 0, null, InfoWorlfCupPageJson.class, false);
        return (request == null || !(request instanceof InfoWorlfCupPageJson)) ? null : (InfoWorlfCupPageJson) request;
    }

    /**
     * The second path segment is the strategy code, or the text null when no experiment exists.
     * logonAccId is the username when logged in and an empty segment otherwise.
     */
    public static InfoResponseJson fetchStrategyPage(String channelId) {
        ABStrategyResult.Experiment experiment = StrategyManager.getInstance().getExperiment("sports-app201800001");
        String strategyCode = experiment != null ? experiment.strategyCode : null;
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("strategyCode", strategyCode);
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.0");
        linkedHashMap.put(pptvVisitIdKey, DeviceUtils.getDeviceImei(InfoaApplication.getContext()));
        if (PPUserAccessManager.isLogin()) {
            linkedHashMap.put(logonAccIdKey, PPUserAccessManager.getUser().getName());
        } else {
            linkedHashMap.put(logonAccIdKey, "");
        }
        strategyUrl = buildPathUrl(UrlConfig.abRecomChannelInfoContinuPath, linkedHashMap);
        Object request = HttpManager.getInstance(null).request(strategyUrl, 0, null, InfoStrategyPageJson.class, false);
        return (request == null || !(request instanceof InfoStrategyPageJson)) ? null : (InfoStrategyPageJson) request;
    }

    /**
     * Same parameters as fetchStrategyPage, sent to abHotChannelInfoPath instead, and it
     * overwrites the same strategyUrl field.
     */
    public static InfoResponseJson fetchStrategyPageAlt(String channelId) {
        ABStrategyResult.Experiment experiment = StrategyManager.getInstance().getExperiment("sports-app201800001");
        String strategyCode = experiment != null ? experiment.strategyCode : null;
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("channelId", channelId);
        linkedHashMap.put("strategyCode", strategyCode);
        linkedHashMap.put("apptype", "android");
        linkedHashMap.put("appversion", AppUtils.getVersionName());
        linkedHashMap.put("iversion", "1.0");
        linkedHashMap.put(pptvVisitIdKey, DeviceUtils.getDeviceImei(InfoaApplication.getContext()));
        if (PPUserAccessManager.isLogin()) {
            linkedHashMap.put(logonAccIdKey, PPUserAccessManager.getUser().getName());
        } else {
            linkedHashMap.put(logonAccIdKey, "");
        }
        strategyUrl = buildPathUrl(UrlConfig.abHotChannelInfoPath, linkedHashMap);
        Object request = HttpManager.getInstance(null).request(strategyUrl, 0, null, InfoStrategyPageJson.class, false);
        return (request == null || !(request instanceof InfoStrategyPageJson)) ? null : (InfoStrategyPageJson) request;
    }

    // Appends the map values as path segments and ends the url with ".htm".
    private static String buildPathUrl(String baseUrl, Map<String, String> map) {
        // Keys are dropped, so segment order follows the map's iteration order, which for the
        // LinkedHashMaps passed in is put order. Values are not URL-encoded, a null value is
        // appended as the text null, and an empty value leaves an empty segment.
        Map linkedHashMap = new LinkedHashMap(map);
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        stringBuilder.append("/");
        for (String key : (Set<String>) linkedHashMap.keySet()) {
            stringBuilder.append((String) linkedHashMap.get(key)).append("/");
        }
        // Example: base B with values x and y builds B/x/y/, then substring drops the final slash
        // to give B/x/y.htm; with an empty map the dropped slash is the one after B, giving B.htm.
        return new String(stringBuilder.substring(0, stringBuilder.length() - 1) + ".htm");
    }

    // Appends the map entries as query parameters.
    private static String buildQueryUrl(String baseUrl, Map<String, String> map) {
        Map linkedHashMap = new LinkedHashMap(map);
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        // Example: base U and entries a=1, b=2 build U?a=1&b=2& before the last character is cut.
        // Keys and values are not encoded.
        if (!baseUrl.contains("?")) {
            stringBuilder.append("?");
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // The cut removes the trailing &; with an empty map and no '?' in the base, it removes the
        // added '?' and returns the base unchanged.
        return new String(stringBuilder.substring(0, stringBuilder.length() - 1));
    }
}
