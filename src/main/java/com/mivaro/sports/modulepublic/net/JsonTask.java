package com.mivaro.sports.modulepublic.net;

import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.sports.modulepublic.request.DataLoader;

import java.util.Map;

/**
 * A DataLoader for JSON requests, with the synchronous GETs that HttpManager makes.
 */
public class JsonTask extends DataLoader {

    public JsonTask(ICallBackData callBackData, boolean showLoading) {
        super(callBackData, showLoading);
    }

    /**
     * GET on the calling thread, read into resultClass.
     *
     * @param useCache           keep the reply, and give the kept one back if the network fails
     * @param clearBeforeRequest drop the kept reply first
     * @return the result, or null when the request fails or the reply is not a BaseResult
     */
    public static BaseResult request(String url, Map<String, String> params, Class<? extends IResult> resultClass,
                                     boolean useCache, boolean clearBeforeRequest) {
        // isPost is false, so this is always a GET with params as its query. Failures come back as
        // null, never as exceptions.
        Object result = load(url, params, resultClass, false, useCache, clearBeforeRequest);
        return result instanceof BaseResult ? (BaseResult) result : null;
    }

    /** request without the cache. */
    public static BaseResult simpleRequest(String url, Map<String, String> params, Class<? extends IResult> resultClass,
                                           boolean clearBeforeRequest) {
        // Nothing is kept or read from the cache here, but clearBeforeRequest still drops a reply
        // kept by an earlier cached call with the same URL.
        return request(url, params, resultClass, false, clearBeforeRequest);
    }
}
