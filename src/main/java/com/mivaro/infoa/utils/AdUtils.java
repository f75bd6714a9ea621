/*
 * Helpers for a single ad entity: choosing the click target and routing to it, reporting click and
 * start tracking URLs, picking an entity by style from a result list, deciding display
 * eligibility, and building a request URL. Tracking goes through AdMonitor when the entity carries
 * extended data, whose SDKmonitor value selects the SDK route. Otherwise each '|'-separated
 * address goes straight to HttpManager.getAsync. canShowAd and isSpecialPosAd run the same checks
 * and differ only in the final posid comparison, so for an entity that passes the checks exactly
 * one of them returns true.
 */
package com.mivaro.infoa.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

/**
 * 广告公用类
 *
 */
public class AdUtils {
    /**
     * 广告跳转及统计
     */
    public static void handleAdClick(Context ctx, AdDetailEntity adDetailEntity) {
        // Returns without routing or reporting when there is no entity or no material; only the
        // first material supplies the click target.
        if (adDetailEntity == null || ListUtils.isEmpty(adDetailEntity.material)) {
            return;
        } else {
            // 取第一组素材
            AdDetailEntity.MaterialBean materialBean = adDetailEntity.material.get(0);
            // 广告跳转处理
            if (materialBean != null) {
                // Every branch below assigns both values; the empty pair from the last branch
                // means there is nothing to route.
                String link = null;
                String type = null;
                // 优先判断deeplink, 如果未安装易购抓，跳转link指定链接
                if (!TextUtils.isEmpty(materialBean.deeplink)) {
                    boolean isEbuyInstalled = AppUtils.isAppInstalled("com.mivaro.mobile.ebuy");
                    if (isEbuyInstalled) {
                        link = materialBean.deeplink;
                        type = "innerlink";
                    } else if (!TextUtils.isEmpty(materialBean.link)) {
                        if (materialBean.link.startsWith("pptvsports")) {
                            link = materialBean.link;
                            type = "native";
                        } else {
                            link = materialBean.link;
                            type = "innerlink";
                        }
                    } else {
                        link = "https://m.shop.example";
                        type = "innerlink";
                    }
                } else if (!TextUtils.isEmpty(materialBean.link)) {
                    if (materialBean.link.startsWith("pptvsports")) {
                        link = materialBean.link;
                        type = "native";
                    } else {
                        link = materialBean.link;
                        type = "innerlink";
                    }
                } else {
                    link = "";
                    type = "";
                }

                // Routing is skipped when link or type is empty, but the click is still reported
                // afterwards, and this also happens when the first material is null.
                if (link != null && type != null && !TextUtils.isEmpty(link) && !TextUtils.isEmpty(type)) {
                    SchemeRouter.route(link, ctx, type, false);
                }
            }
            // 上报点击监测
            reportClickMonitor(ctx, adDetailEntity);
        }
    }

    /**
     * 上报点击监测
     */
    private static void reportClickMonitor(Context context, AdDetailEntity adDetailEntity) {
        // Needs a non-null entity, because monitor is read before any null check. With extended
        // present, its SDKmonitor decides AdMonitor's route; without it, each '|' piece of click
        // is fetched by GET with no SDK involved.
        if (adDetailEntity.monitor != null) {
            String click = adDetailEntity.monitor.click;
            if (!TextUtils.isEmpty(click)) {
                if (adDetailEntity != null && adDetailEntity.extended != null) {
                    AdMonitor.click(context, click, adDetailEntity.extended.SDKmonitor);
                } else {
                    if (click.contains("|")) {
                        String[] splitdata = click.split("\\|");
                        for (int da = 0; da < splitdata.length; da++) {
                            sendMonitorUrl(splitdata[da]);
                        }
                    } else {
                        sendMonitorUrl(click);
                    }
                }

            }
        }
    }

    /**
     * 上报开始播放的监测
     */
    public static void reportStartMonitor(AdDetailEntity adDetailEntity) {
        // Unlike sendStartMonitor, this never consults extended or AdMonitor: every '|' piece of
        // monitor.start is fetched directly. adDetailEntity must not be null.
        if (adDetailEntity.monitor != null) {
            String start = adDetailEntity.monitor.start;
            if (!TextUtils.isEmpty(start)) {
                if (start.contains("|")) {
                    String[] splitdata = start.split("\\|");
                    for (int da = 0; da < splitdata.length; da++) {
                        String url = splitdata[da];
                        sendMonitorUrl(url);
                    }
                } else {
                    sendMonitorUrl(start);
                }
            }
        }
    }

    /**
     * 上报开始播放的监测:展现
     */
    public static void sendStartMonitor(Context context, AdDetailEntity adDetailEntity) {
        // Reports the same start URLs as exposures. With extended present they go through
        // AdMonitor.expose, so AdMaster or Miaozhen pieces reach their SDK and AdMonitor's enabled
        // flag can suppress them. Without extended it behaves like reportStartMonitor.
        if (adDetailEntity.monitor != null) {
            String start = adDetailEntity.monitor.start;
            if (!TextUtils.isEmpty(start)) {
                if (adDetailEntity != null && adDetailEntity.extended != null) {
                    AdMonitor.expose(context, start, adDetailEntity.extended.SDKmonitor);
                } else {
                    if (start.contains("|")) {
                        String[] splitdata = start.split("\\|");
                        for (int da = 0; da < splitdata.length; da++) {
                            String url = splitdata[da];
                            sendMonitorUrl(url);
                        }
                    } else {
                        sendMonitorUrl(start);
                    }
                }

            }
        }
    }

    /**
     * 请求监测链接
     */
    private static void sendMonitorUrl(String url) {
        // Every direct tracking request in this class ends here as an asynchronous GET whose
        // outcome is not examined.
        HttpManager.getInstance(null).getAsync(url);
    }

    /**
     * Returns the first non-null entry whose style is 't_ad_0', or null for a null result, empty
     * data or no match; findAdStyle1 does the same for 't_ad_1'.
     */
    public static AdDetailEntity findAdStyle0(AdDetailResult adDetailResult) {
        AdDetailEntity adDetailEntity = null;
        if (adDetailResult == null || ListUtils.isEmpty(adDetailResult.data)) {
            return adDetailEntity;
        }
        for (int i = 0; i < adDetailResult.data.size(); i++) {
            if (adDetailResult.data.get(i) != null) {
                AdDetailEntity ent = adDetailResult.data.get(i);
                if (!TextUtils.isEmpty(ent.style) && ent.style.equals("t_ad_0")) {
                    adDetailEntity = ent;
                    break;
                }
            }
        }
        return adDetailEntity;
    }

    public static AdDetailEntity findAdStyle1(AdDetailResult adDetailResult) {
        AdDetailEntity adDetailEntity = null;
        if (adDetailResult == null || ListUtils.isEmpty(adDetailResult.data)) {
            return adDetailEntity;
        }
        for (int i = 0; i < adDetailResult.data.size(); i++) {
            if (adDetailResult.data.get(i) != null) {
                AdDetailEntity ent = adDetailResult.data.get(i);
                if (!TextUtils.isEmpty(ent.style) && ent.style.equals("t_ad_1")) {
                    adDetailEntity = ent;
                    break;
                }
            }
        }
        return adDetailEntity;
    }

    /**
     * Same search for 't_ad_2' as findAdStyle0, but it returns from inside the loop instead of
     * breaking out of it.
     */
    public static AdDetailEntity findAdStyle2(AdDetailResult adDetailResult) {

        if (adDetailResult == null || ListUtils.isEmpty(adDetailResult.data)) {
            return null;
        }

        for (int i = 0; i < adDetailResult.data.size(); i++) {
            if (adDetailResult.data.get(i) != null) {
                AdDetailEntity ent = adDetailResult.data.get(i);
                if (!TextUtils.isEmpty(ent.style) && ent.style.equals("t_ad_2")) {
                    return ent;
                }
            }
        }

        return null;
    }

    /**
     * 是否可展示广告的判断标准:<br/>
     * 1.广告数据不为空<br/>
     * 2.有图片链接，而且１个链接不能包含两组素材，
     * eg:"img":"http://pic.baidu.com/1.jpg"，包含一组素
     * 材"img":"http://pic.baidu.com/1.jpg|http://pic.baidu.com/12.jpg"
     * ,包含多组素材<br/>
     * 3.存在可用的网络<br/>
     * 4.竖屏环境时，广告文字必须存在 <br/>
     *
     * @param adDetailEntity 广告详情
     * @param ctx 上下文
     * @param isPrt 是否竖屏
     */
    public static boolean canShowAd(AdDetailEntity adDetailEntity, Context ctx, boolean isPrt) {
        // Checks, in order: the entity, the first material, a single non-empty image, the network
        // and, in portrait, non-empty text. An image containing '|' holds several material sets
        // and is rejected. An ad that passes is shown unless its posid is POS_SPECIAL_AD; for
        // example, posid 510097 gives false here and true in isSpecialPosAd.
        if (adDetailEntity == null) {
            return false;
        }
        // A null or empty material list is rejected before get(0).
        if (ListUtils.isEmpty(adDetailEntity.material)) {
            return false;
        }
        AdDetailEntity.MaterialBean materialBean = adDetailEntity.material.get(0);
        if (materialBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(materialBean.img)) {
            return false;
        }
        if (!TextUtils.isEmpty(materialBean.img) && materialBean.img.contains("|")) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return false;
        }
        if (isPrt && TextUtils.isEmpty(materialBean.text)) {
            return false;
        }

        // posid is turned into text with String.valueOf and compared with the constant, so a
        // numeric 510097 and a string '510097' both match.
        return !String.valueOf(adDetailEntity.posid).equals(AdPositionIds.POS_SPECIAL_AD);
    }

    /**
     * 判断是否是特殊广告位的广告
     */
    public static boolean isSpecialPosAd(AdDetailEntity adDetailEntity, Context ctx, boolean isPrt) {
        // Same gate as canShowAd with the final comparison inverted, so it is true only for a
        // displayable ad at POS_SPECIAL_AD.
        if (adDetailEntity == null) {
            return false;
        }
        if (ListUtils.isEmpty(adDetailEntity.material)) {
            return false;
        }
        AdDetailEntity.MaterialBean materialBean = adDetailEntity.material.get(0);
        if (materialBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(materialBean.img)) {
            return false;
        }
        if (!TextUtils.isEmpty(materialBean.img) && materialBean.img.contains("|")) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return false;
        }
        if (isPrt && TextUtils.isEmpty(materialBean.text)) {
            return false;
        }
        return String.valueOf(adDetailEntity.posid).equals(AdPositionIds.POS_SPECIAL_AD);
    }

    public static String buildAdUrl(String url, String sid, String live) {
        // A null or empty url returns an empty string instead of a bare query.
        if(TextUtils.isEmpty(url)){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        sb.append("plat=");
        sb.append("fsaph");
        sb.append("&pos=");
        sb.append("300085");
        sb.append("&ver=" + AppUtils.getVersionName());
        sb.append("&sid=" + sid);
        sb.append("&live=" + live);
        sb.append("&os=android");
        sb.append("&o=debug");
        sb.append("&language=zh");
        sb.append("&dnt=0");
        sb.append("&connectiontype=1");
        sb.append("&devicetype=2");
        sb.append("&platform=32");
        return sb.toString();
    }
}
