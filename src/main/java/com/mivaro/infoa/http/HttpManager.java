/*
 * Sends HTTP requests through one shared OkHttpClient, built with SNInstrumentation and 20-second
 * connect, read and write timeouts. request picks a path by mode: the sync and async modes go
 * through JsonTask with different cache arguments, and the post mode sends an OkHttp form POST to
 * a path under BASE_URL. The OkHttp paths, getAsync and postForm, only log the response body and
 * return null.
 */
package com.mivaro.infoa.http;

import android.content.Context;

import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.net.JsonTask;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   : 网络请求
 */
public class HttpManager {

    private static final String BASE_URL = "http://xxx.com/openapi";
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MARKDOWN_MEDIA_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");

    public static final int MODE_SYNC = 0;
    public static final int MODE_ASYNC = 1;
    public static final int MODE_POST = 2;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile HttpManager instance;
    private static final String TAG = HttpManager.class.getSimpleName();
    private OkHttpClient client;


    public static HttpManager getInstance(Context context) {
        // The lock is taken only while no instance exists, and the second check inside it stops
        // two racing threads from both constructing one.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    //initNet
    public HttpManager() {
        client = SNInstrumentation.newBuilder3()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * An unknown mode returns null, and useCache reaches requestSync as its clearBeforeRequest
     * argument.
     */
    public BaseResult request(String url, int mode, HashMap<String, String> params, Class<? extends IResult> resultClass, boolean useCache) {
        if (mode == MODE_SYNC) {
            return requestSync(url, params, resultClass, useCache);

        } else if (mode == MODE_ASYNC) {
            return requestNoCache(url, params, resultClass);

            //POST请求
        } else if (mode == MODE_POST) {
            return postForm(url, params, resultClass);
        }

        return null;
    }


    private BaseResult requestSync(String url, HashMap<String, String> params, Class<? extends IResult> resultClass, boolean clearBeforeRequest) {
        // Differs from requestWithCache only in the fourth argument, false instead of true.
        return JsonTask.request(url, params, resultClass, false, clearBeforeRequest);
    }

    public BaseResult requestWithCache(String url, HashMap<String, String> params, Class<? extends IResult> resultClass) {
        return JsonTask.request(url, params, resultClass, true, true);
    }

    private BaseResult requestNoCache(String url, HashMap<String, String> params, Class<? extends IResult> resultClass) {
        return JsonTask.simpleRequest(url, params, resultClass, true);
    }

    public <T> T getAsync(final String url) {
        // The blocking execute runs on a fresh thread, and no result is handed back, so the caller
        // gets null at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request.Builder builder = newRequestBuilder().url(url);
                    Request request = builder.build();
                    Call call = SNInstrumentation.newCall3(client, request);
                    Response response = call.execute();
                    LogUtils.debug(TAG, "http url= " + request.url());

                    if (response.isSuccessful()) {
                        // body().string() reads and consumes the body, which OkHttp lets be read
                        // only once, and it is logged at error level.
                        LogUtils.error(TAG, "http url=  response ----->" + response.body().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return null;
    }

    /**
     * Runs on the caller's thread with a blocking execute, so on Android it must not be called
     * from the main thread. A null map throws inside the try and is only logged.
     */
    private <T> T postForm(String url, HashMap<String, String> paramsMap, Class<? extends IResult> resultClass) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : paramsMap.keySet()) {
                builder.add(key, paramsMap.get(key));
            }

            FormBody formBody = builder.build();
            // The relative url is joined after BASE_URL with a slash, so "news/list" becomes
            // BASE_URL + "/news/list".
            String urlPath = String.format("%s/%s", BASE_URL, url);
            Request request = newRequestBuilder().url(urlPath).post(formBody).build();
            Call call = SNInstrumentation.newCall3(client, request);
            LogUtils.debug(TAG, "http url= " + request.url());
            Response response = call.execute();
            if (response.isSuccessful()) {
                LogUtils.error(TAG, "response ----->" + response.body().string());
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.toString());
        }

        return null;
    }

    private Request.Builder newRequestBuilder() {
        // Every OkHttp request built here carries a keep-alive Connection header.
        return new Request.Builder().addHeader("Connection", "keep-alive");
    }


}
