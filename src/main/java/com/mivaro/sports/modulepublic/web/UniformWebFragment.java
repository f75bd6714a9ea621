package com.mivaro.sports.modulepublic.web;

import android.view.View;

import com.mivaro.sports.modulepublic.R;
import com.mivaro.infoa.logic.fragment.BaseFragment;

/**
 * Channel page that is a web page: shows the URL set before init (else the "webview_url"
 * argument) in a web view. With KEY_GO_BACK set, the back key goes back in the page's history
 * first. Subclasses hear when the page is resumed and paused.
 */
public class UniformWebFragment extends BaseFragment {

    public static final String KEY_GO_BACK = "com.pp.UniformWebFragment.KEY_GO_BACK";

    protected BaseWebView webView;
    private String url;

    public void setUrlBeforeInit(String url) {
        this.url = url;
    }

    /** True when the back key was used to go back inside the page. */
    public boolean backClick() {
        // Without the KEY_GO_BACK argument the back key is never taken here and the caller handles
        // it.
        boolean goBack = getArguments() != null && getArguments().getBoolean(KEY_GO_BACK);
        // False also when the page has no history to go back to.
        if (goBack && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected int bindLayout() {
        return R.layout.widgets_uniform_web_fragment;
    }

    @Override
    protected void initView(View rootView) {
        webView = (BaseWebView) rootView.findViewById(R.id.widgets_uniform_web_view);
        // Installs fresh clients, replacing those the view set when it was made.
        webView.addListener();
    }

    @Override
    protected void initData() {
        // A URL given through setUrlBeforeInit wins over the argument.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("webview_url");
        }
        // With neither a set URL nor the argument, no page is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes whether the fragment is hidden or off-screen in a pager, since being resumed
        // alone does not mean it is shown.
        onFragmentResume(isHidden(), getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    protected void onFragmentResume(boolean isHidden, boolean isVisibleHint) {
    }

    protected void onFragmentPause() {
    }
}
