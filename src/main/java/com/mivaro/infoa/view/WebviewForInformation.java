/*
 * Shows informational web pages in a BaseWebView subclass whose hook installs InfoWebViewClient,
 * an inner client that shares the outer view's state. The client sets a private loading flag when
 * a page starts and clears it on a load error. It shows the inherited progressBar on start and
 * reports finish and error events to wvLoadListener when one is set. Every link navigation stays
 * inside this same view.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.statistics.tools.JSWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebviewForInformation extends BaseWebView {
    private boolean loading = false;

    public WebviewForInformation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebviewForInformation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a redraw each time the view is measured, before the normal measurement runs.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void addSNCloundWebViewListener() {
        // The base class calls this hook to attach clients; it pairs the inner client with a
        // chrome client bound to this view.
        setListener(new InfoWebViewClient(), new MyWebChromeClient(this));
    }

    /**
     * True from the start of a page load until a load error; onPageFinished does not change it.
     */
    public boolean isLoading() {
        return loading;
    }

    protected class InfoWebViewClient extends JSWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (wvLoadListener !=null) {
                wvLoadListener.onPageFinished(view,url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the target in this view and returns true, so the WebView does not handle the
            // navigation itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslerrorhandler, SslError sslerror) {
            super.onReceivedSslError(webView, sslerrorhandler, sslerror);
            // Cancels the request, so the page with the failed certificate is not loaded, then
            // reports it as a page error.
            sslerrorhandler.cancel();
            if (wvLoadListener != null) {
                wvLoadListener.onPageError();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loading = false;
            if (!TextUtils.isEmpty(view.getUrl())) {
                try {
                    URLEncoder.encode(view.getUrl(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    view.getUrl();
                }
            }
            if (wvLoadListener != null) {
                wvLoadListener.onPageError();
            }
        }

    }
}
