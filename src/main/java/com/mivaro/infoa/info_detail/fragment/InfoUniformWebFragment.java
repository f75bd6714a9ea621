/*
 * Web fragment that adds a go-back flag to the arguments it is created with, reads an optional
 * channel id, and sends paired resume and pause analytics named after that channel.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.web.UniformWebFragment;

/**
 * @类名 InfoUniformWebFragment
 * @描述 统一 WebView
 */

public class InfoUniformWebFragment extends UniformWebFragment {
    private static final String goBackKey = "com.pp.UniformWebFragment.KEY_GO_BACK";
    private String channelId;

    /**
     * The flag is only added to a non-null bundle, and it is written into the caller's own bundle.
     */
    public static InfoUniformWebFragment newInstance(Bundle args) {
        InfoUniformWebFragment fragment = new InfoUniformWebFragment();
        if (args != null) {
            args.putBoolean(goBackKey, true);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The arguments are null when newInstance is given a null Bundle.
        Bundle args = getArguments();
        channelId = args != null ? args.getString("channel_id") : null;
    }

    /**
     * No event is sent when channelId is empty; resume and pause use the same page name.
     */
    protected void onFragmentResume(boolean isHidden, boolean isVisibleHint) {
        if(!TextUtils.isEmpty(channelId)){
            Analytics.sendResume("资讯模块-频道页-"+channelId,getActivity());
        }

    }

    protected void onFragmentPause() {
        if(!TextUtils.isEmpty(channelId)){
            Analytics.sendPause("资讯模块-频道页-"+channelId,getActivity());
        }


    }
}
