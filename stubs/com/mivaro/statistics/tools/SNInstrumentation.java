// Stand-in for the statistics agent's network/WebView instrumentation: plain calls, nothing is measured or sent.
package com.mivaro.statistics.tools;

import android.webkit.WebView;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SNInstrumentation {
    public static OkHttpClient.Builder newBuilder3() {
        return new OkHttpClient.Builder();
    }

    public static Call newCall3(OkHttpClient client, Request request) {
        return client.newCall(request);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void quitWebView(WebView webView) {
    }
}
