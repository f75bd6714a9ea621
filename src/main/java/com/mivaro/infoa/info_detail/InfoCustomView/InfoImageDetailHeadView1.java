/*
 * Header for the photo-gallery detail list that holds an article WebView and an ad banner. Both
 * are found in onFinishInflate, so the view must be inflated from XML containing those ids before
 * any other method is used. The WebView starts with network images blocked and DOM storage
 * enabled. Callers load a URL, lift the image block through setBlockNetworkImage, push the follow
 * state into the page with setWebAttentionBtnStatus, and release the page with destroyWebView.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.statistics.tools.SNInstrumentation;

/**
 * 图集详情ListView头布局
 */
public class InfoImageDetailHeadView1 extends LinearLayout {

    private Context context;

    private InfoDetailWebView webView;

    private InfoDetailAdBannerView adBannerView;


    public InfoImageDetailHeadView1(Context context) {
        super(context);
        initView(context);
    }

    public InfoImageDetailHeadView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoImageDetailHeadView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adBannerView = (InfoDetailAdBannerView) findViewById(R.id.info_detail_ad_banner_view);
        webView = (InfoDetailWebView) findViewById(R.id.info_detail_webview);
        // Network images stay blocked until setBlockNetworkImage(false) is called. The view is
        // made non-focusable so it does not take focus inside the list.
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setFocusable(false);
        // The banner starts hidden; showing it is left to the banner's own bindAd, reached through
        // setAdBanner.
        adBannerView.setVisibility(GONE);
    }

    public void setWebViewLoadListener(BaseWebView.WebViewLoadListener listener) {
        webView.setWvLoadListener(listener);
    }

    public void loadUrl(String url) {
        webView.loadTrimmedUrl(url);
    }

    public void showWebView() {
        webView.setVisibility(VISIBLE);
    }

    public void setAdBanner(AdDetailResult result) {
        // The cast requires an Activity context, and the requested orientation is passed as the
        // banner's type argument.
        adBannerView.bindAd(result, ((Activity) context).getRequestedOrientation());
    }

    public View getAdBannerView() {
        return adBannerView;
    }

    public void destroyWebView() {
        try {
            // History, cache and the page are cleared by loading about:blank before quitWebView.
            // Exceptions are only printed, so quitWebView still runs afterwards.
            if (webView != null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.freeMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SNInstrumentation.quitWebView(webView);
    }

    public void setBlockNetworkImage(boolean flag) {
        webView.getSettings().setBlockNetworkImage(flag);
    }

    private final String offValue = "0";
    private final String onValue = "1";

    /**
     * Calls the page's setFollowRel function with '1' for followed and '0' otherwise, so true
     * produces javascript:setFollowRel('1').
     */
    public void setWebAttentionBtnStatus(boolean hasConcern) {
        String buffer = "";
        if (hasConcern) {
            buffer = "javascript:setFollowRel('" + onValue + "')";
        } else {
            buffer = "javascript:setFollowRel('" + offValue + "')";
        }
        SNInstrumentation.loadUrl(webView, buffer);
    }

    public BaseWebView getWebView() {
        return webView;
    }
}
