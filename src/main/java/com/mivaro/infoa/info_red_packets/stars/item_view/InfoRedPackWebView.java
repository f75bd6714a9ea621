/*
 * Hosts a WebView that plays a red-packet rain page and connects it to native code. Callers load a
 * page with loadPage and pass rain parameters with setArguments. If the page has not finished
 * loading yet, the start is held in pendingStart and fired from onPageFinished, which also calls
 * onPageReady. The page reports back through the JavaScript interface named redPocketCallback, and
 * its count is forwarded to onRainCountClick. An SSL or load error clears pageLoaded, so a later
 * setArguments waits for the next finished load.
 */
package com.mivaro.infoa.info_red_packets.stars.item_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.statistics.tools.JSWebViewClient;
import com.mivaro.statistics.tools.SNInstrumentation;

public class InfoRedPackWebView extends BaseWebView {
    private final String topImageUrl = "http://static.example/starEnvelope/static/img/top.png";
    private final String pigImageUrl = "http://static.example/starEnvelope/static/img/pig.png";
    private Context context;
    private final String logTag = getClass().getSimpleName();
    private String indexUrl = "file:///android_asset/rain/indexRain.html";
    /**
     * rainParams holds the last value given to setArguments. pageLoaded becomes true only in
     * onPageFinished and false on errors. pendingStart records a start request made while the page
     * was not ready.
     */
    private String rainParams;
    private boolean pageLoaded;
    private boolean pendingStart;
    private RedPackRainCallback doneListener;

    public interface RedPackRainCallback {
        void onPageReady();

        void onRainCountClick(int rainCount);
    }

    public void setOnClickDoneListener(RedPackRainCallback onClickListener) {
        doneListener = onClickListener;
    }


    public InfoRedPackWebView(Context context) {
        this(context, null);
    }

    public InfoRedPackWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoRedPackWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setup();
    }

    private void setup() {
        // An ARGB colour literal: a partly transparent black drawn behind the page content.
        setBackgroundColor(0x96000000);
        addListener();
        addJsBridge();
    }

    @Override
    protected void addSNCloundWebViewListener() {

        RedPackWebViewClient mWebViewClients = new RedPackWebViewClient();
        MyWebChromeClient mWebChromeClients = new MyWebChromeClient(
                InfoRedPackWebView.this);
        this.setListener(mWebViewClients, mWebChromeClients);
    }

    private void addJsBridge() {
        // Page script must call methods on the object named redPocketCallback for
        // clickRainCountHandler to be reached.
        addJavascriptInterface(new RedPocketJsInterface(), "redPocketCallback");
    }

    /**
     * Clears pendingStart so onPageFinished will not start the rain a second time. A null or empty
     * value becomes an empty string. The login flag is passed as 1 or 0, and the params are passed
     * inside single quotes; for example, a logged-in user with params abc produces
     * window.startRain(1, 'abc').
     */
    private void startRain() {
        LogUtils.debug(logTag, "startRedPackRain");
        pendingStart = false;
        if (TextUtils.isEmpty(rainParams)) rainParams = "";
        execJsScript(String.format("window.startRain(%s, '%s')", PPUserAccessManager.isLogin() ? "1" : "0", rainParams));
    }

    public void clearRain() {
        execJsScript("window.clearInit()");
    }

    protected class RedPackWebViewClient extends JSWebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The order matters. The view becomes visible and is marked loaded before the listener
            // is told it is ready. Only then does any deferred start run, and it clears
            // pendingStart.
            super.onPageFinished(view, url);
            InfoRedPackWebView.this.setVisibility(View.VISIBLE);
            pageLoaded = true;
            if (doneListener != null) doneListener.onPageReady();
            if (pendingStart) startRain();
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same view instead of being handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(
                WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // A failed load leaves pageLoaded false, so setArguments defers the start rather than
            // calling into a page that is not loaded.
            pageLoaded = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            pageLoaded = false;
        }
    }

    private class RedPocketJsInterface {
        @JavascriptInterface
        public void clickRainCountHandler(int count) {
            if (doneListener != null) {
                doneListener.onRainCountClick(count);
            }
        }
    }

    /**
     * Starts the rain at once if the page is ready. Otherwise it stores the request; the params
     * are kept either way, so the deferred start uses the latest value.
     */
    public void setArguments(String params) {
        rainParams = params;
        if (pageLoaded) {
            startRain();
        } else { //页面没有Ready
            pendingStart = true;
        }
    }

    /**
     * Loading goes through SNInstrumentation rather than loadUrl directly. pageLoaded is not
     * touched here.
     */
    public void loadPage(String url) {
        SNInstrumentation.loadUrl(InfoRedPackWebView.this, url);
    }
}
