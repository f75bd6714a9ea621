/*
 * Static helpers that turn a UI tracking event into a key/value map and hand it to StatisticsAgent
 * with the matching data type: page resume and pause, click, exposure, custom event and search.
 * Every sender does nothing, not even logging, when the Context is null. The plain senders pass
 * one flat map to sendData, while the WithElement and search senders split their values between a
 * main map and an inner map passed to sendDataWithParams. Convenience overloads set the fields
 * they don't take to null and delegate to the full sender, so each event type builds its map in
 * one place.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import com.pp.sports.utils.LogUtils;
import com.mivaro.newstatistics.tools.StatisticConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 新统计上报
 */
public class Analytics {
    public static final String TAG = Analytics.class.getSimpleName();


    /**
     * @Desc onResume埋点
     * @Desc curl 当前页面地址
     */
    public static void sendResume(String curl, Context context) {
        // A null Context drops the event silently; the page address is the only field, so resume
        // and pause events differ only in their data type.
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            extraDataMap.put("curl", curl);
            com.mivaro.newstatistics.StatisticsAgent.sendData(context, StatisticConstant.DataType.ONRESUME, extraDataMap);
            extraDataMap.clear();
        }
    }

    /**
     * @Desc onPause埋点
     * @Desc curl 当前页面地址
     */
    public static void sendPause(String curl, Context context) {
        // Same shape as sendResume, sent with the ONPAUSE data type instead.
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            extraDataMap.put("curl", curl);
            com.mivaro.newstatistics.StatisticsAgent.sendData(context, StatisticConstant.DataType.ONPAUSE, extraDataMap);
            extraDataMap.clear();
        }
    }

    ////////////////////////////////////////click/////////////////////////////////////////////////

    /**
     * @Desc 点击埋点
     * @Desc upi 当前点击区域id
     * Desc curl 当前点击页面地址
     */
    public static void sendClickByUpi(String upi, String curl, Context context) {
        sendClick(null, null, upi, curl,  context);
    }


    /**
     * Click keyed by area id, page address and vdid, with mdl passed as null.
     */
    public static void sendClickByVdid(String upi, String curl, String vdid, Context context) {
        sendClick(null, vdid, upi, curl,  context);
    }

    /**
     * All four keys are always put, even when their value is null, since HashMap accepts null
     * values; for sendClickByUpi that means mdl and vdid are present with null. Logging happens
     * after the send and only when a Context was given.
     */
    public static void sendClick(String mdl, String vdid, String upi, String curl, Context context) {
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            extraDataMap.put("mdl", mdl);
            extraDataMap.put("vdid", vdid);
            extraDataMap.put("upi", upi);
            extraDataMap.put("curl", curl);
            com.mivaro.newstatistics.StatisticsAgent.sendData(context, StatisticConstant.DataType.CLICK, extraDataMap);
            LogUtils.log("点击埋点",extraDataMap.toString());
            extraDataMap.clear();
        }
    }

    /**
     * Unlike sendClick, vdid is left out when empty, and the element position and module id go
     * into a separate inner map for sendDataWithParams.
     */
    public static void sendClickWithElement(String upi, String curl, String vdid, String modid, int position, Context context) {
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            Map innerParams = new HashMap<>();
            if (!TextUtils.isEmpty(vdid)){
                extraDataMap.put("vdid", vdid);
            }
            extraDataMap.put("upi", upi);
            extraDataMap.put("curl", curl);
            // Positions of zero or less are omitted; position 3 becomes the string "3" under
            // eleid.
            if (position > 0) {
                innerParams.put("eleid", "" + position);
            }
            if (!TextUtils.isEmpty(modid)) {
                innerParams.put("modid", modid);
            }
            com.mivaro.newstatistics.StatisticsAgent.sendDataWithParams(context, StatisticConstant.DataType.CLICK, extraDataMap, innerParams);
            LogUtils.log("点击埋点",extraDataMap.toString());
            extraDataMap.clear();
        }
    }
    ////////////////////////////////////////click/////////////////////////////////////////////////

    ///////////////////////////////////////exposure/////////////////////////////////////////
    /**
     * @Desc 曝光无vdid
     * @Desc exp 当前元素id
     * Desc curl 当前页面地址
     */
    public static void sendExposureByExp(String exp, String curl, Context context) {
        sendExposure(null, null, exp, curl,  context);
    }

    /**
     * @Desc 曝光无etp
     * @Desc exp 当前元素id
     * Desc curl 当前页面地址
     * Desc vdid 当前元素所属模块id
     */
    public static void sendExposureByVdid(String exp, String curl, String vdid, Context context) {
        sendExposure(null, vdid, exp, curl,  context);
    }

    /**
     * Exposure counterpart of sendClick: etp, vdid, exp and curl are always present, and are null
     * where an overload does not take them.
     */
    public static void sendExposure(String etp, String vdid, String exp, String curl, Context context) {
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            extraDataMap.put("etp", etp);
            extraDataMap.put("vdid", vdid);
            extraDataMap.put("exp", exp);
            extraDataMap.put("curl", curl);
            com.mivaro.newstatistics.StatisticsAgent.sendData(context, StatisticConstant.DataType.EXPOSURE, extraDataMap);
            LogUtils.log("曝光埋点",extraDataMap.toString());
            extraDataMap.clear();
        }
    }

    /**
     * Unlike sendClickWithElement, vdid is put even when empty or null; the inner map follows the
     * same eleid and modid rules.
     */
    public static void sendExposureWithElement(String exp, String curl, String vdid, String modid, int position, Context context) {
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            Map innerParams = new HashMap<>();
            extraDataMap.put("vdid", vdid);
            extraDataMap.put("exp", exp);
            extraDataMap.put("curl", curl);
            if (position > 0) {
                innerParams.put("eleid", "" + position);
            }
            if (!TextUtils.isEmpty(modid)) {
                innerParams.put("modid", modid);
            }
            com.mivaro.newstatistics.StatisticsAgent.sendDataWithParams(context, StatisticConstant.DataType.EXPOSURE, extraDataMap, innerParams);
            LogUtils.log("曝光埋点",extraDataMap.toString());
            extraDataMap.clear();
        }
    }
    ////////////////////////////////////////////custom////////////////////////////////////////////////////////

    /**
     * @Desc 自定义埋点：如埋点中曝光、点击等都无法满足需求时，请使用此方法进行添加
     */
    public static void sendCustomEvent(String eid, String curl, Context context) {
        sendCustomEventWithEvi(eid, curl, null,  context);
    }

    /**
     * Custom event for cases that click and exposure events cannot express; sendCustomEvent
     * reaches here with evi set to null.
     */
    public static void sendCustomEventWithEvi(String eid, String curl, String evi, Context context) {
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            extraDataMap.put("eid", eid);
            extraDataMap.put("curl", curl);
            extraDataMap.put("evi", evi);
            com.mivaro.newstatistics.StatisticsAgent.sendData(context, StatisticConstant.DataType.CUSTOMEEVENT, extraDataMap);
            LogUtils.log("自定义埋点",extraDataMap.toString());
            extraDataMap.clear();
        }
    }

    ///////////////////////////////////////////////search////////////////////////////////////////////////////

    /**
     * @Desc 搜索埋点
     */
    public static void sendSearch(String swd, String ssr, String curl, String scp, String sct, String dt, Context context) {
        // Delegates with sort set to null; the other search fields pass through unchanged.
        if (context != null) {
            sendSearchWithTime(swd, ssr, null, curl, scp, sct, dt, context);
        }
    }

    /**
     * The search fields go into the main map, while the search time dt is the only entry of the
     * inner map, under the key searchtime.
     */
    public static void sendSearchWithTime(String swd, String ssr, String sort, String curl, String scp, String sct, String dt, Context context) {
        if (context != null) {
            Map extraDataMap = new HashMap<>();
            Map innerParams = new HashMap<>();
            extraDataMap.put("swd", swd);
            extraDataMap.put("ssr", ssr);
            extraDataMap.put("sort", sort);
            extraDataMap.put("curl", curl);
            extraDataMap.put("scp", scp);
            extraDataMap.put("sct", sct);
            innerParams.put("searchtime", dt);
            com.mivaro.newstatistics.StatisticsAgent.sendDataWithParams(context, StatisticConstant.DataType.SERACH, extraDataMap, innerParams);
            LogUtils.log("搜索埋点",extraDataMap.toString());
            extraDataMap.clear();
            innerParams.clear();
        }
    }
}
