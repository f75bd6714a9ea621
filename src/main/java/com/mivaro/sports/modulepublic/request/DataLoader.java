package com.mivaro.sports.modulepublic.request;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.annotation.JsonIgnore;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.params.JParams;
import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.parser.DefaultDataParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求: runs a params object over HTTP. A GET carries the params' fields as its query, a POST
 * as its JSON body (fields marked @JsonIgnore stay out); the reply is read by the params' parser
 * into its result class and given to the callback on the main thread, or on the calling thread
 * when the loader is blocking. A failure reaches onRequestError as TimeoutError, ServerError (a
 * reply that is not 2xx), NetworkError or ParseError, carrying the params' tags. Each request
 * names the sign-in module's current user in USER_HEADER, as a sign-in session does.
 */
public class DataLoader {

    private static final String TAG = "DataLoader";
    /** uploadFile's messages to its handler: done (obj is the image's address), failed, no file. */
    private static final int UPLOAD_SUCCESS = 4;
    private static final int UPLOAD_FAILED = 5;
    private static final int UPLOAD_NO_FILE = 6;
    /** A params' tag2 starting with this carries the POST body that follows it. */
    private static final String POST_BODY_MARK = "#post_body_json_string#";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /** The header that names the signed-in user (URL-encoded) to the backend; not sent while signed out. */
    public static final String USER_HEADER = "X-Infoa-User";

    protected static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(JsonIgnore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Replies kept for requests made with the cache: given back when the network fails. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    protected ICallBackData callBackData;
    private final boolean showLoading;
    private boolean blocking;
    private boolean cancelPrevious;
    private boolean needForceRefresh;
    private boolean shouldCallBack = true;
    private String url;
    private String baseUrl;
    private String loadingMessage;
    private Object tag;
    private Object config;
    private Dialog loadingDialog;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private volatile int started;
    private volatile int cancelledUpTo;

    public DataLoader(ICallBackData callBackData) {
        this(callBackData, false);
    }

    /**
     * @param showLoading show a loading dialog (with the loading message) while the request runs,
     *                    when the callback's context is an activity
     */
    public DataLoader(ICallBackData callBackData, boolean showLoading) {
        this.callBackData = callBackData;
        this.showLoading = showLoading;
    }

    /**
     * @param isRxjava run on the calling thread (an Rx scheduler's) and call back there
     */
    public DataLoader(ICallBackData callBackData, boolean showLoading, boolean isRxjava) {
        this(callBackData, showLoading);
        this.blocking = isRxjava;
    }

    /** true: the request runs on the calling thread, which waits, and the callback comes there. */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /** true: a new execute cancels the requests still running on this loader. */
    public void setCancelPrevious(boolean cancelPrevious) {
        this.cancelPrevious = cancelPrevious;
    }

    /** false: results and errors are no longer given to the callback. */
    public void setShouldCallBack(boolean shouldCallBack) {
        this.shouldCallBack = shouldCallBack;
    }

    /** true: a kept reply of this request is dropped before it runs. */
    public void setNeedForceRefresh(boolean needForceRefresh) {
        this.needForceRefresh = needForceRefresh;
    }

    /** A whole address to use instead of the params' host and action. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** The host for params that name none. */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public void execute(IParams params) {
        execute(params, params.isCache());
    }

    /**
     * @param useCache keep the reply, and give the kept one back if the network fails
     */
    public void execute(final IParams params, final boolean useCache) {
        if (cancelPrevious) {
            cancel();
        }
        final int id = ++started;
        String host = params.getHost() != null && params.getHost().length() > 0 ? params.getHost() : baseUrl;
        final String target = url != null ? url : (host != null ? host : "") + params.getAction();
        showLoading();
        Runnable job = new Runnable() {
            @Override
            public void run() {
                final Object outcome = request(params, target, useCache);
                if (blocking) {
                    deliver(id, outcome);
                } else {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(id, outcome);
                        }
                    });
                }
            }
        };
        if (blocking) {
            job.run();
        } else {
            EXECUTOR.execute(job);
        }
    }

    /** Stops the requests and the upload running on this loader; their callbacks do not come. */
    public void cancel() {
        cancelledUpTo = started;
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        dismissLoading();
    }

    /**
     * Sends a file as multipart form data (field fileKey, "file" if null) with the form fields of
     * params; the handler gets UPLOAD_SUCCESS with the image's address from the reply's "data"
     * (or its "url"), UPLOAD_FAILED, or UPLOAD_NO_FILE.
     */
    public void uploadFile(final String url, final Map<String, String> params, String filePath, final Handler handler, final String fileKey) {
        final File file = filePath != null ? new File(filePath) : null;
        if (file == null || !file.isFile()) {
            handler.sendEmptyMessage(UPLOAD_NO_FILE);
            return;
        }
        final int id = ++started;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        body.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                body.addFormDataPart(fileKey != null ? fileKey : "file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                String imageUrl = null;
                try {
                    Request request = new Request.Builder().url(HostOverride.apply(url)).post(body.build()).build();
                    imageUrl = uploadedUrl(fetch(request, null, calls));
                } catch (Exception e) {
                    Log.w(TAG, "upload " + url + ": " + e);
                }
                if (id > cancelledUpTo) {
                    handler.sendMessage(imageUrl != null ? handler.obtainMessage(UPLOAD_SUCCESS, imageUrl)
                            : handler.obtainMessage(UPLOAD_FAILED));
                }
            }
        });
    }

    /**
     * Runs a request at once on the calling thread and reads its reply into cls with Gson.
     *
     * @return the result, or null when the request or the reading fails
     */
    public static Object loadData(String url, Map<String, ?> params, Class<?> cls, boolean isPost) {
        return loadData(url, params, cls, isPost, false);
    }

    public static Object loadData(String url, Map<String, ?> params, Class<?> cls, boolean isPost, boolean useCache) {
        return load(url, params, cls, isPost, useCache, false);
    }

    protected static Object load(String url, Map<String, ?> params, Class<?> cls, boolean isPost, boolean useCache, boolean clearBeforeRequest) {
        try {
            Request.Builder builder = new Request.Builder();
            String key;
            if (isPost) {
                String body = GSON.toJson(params != null ? params : new HashMap<String, String>());
                builder.url(HostOverride.apply(url)).post(RequestBody.create(JSON_TYPE, body));
                key = url + body;
            } else {
                key = withQuery(url, params);
                builder.url(HostOverride.apply(key));
            }
            if (clearBeforeRequest) {
                CACHE.remove(key);
            }
            return GSON.fromJson(fetch(builder.build(), useCache ? key : null, null), cls);
        } catch (Exception e) {
            Log.w(TAG, url + ": " + e);
            return null;
        }
    }

    /**
     * "?k=v&k2=v2" with keys and values URL-encoded; "" for no pairs.
     */
    public static String getParamString(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                query.append(query.length() == 0 ? "?" : "&")
                        .append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
            }
        }
        return query.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The request with the sign-in module's current user in USER_HEADER; as it is while no one is signed in. */
    public static Request withUser(Request request) {
        String name = PPUserAccessManager.isLogin() ? PPUserAccessManager.getUser().getName() : null;
        return name != null && name.length() > 0 ? request.newBuilder().header(USER_HEADER, encode(name)).build() : request;
    }

    private static String withQuery(String url, Map<String, ?> params) {
        String query = getParamString(params);
        if (query.length() == 0) {
            return url;
        }
        return url.contains("?") ? url + "&" + query.substring(1) : url + query;
    }

    /** The fields a params class declares, less the static, transient and @JsonIgnore ones. */
    private static Map<String, String> fieldsOf(IParams params) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Class<?> c = params.getClass(); c != null && c != JParams.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(JsonIgnore.class) || fields.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(params);
                    if (value != null) {
                        fields.put(field.getName(), value instanceof CharSequence || value instanceof Number
                                || value instanceof Boolean ? String.valueOf(value) : GSON.toJson(value));
                    }
                } catch (IllegalAccessException e) {
                    Log.w(TAG, field + ": " + e);
                }
            }
        }
        return fields;
    }

    private Object request(IParams params, String target, boolean useCache) {
        Object tag2 = params.getTag2();
        Request.Builder builder = new Request.Builder();
        String key;
        try {
            if (params instanceof JPostParams) {
                String body = tag2 instanceof String && ((String) tag2).startsWith(POST_BODY_MARK)
                        ? ((String) tag2).substring(POST_BODY_MARK.length()) : GSON.toJson(params);
                builder.url(HostOverride.apply(target)).post(RequestBody.create(JSON_TYPE, body));
                key = target + body;
            } else {
                key = withQuery(target, fieldsOf(params));
                builder.url(HostOverride.apply(key));
            }
            if (needForceRefresh) {
                CACHE.remove(key);
            }
            return parse(params, fetch(builder.build(), useCache ? key : null, calls));
        } catch (VolleyError error) {
            error.setTag(params.getTag());
            error.setTag2(tag2);
            return error;
        } catch (IllegalArgumentException e) {
            // not an address OkHttp can take (an empty host, say)
            VolleyError error = new NetworkError(e);
            error.setTag(params.getTag());
            error.setTag2(tag2);
            return error;
        }
    }

    /**
     * @param cacheKey where to keep the reply, and to take it from if the network fails; null: no cache
     * @param running  the list the call sits in while it runs, so cancel() can stop it
     */
    private static String fetch(Request request, String cacheKey, List<Call> running) throws VolleyError {
        Call call = CLIENT.newCall(withUser(request));
        if (running != null) {
            running.add(call);
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            if (!response.isSuccessful()) {
                Map<String, String> headers = new HashMap<>();
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                throw new ServerError(new NetworkResponse(response.code(), text.getBytes("UTF-8"), headers, false));
            }
            if (cacheKey != null) {
                CACHE.put(cacheKey, text);
            }
            return text;
        } catch (IOException e) {
            String kept = cacheKey != null ? CACHE.get(cacheKey) : null;
            if (kept != null) {
                return kept;
            }
            throw e instanceof SocketTimeoutException ? new TimeoutError() : new NetworkError(e);
        } finally {
            if (running != null) {
                running.remove(call);
            }
        }
    }

    /** With no result class the reply comes back as text in a BaseResult's tag2. */
    private static Object parse(IParams params, String text) throws ParseError {
        Class<? extends IResult> resultClass = params.getResultClass();
        IResult result;
        if (resultClass == null) {
            result = new BaseResult();
            result.setTag(params.getTag());
            result.setTag2(text);
            return result;
        }
        IParser parser = params.getParser() != null ? params.getParser() : new DefaultDataParser();
        try {
            result = parser.parse(text, resultClass);
        } catch (Exception e) {
            throw new ParseError(e);
        }
        if (result == null) {
            throw new ParseError(new NetworkResponse(text.getBytes()));
        }
        result.setTag(params.getTag());
        result.setTag2(params.getTag2());
        return result;
    }

    private static String uploadedUrl(String text) {
        JsonElement reply = JsonParser.parseString(text);
        if (!reply.isJsonObject()) {
            return null;
        }
        JsonElement data = reply.getAsJsonObject().get("data");
        if (data != null && data.isJsonObject()) {
            data = data.getAsJsonObject().get("url");
        }
        if (data == null) {
            data = reply.getAsJsonObject().get("url");
        }
        return data != null && data.isJsonPrimitive() ? data.getAsString() : null;
    }

    private void deliver(int id, Object outcome) {
        dismissLoading();
        if (id <= cancelledUpTo || !shouldCallBack || callBackData == null) {
            return;
        }
        if (outcome instanceof VolleyError) {
            callBackData.onRequestError((VolleyError) outcome);
        } else {
            callBackData.resolveResultData((IResult) outcome);
        }
    }

    private void showLoading() {
        Context context = callBackData != null ? callBackData.getContext() : null;
        if (showLoading && !blocking && context instanceof Activity && Looper.myLooper() == Looper.getMainLooper()
                && !((Activity) context).isFinishing()) {
            dismissLoading();
            loadingDialog = ProgressDialog.show(context, null, loadingMessage);
        }
    }

    private void dismissLoading() {
        final Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }
}
