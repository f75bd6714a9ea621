/*
 * Static helpers for HTTP requests. They build query strings, the common app parameters and a user
 * login suffix. postRequest sends parameters as a JSON body through JsonTask and turns its
 * callbacks into HttpCallback success or error calls.
 */
package com.mivaro.infoa.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.zalnera.module.login.utils.RequestHelper.HttpError;
import com.mivaro.sports.modulepublic.net.JsonTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class RequestHelper {

    /**
     * 构建query
     */
    public static String buildQueryString(Map<String, String> params) {
        // Values are not URL-encoded, and the pair order follows HashMap iteration. For {a=1, b=2}
        // the loop builds "?a=1&b=2&" and the substring drops the trailing '&'; an empty map gives
        // "" because the lone "?" is cut.
        Map<String, String> newMap = new HashMap<>(params);
        String query = "?";
        for (String key : newMap.keySet()) {
            String value = newMap.get(key);
            query = query + key + "=" + value + "&";
        }
        query = query.substring(0, query.length() - 1);
        return query;
    }

    /**
     * Starts with "&", so it must follow an existing query; ppi is added only when non-empty.
     */
    private static String buildCommonQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append("&appid=");
        builder.append("YOUR_APP_ID");
        builder.append("&appplt=aph");
        builder.append("&appver=");
        builder.append(AppUtils.getVersionName());
        String ppi = PPUserAccessManager.getAccess().getPPI();
        if (!TextUtils.isEmpty(ppi)) {
            builder.append("&ppi=");
            builder.append(ppi);
        }
        return builder.toString();
    }

    /**
     * Map form of the same keys, for callers that pass parameters rather than a query string.
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appplt", "aph");
        map.put("appid", "YOUR_APP_ID");
        map.put("appver", AppUtils.getVersionName());
        String ppi = PPUserAccessManager.getAccess().getPPI();
        if (!TextUtils.isEmpty(ppi)) {
            map.put("ppi", ppi);
        }
        return map;
    }


    public static String appendUserParams(String url) {
        final StringBuilder builder = new StringBuilder(url);
        // "?" is always appended, so a logged-out user gets "url?" with nothing after it; any
        // later parameters need a leading "&".
        builder.append("?");
        if (PPUserAccessManager.isLogin()) {
            builder.append("username=");
            builder.append(PPUserAccessManager.getUser().getName());
            builder.append("&token=");
            builder.append(PPUserAccessManager.getAccess().getToken());
        }
        return builder.toString();
    }


    /***
     * json 格式请求
     */
    public static void postRequest(final String url, final HashMap<String, String> params, final HttpCallback callback) {
        // Calling toString on params here means a null map throws before any request is built.
        LogUtils.debug("NetworkDispatcher", "http url= " + url + " param:" + params.toString());

        // Action, result class and parser are left empty or null. The body travels in tag2 as the
        // marker prefix followed by the JSON text, and if conversion fails tag2 holds only the
        // marker.
        JPostParams jPostParams = new JPostParams() {
            @Override
            public String getAction() {
                return "";
            }

            @Override
            public Class<? extends IResult> getResultClass() {
                return null;
            }

            @Override
            public IParser getParser() {
                return null;
            }
        };

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jPostParams.setTag2("#post_body_json_string#" + (jsonObject != null ? jsonObject.toString() : ""));

        ICallBackData dataCallback = new ICallBackData() {
            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void resolveResultData(IResult result) {
                // Success needs both a result and a non-null tag2, which is cast to String and
                // passed on as the raw response text.
                if (result != null && result.getTag2() != null) {
                    String uniSource = (String) result.getTag2();
                    callback.onSuccess(uniSource);
                } else {
                    // A missing result gets the same generic error message as a transport failure,
                    // so callers cannot tell the two apart.
                    HttpError httpError = new HttpError();
                    httpError.errorMessage = com.zalnera.module.login.api.ApiMessages.getErrorMessage();
                    callback.onError(httpError);
                }
            }

            @Override
            public void onRequestError(VolleyError error) {
                HttpError httpError = new HttpError();
                httpError.errorMessage = com.zalnera.module.login.api.ApiMessages.getErrorMessage();
                callback.onError(httpError);
            }
        };

        // Built with false and executed with true; the url is set before execute.
        JsonTask JsonLoader = new JsonTask(dataCallback, false);
        JsonLoader.setUrl(url);
        JsonLoader.execute(jPostParams, true);
    }

    /**
     * JSONObject
     */
    private static JSONObject toJsonObject(HashMap<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        // A null map gives null and an empty map gives an empty object; if a JSONException occurs
        // partway, the entries already added stay in the returned object.
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        return null;
    }
}
