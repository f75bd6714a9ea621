/*
 * Builds analytics events for exposure, click, page resume/pause and custom events, and hands them
 * to one of two senders: StatisticsAgent (reportWithExt or report) or Analytics (sendEvent or
 * sendEventDirect). Each public method first returns silently when the Context is null, then fills
 * a params map with identifiers such as vdid, upi, exp and curl. Optional fields go into an ext
 * map or a JSON object, and each one is added only when it is positive or non-empty. The
 * sendEvent* and sendEventDirect* shortcuts forward to their WithJson variants, passing 0 or ""
 * for the fields they do not take so those fields are left out. The class keeps no state between
 * calls.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import com.pp.sports.utils.LogUtils;
import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.sports.modulepublic.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报
 */

public class StatisticsReporter {
    public static final String TAG = StatisticsReporter.class.getSimpleName();
    /**
     * Key shared by every ext map and JSON object built here; renaming it changes the key under
     * which the isRM value arrives in all reports.
     */
    public static final String IS_RM_KEY = "isRm";
    /**
     * Key shared by every ext map and JSON object built here for the amvCode value.
     */
    public static final String AMV_KEY = "amv";
    //上报埋点
    public static void reportExposure(String pageId, String originUrl, String vdid, int isRM, String amvCode,
                                      String sectionId, int templateId, Context context) {
        // A null context drops the event entirely: nothing is sent and nothing is logged.
        if (context == null) {
            return;
        }

        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("vdid", vdid);
        params.put("exp", pageId);
        params.put("curl", originUrl);
        // The int form of isRM is sent only when positive, as a string, so isRM=2 gives "isRm":"2"
        // while 0 or a negative value leaves the key out.
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            // String concatenation turns the int into text, e.g. templateId 15 becomes
            // "eleid":"15"; 0 or less omits it.
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        // vdid, exp and curl are always put, so they reach the agent even when null, since HashMap
        // accepts null values.
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.EXPOSURE, params, ext);
        LogUtils.log("曝光埋点", params.toString());
        // Clearing happens after the log call, so the log still shows the full params; the ext map
        // is not cleared.
        params.clear();
    }

    /**
     * Here isRM is a String and is kept whenever it is non-empty, so a value of "0" is still sent,
     * unlike the int overloads that drop zero.
     */
    public static void reportPageResume(String originUrl, String isRM, String amvCode, Context context) {
        if (context == null) {
            return;
        }
        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("curl", originUrl);
        if (!TextUtils.isEmpty(isRM)) {
            ext.put(IS_RM_KEY, isRM);
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.ONRESUME, params, ext);
        LogUtils.log("页面访问OnResume", params.toString());
        params.clear();

    }

    /**
     * Mirrors reportPageResume but reports the ONPAUSE type, with the same raw curl and the same
     * optional isRm and amv fields.
     */
    public static void reportPagePause(String originUrl, String isRM, String amvCode, Context context) {
        if (context == null) {
            return;
        }
        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("curl", originUrl);
        if (!TextUtils.isEmpty(isRM)) {
            ext.put(IS_RM_KEY, isRM);
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.ONPAUSE, params, ext);
        LogUtils.log("页面访问OnPause", params.toString());
        params.clear();

    }

    /**
     * The caller's extParams map is passed through unchanged, so no isRm, amv, eleid or modid keys
     * are added here.
     */
    public static void reportClick(String upi, String pgtitle, String vdid, Map<String,String> extParams,Context context) {
        if (context == null) {
            return;
        }
        Map params = new HashMap();

        // Unlike reportExposure and reportClickWithIds, vdid is put only when non-empty.
        if (!TextUtils.isEmpty(vdid)) {
            params.put("vdid", vdid);
        }
        params.put("upi", upi);
        // curl gets a "pgtitle=" prefix, e.g. pgtitle "Home" gives "pgtitle=Home"; a null title
        // becomes "pgtitle=null" through string concatenation.
        params.put("curl", "pgtitle=" + pgtitle);
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.CLICK, params, extParams);
        LogUtils.log("点击埋点", params.toString());
        params.clear();
    }


    /**
     * Same shape as reportClick but reports the EXPOSURE type with exp set to pageId, and passes
     * the caller's ext map straight through.
     */
    public static void reportExposureWithParams(String pageId, String pgtitle, String vdid, Map<String,String> ext,Context context) {
        if (context == null) {
            return;
        }

        Map params = new HashMap();

        if (!TextUtils.isEmpty(vdid)) {
            params.put("vdid", vdid);
        }
        params.put("exp", pageId);
        params.put("curl", "pgtitle=" + pgtitle);
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.EXPOSURE, params, ext);
        LogUtils.log("曝光埋点", params.toString());

        params.clear();
    }

    /**
     * Sends originUrl as curl without a "pgtitle=" prefix, which separates it from
     * reportClickWithAbTest and reportExposureWithIds.
     */
    public static void reportClickWithIds(String upi, String originUrl, String vdid,
                                          int isRM, String amvCode, String sectionId, int templateId, Context context) {
        if (context == null) {
            return;
        }

        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("vdid", vdid);
        params.put("upi", upi);
        params.put("curl", originUrl);
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.CLICK, params, ext);
        LogUtils.log("点击埋点", params.toString());
        params.clear();
    }


    //上报埋点(加ABTEST参数)
    public static void reportClickWithAbTest(String upi, String pgtitle, String vdid,
                                             int isRM, String amvCode, String sectionId, int templateId,
                                             String ABTEST, String test_num, String sub_test_num, Context context) {
        // Extends the click report with three A/B test fields, and prefixes curl with "pgtitle=".
        if (context == null) {
            return;
        }

        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("vdid", vdid);
        params.put("upi", upi);
        params.put("curl", "pgtitle=" + pgtitle);
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        // Each A/B field is sent under its own lower-case key only when non-empty, so a caller can
        // pass any subset.
        if (!TextUtils.isEmpty(ABTEST)) {
            ext.put("ab_test", ABTEST);
        }
        if (!TextUtils.isEmpty(test_num)) {
            ext.put("test_num", test_num);
        }
        if (!TextUtils.isEmpty(sub_test_num)) {
            ext.put("sub_test_num", sub_test_num);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.CLICK, params, ext);
        LogUtils.log("点击埋点", params.toString());
        params.clear();
    }

    public static void reportExposureWithAbTest(String pageId, String pgtitle, String vdid,
                                                int isRM, String amvCode, String sectionId, int templateId,
                                                String ABTEST, String test_num, String sub_test_num, Context context) {
        // Exposure counterpart of reportClickWithAbTest: exp replaces upi and the type is
        // EXPOSURE, with the same optional ext keys.
        if (context == null) {
            return;
        }

        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("vdid", vdid);
        params.put("exp", pageId);
        params.put("curl", "pgtitle=" + pgtitle);
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        if (!TextUtils.isEmpty(ABTEST)) {
            ext.put("ab_test", ABTEST);
        }
        if (!TextUtils.isEmpty(test_num)) {
            ext.put("test_num", test_num);
        }
        if (!TextUtils.isEmpty(sub_test_num)) {
            ext.put("sub_test_num", sub_test_num);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.EXPOSURE, params, ext);
        LogUtils.log("曝光埋点", params.toString());
        params.clear();
    }

    //自定义上报
    public static void reportCustomEvent(String eid, String url, String evi, Context context) {
        // Custom events go through report rather than reportWithExt, so there is no ext map; eid,
        // curl and evi are put even when null.
        if (context == null) {
            return;
        }
        Map params = new HashMap();
        params.put("eid", eid);
        params.put("curl", url);
        params.put("evi", evi);
        com.mivaro.newstatistics.StatisticsAgent.report(context, StatisticConstant.DataType.CUSTOMEEVENT, params);
        // The log line follows the report so it shows what was sent, and params is cleared only
        // after that.
        LogUtils.log("自定义埋点", params.toString());
        params.clear();

    }

    public static void sendEvent(String eventId, String eventName, Map<String,String> params,
                                 int isRM, String amvCode,Context context){
        // Forwards with sectionId "" and templateId 0, so the JSON never carries modid or eleid.
        sendEventWithJson(eventId,eventName, params, isRM, amvCode, "", 0,context);
    }

    public static void sendEventWithModId(String eventId, String eventName, Map<String,String> params,
                                          String sectionId, int templateId,Context context){
        // Forwards with isRM 0 and amvCode "", so the JSON never carries isRm or amv.
        sendEventWithJson(eventId,eventName, params, 0, "", sectionId, templateId,context);
    }
    public static void sendEventWithJson(String eventId, String eventName, Map<String,String> params,
                                         int isRM, String amvCode, String sectionId, int templateId,Context context){
        if (context == null) {
            return;
        }
        // The optional fields are collected into a JSONObject whose string form becomes the last
        // argument of Analytics.sendEvent; with no qualifying fields this is "{}".
        JSONObject jsonEXT = new JSONObject();
        try {
            if (isRM > 0) {
                jsonEXT.put(IS_RM_KEY, String.valueOf(isRM));
            }
            if (!TextUtils.isEmpty(amvCode)) {
                jsonEXT.put(AMV_KEY, amvCode);
            }
            if (templateId > 0) {
                jsonEXT.put("eleid", "" + templateId);
            }
            if (!TextUtils.isEmpty(sectionId)) {
                jsonEXT.put("modid", sectionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.sendEvent(context, eventId, eventName, params, null, jsonEXT.toString());
    }

    /**
     * Writes the optional fields into the caller's ext map, replacing any existing isRm, amv,
     * eleid or modid entries; ext must be non-null, or the first put throws NullPointerException.
     */
    public static void sendEventWithParams(String eventId, String eventName, Map<String,String> params,
                                           int isRM, String amvCode, String sectionId, int templateId,Map<String,String> ext,Context context){
        if (context == null) {
            return;
        }
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        // Gson serializes the now-augmented ext map to a JSON string that fills the same slot as
        // the JSONObject string in sendEventWithJson.
        Analytics.sendEvent(context, eventId, eventName, params, null,  com.mivaro.gson.util.GsonHolder.getGson().toJson(ext));
    }

    public static void sendEventDirect(String eventId, String eventName, Map<String,String> params,
                                       int isRM, String amvCode,Context context){
        // Same delegation as sendEvent, but it leads to Analytics.sendEventDirect instead of
        // Analytics.sendEvent.
        sendEventDirectWithJson(eventId,eventName, params, isRM, amvCode, "", 0,context);
    }

    public static void sendEventDirectWithModId(String eventId, String eventName, Map<String,String> params,
                                                String sectionId, int templateId,Context context){
        // Same delegation as sendEventWithModId, leading to the direct sender.
        sendEventDirectWithJson(eventId,eventName, params, 0, "", sectionId, templateId,context);
    }

    public static void sendEventDirectWithJson(String eventId, String eventName, Map<String,String> params,
                                               int isRM, String amvCode, String sectionId, int templateId,Context context){
        if (context == null) {
            return;
        }
        // Builds the same JSON as sendEventWithJson; the only difference is the Analytics method
        // it calls.
        JSONObject jsonEXT = new JSONObject();
        try {
            if (isRM > 0) {
                jsonEXT.put(IS_RM_KEY, String.valueOf(isRM));
            }
            if (!TextUtils.isEmpty(amvCode)) {
                jsonEXT.put(AMV_KEY, amvCode);
            }
            if (templateId > 0) {
                jsonEXT.put("eleid", "" + templateId);
            }
            if (!TextUtils.isEmpty(sectionId)) {
                jsonEXT.put("modid", sectionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.sendEventDirect(context, eventId, eventName, params, null, jsonEXT.toString());
    }

    /**
     * Same mutation of the caller's ext map as sendEventWithParams, and the same non-null
     * requirement, but it sends through sendEventDirect.
     */
    public static void sendEventDirectWithParams(String eventId, String eventName, Map<String,String> params,
                                                 int isRM, String amvCode, String sectionId, int templateId,Map<String,String> ext,Context context){
        if (context == null) {
            return;
        }
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        Analytics.sendEventDirect(context, eventId, eventName, params, null,  com.mivaro.gson.util.GsonHolder.getGson().toJson(ext));
    }

    /**
     * Identical to reportExposure except that curl is prefixed with "pgtitle=", e.g. pgtitle
     * "Live" gives "pgtitle=Live".
     */
    public static void reportExposureWithIds(String pageId, String pgtitle, String vdid,
                                             int isRM, String amvCode, String sectionId, int templateId, Context context) {
        if (context == null) {
            return;
        }

        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("vdid", vdid);
        params.put("exp", pageId);
        params.put("curl", "pgtitle=" + pgtitle);
        if (isRM > 0) {
            ext.put(IS_RM_KEY, String.valueOf(isRM));
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        if (templateId > 0) {
            ext.put("eleid", "" + templateId);
        }
        if (!TextUtils.isEmpty(sectionId)) {
            ext.put("modid", sectionId);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.EXPOSURE, params, ext);
        LogUtils.log("曝光埋点", params.toString());
        params.clear();
    }


    /**
     * Serializes the caller's map into the evi string instead of taking evi directly, and prefixes
     * curl with "pgtitle=".
     */
    public static void reportCustomEventWithParams(String eid, String url,  Map<String,String> extParams,Context context) {
        if (context == null) {
            return;
        }

        // When extParams is null, evi stays "" and the event is still reported.
        String evi="";
        if(extParams!=null){
            // The caller's map gets "test"="1" added before serialization, replacing any existing
            // "test" entry, and the change stays visible to the caller afterward.
            extParams.put("test","1");
            evi=com.mivaro.gson.util.GsonHolder.getGson().toJson(extParams);
        }
        Map params = new HashMap();
        params.put("eid", eid);
        params.put("curl", "pgtitle=" + url);
        params.put("evi", evi);
        com.mivaro.newstatistics.StatisticsAgent.report(context, StatisticConstant.DataType.CUSTOMEEVENT, params);
        LogUtils.log("自定义埋点", params.toString());
        params.clear();
    }


    /**
     * Same as reportPageResume except that curl becomes "pgtitle=" plus the given value.
     */
    public static void reportPageResumeWithTitle(String originUrl, String isRM, String amvCode, Context context) {
        if (context == null) {
            return;
        }
        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("curl", "pgtitle=" + originUrl);
        if (!TextUtils.isEmpty(isRM)) {
            ext.put(IS_RM_KEY, isRM);
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.ONRESUME, params, ext);
        LogUtils.log("页面访问OnResume", params.toString());
        params.clear();

    }

    /**
     * Same as reportPagePause except that curl becomes "pgtitle=" plus the given value.
     */
    public static void reportPagePauseWithTitle(String originUrl, String isRM, String amvCode, Context context) {
        if (context == null) {
            return;
        }
        Map params = new HashMap();
        Map ext = new HashMap();
        params.put("curl", "pgtitle=" + originUrl);
        if (!TextUtils.isEmpty(isRM)) {
            ext.put(IS_RM_KEY, isRM);
        }
        if (!TextUtils.isEmpty(amvCode)) {
            ext.put(AMV_KEY, amvCode);
        }
        com.mivaro.newstatistics.StatisticsAgent.reportWithExt(context, StatisticConstant.DataType.ONPAUSE, params, ext);
        LogUtils.log("页面访问OnPause", params.toString());
        params.clear();

    }

}
