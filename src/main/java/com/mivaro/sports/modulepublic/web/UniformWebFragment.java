package com.mivaro.sports.modulepublic.web;

import android.view.View;

import com.mivaro.sports.modulepublic.R;
import com.mivaro.infoa.logic.fragment.BaseFragment;

/**
 * Channel page that is a web page: shows the "webview_url" argument in a web view. Subclasses
 * hear when the page is resumed and paused.
 */
public class UniformWebFragment extends BaseFragment {

    protected BaseWebView webView;

    @Override
    protected int bindLayout() {
        return R.layout.widgets_uniform_web_fragment;
    }

    @Override
    protected void initView(View rootView) {
        webView = (BaseWebView) rootView.findViewById(R.id.widgets_uniform_web_view);
        webView.addListener();
    }

    @Override
    protected void initData() {
        String url = getArguments() != null ? getArguments().getString("webview_url") : null;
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
