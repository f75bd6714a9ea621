/*
 * Sets up the web view used by detail pages and carries calls from page script back to Java
 * listeners. Each constructor runs init, which turns on JavaScript and DOM storage, adds a thin
 * progress bar as a child, registers the two script bridges and installs the clients through
 * addListener. MyWebChromeClient drives the bar from load progress. The bridges post each script
 * call to the UI thread and hand it to whichever listener is set when the post runs, so a call
 * that arrives while no listener is set is dropped.
 */
package com.mivaro.sports.modulepublic.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView of the detail pages: JavaScript on, a progress bar along the top while a page loads,
 * and the listeners the pages hang on it. Subclasses pick their clients in
 * addSNCloundWebViewListener, which addListener calls.
 */
public class BaseWebView extends WebView {

    public interface WebViewRenderListener {
        void loadOver(String url);
    }

    public interface WebViewLoadListener {
        void onPageFinished(WebView webView, String url);

        void onPageError();
    }

    /** Calls made by the page's script about following its author. */
    public interface getFollowRelListener {
        void getFollowRelOnBack(String followRel);

        /**
         * The empty default body lets implementers handle only getFollowRelOnBack; the bridge
         * calls this method either way.
         */
        default void doWebAttention(String attentionRel) {
        }
    }

    /**
     * Cleared by MyWebChromeClient when progress reaches 100.
     */
    protected boolean loading;
    protected ProgressBar progressBar;
    protected WebViewLoadListener wvLoadListener;
    private WebViewRenderListener renderListener;
    private getFollowRelListener followRelListener;

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Horizontal style with a maximum of 100, so the chrome client's progress values of 0 to
        // 100 map straight onto the bar; it stays hidden until the first progress report.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // WebView places children with absolute params: full width, 3 dp high, at the top left
        // corner. At density 2.0 that is 6 px, and at 1.5 the 4.5 is cut to 4.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        // Page script reaches these objects as window.followRel and window.render, and can call
        // only their methods marked @JavascriptInterface.
        addJavascriptInterface(new FollowRelBridge(), "followRel");
        addJavascriptInterface(new RenderBridge(), "render");
        // This runs while the object is still being built, so a subclass override of
        // addSNCloundWebViewListener sees that subclass's own fields not yet initialised.
        addListener();
    }

    /** Installs the clients chosen by the subclass; the view does so when it is made. */
    protected void addListener() {
        addSNCloundWebViewListener();
    }

    protected void addSNCloundWebViewListener() {
        // Default clients. A later call to addListener, as UniformWebFragment makes after
        // inflation, replaces the clients set here.
        setListener(new WebViewClient(), new MyWebChromeClient(this));
    }

    protected void setListener(WebViewClient client, WebChromeClient chromeClient) {
        setWebViewClient(client);
        setWebChromeClient(chromeClient);
    }

    public void setWvLoadListener(WebViewLoadListener listener) {
        this.wvLoadListener = listener;
    }

    public void setRenderListener(WebViewRenderListener listener) {
        this.renderListener = listener;
    }

    public void setGetFollowRelListener(getFollowRelListener listener) {
        this.followRelListener = listener;
    }

    /** Whether the page shown has loaded completely. */
    public boolean isPageLoaded() {
        // WebView progress runs from 0 to 100, so this is true only once the current load has
        // reported 100.
        return getProgress() >= 100;
    }

    /** With true, pages see the app's package name at the end of the user agent. */
    public void setUserAgent(boolean withApp) {
        if (withApp) {
            WebSettings settings = getSettings();
            // Appends to the current string, so each call with true adds the package name once
            // more.
            settings.setUserAgentString(settings.getUserAgentString() + " " + getContext().getPackageName());
        }
    }

    public void execJsScript(String script) {
        // No callback is passed, so the script's result is discarded; like other WebView calls,
        // this must run on the UI thread.
        evaluateJavascript(script, null);
    }

    /** Shows the load progress. */
    public static class MyWebChromeClient extends WebChromeClient {
        private final BaseWebView webView;

        public MyWebChromeClient(BaseWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 40 the bar shows 40 of 100 and stays visible; at 100 it is hidden and loading is
            // cleared.
            webView.progressBar.setProgress(newProgress);
            webView.progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            if (newProgress >= 100) {
                webView.loading = false;
            }
        }
    }

    /** The page's script calls render.loadOver(url) once it has drawn the content given to it. */
    private class RenderBridge {
        @JavascriptInterface
        public void loadOver(final String url) {
            // Bridge methods are called on a WebView background thread, so post moves the work to
            // the UI thread; the listener is read when the runnable runs, not when the script made
            // the call.
            post(new Runnable() {
                @Override
                public void run() {
                    if (renderListener != null) {
                        renderListener.loadOver(url);
                    }
                }
            });
        }
    }

    /**
     * Relays getFollowRelOnBack and doWebAttention from script to followRelListener, posting each
     * to the UI thread in the same way as RenderBridge.
     */
    private class FollowRelBridge {
        @JavascriptInterface
        public void getFollowRelOnBack(final String followRel) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (followRelListener != null) {
                        followRelListener.getFollowRelOnBack(followRel);
                    }
                }
            });
        }

        @JavascriptInterface
        public void doWebAttention(final String attentionRel) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (followRelListener != null) {
                        followRelListener.doWebAttention(attentionRel);
                    }
                }
            });
        }
    }
}
