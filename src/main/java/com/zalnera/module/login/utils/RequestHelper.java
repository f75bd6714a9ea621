/*
 * One shared instance holds an OkHttpClient with 15-second connect and read timeouts, and a
 * Handler on the main looper. get() first passes the address through HostOverride.apply, then
 * DataLoader.withUser, then enqueues the call. OkHttp answers on its own threads. Every outcome
 * (an unusable address, a network failure, an unreadable body, a non-2xx status or a success) ends
 * in one deliver() call. deliver() posts the result to the main thread, so the callback's methods
 * always run there.
 */
package com.zalnera.module.login.utils;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.request.DataLoader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP GETs whose reply text goes to an HttpCallback on the main thread; each names the
 * signed-in user as DataLoader's requests do.
 */
public class RequestHelper {

    /**
     * Built eagerly when the class loads, so every caller shares one client and its connection
     * pool.
     */
    private static final RequestHelper INSTANCE = new RequestHelper();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestHelper getInstance() {
        return INSTANCE;
    }

    /**
     * GETs url; a 2xx reply's text goes to onSuccess, anything else to onError with the status
     * (or the failure's message).
     */
    public void get(String url, final HttpCallback callback) {
        Request request;
        try {
            // OkHttp's url() throws IllegalArgumentException for a string it cannot parse as an
            // http or https address. The exception is turned into an HttpError delivered through
            // the callback, so get() never throws it to the caller.
            request = DataLoader.withUser(new Request.Builder().url(HostOverride.apply(url)).build());
        } catch (IllegalArgumentException e) {
            // not an address (its host not chosen yet, say)
            HttpError error = new HttpError();
            error.errorMessage = e.getMessage();
            deliver(callback, null, error);
            return;
        }
        // enqueue returns at once. onFailure and onResponse below run on OkHttp's dispatcher
        // threads, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpError error = new HttpError();
                error.errorMessage = e.getMessage();
                deliver(callback, null, error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text;
                try {
                    // A missing body counts as empty text. string() reads the whole body into
                    // memory.
                    text = body != null ? body.string() : "";
                } catch (IOException e) {
                    // The response is closed before the read error is handed on, so its connection
                    // is released. The read error is then passed to onFailure directly, which
                    // reports it in the same way as a network failure.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                // The body is closed after it has been read. The status code and message stay
                // available on the Response itself.
                response.close();
                // isSuccessful covers codes 200 to 299. Any other status becomes the error text,
                // for example "404 Not Found".
                if (response.isSuccessful()) {
                    deliver(callback, text, null);
                } else {
                    HttpError error = new HttpError();
                    error.errorMessage = response.code() + " " + response.message();
                    deliver(callback, null, error);
                }
            }
        });
    }

    private void deliver(final HttpCallback callback, final String text, final HttpError error) {
        // Without a callback the result is dropped and nothing is posted.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null error selects the success path. Success text is never null here: it is
                // the body text or "".
                if (error == null) {
                    callback.onSuccess(text);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Both methods are called on the main thread, and each request gets exactly one of them.
     */
    public interface HttpCallback {

        void onSuccess(String response);

        void onError(HttpError error);
    }

    /**
     * errorMessage is null when the failing exception carries no message.
     */
    public static class HttpError {
        public String errorMessage;
    }
}
