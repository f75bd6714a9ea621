/*
 * WebView for the article detail page. It trims a trailing "?" from URLs before loading and
 * forwards page-finished and error events to the inherited wvLoadListener. The pageLoaded flag is
 * set when a load starts and cleared on SSL or load errors. As a result, onPageFinished reaches
 * the listener only for a load that started without a later error, and only while
 * PhotoPickerUtils.canLoadImage allows it. Links clicked in the page are loaded inside this same
 * view. The one-, two- and three-argument constructors run init, which calls the inherited
 * addListener.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.statistics.tools.JSWebViewClient;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 咨询详情的webView
 */

public class InfoDetailWebView extends BaseWebView {

    private static final String TAG = InfoDetailWebView.class.getSimpleName();

    private boolean pageLoaded = false; //用来记录标题等元素是否加载

    private Context context;

    public InfoDetailWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean pageLoaded, Context context1) {
        super(context, attrs, defStyleAttr);
        this.pageLoaded = pageLoaded;
        this.context = context1;
    }

    public InfoDetailWebView(Context context, boolean pageLoaded, Context context1) {
        super(context);
    }

    public InfoDetailWebView(Context context, AttributeSet attrs, boolean pageLoaded, Context context1) {
        super(context,attrs);
        this.pageLoaded = pageLoaded;
        this.context = context1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A redraw is requested on every measure pass, before the normal measurement, so content
        // is repainted whenever the size is recomputed.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public InfoDetailWebView(Context context) {
        this(context, null);
    }

    public InfoDetailWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        addListener();
    }

    /**
     * Pairs PageLoadClient with a MyWebChromeClient bound to this view through the inherited
     * setListener.
     */
    protected void addSNCloundWebViewListener() {
        setListener(new PageLoadClient(), new MyWebChromeClient(this));
    }

    /**
     * 加载截取后的Url
     */
    public void loadTrimmedUrl(String url) {
        // Null or empty URLs are ignored. Only one trailing "?" is removed: "a.html?" loads as
        // "a.html", while "a.html??" loads as "a.html?".
        if (!TextUtils.isEmpty(url)) {
            StringBuffer buffer = new StringBuffer(url);
            if (url.endsWith("?")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            SNInstrumentation.loadUrl(this, buffer.toString());
            LogUtils.debug(TAG,buffer.toString());
        }
    }

    protected class PageLoadClient extends JSWebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Set at the start of every load, so an error callback that arrives before
            // onPageFinished can clear it and suppress the finished notification.
            pageLoaded = true;
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // All three conditions must hold: a listener is set, no error cleared the flag since
            // the load started, and canLoadImage returns true for the context.
            if (wvLoadListener != null && pageLoaded && PhotoPickerUtils.canLoadImage(context)) {
                wvLoadListener.onPageFinished(webView, url);
            }
        }

        /**
         * Loading the URL here and returning true keeps every navigated link inside this WebView
         * instead of handing it elsewhere.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {//https出错处理
            super.onReceivedSslError(webView, handler, error);

            // The flag is cleared and handler.cancel() aborts the load rather than proceeding past
            // the certificate error, then the listener gets onPageError.
            pageLoaded = false;
            handler.cancel();
            if (wvLoadListener != null) {
                wvLoadListener.onPageError();
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Any load error marks the page as not loaded, so a following onPageFinished is not
            // forwarded; the listener is told through onPageError.
            pageLoaded = false;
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
