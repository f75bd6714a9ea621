package com.mivaro.sports.modulepublic.base.callback;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/** Told when the user pulls a list down to refresh it or up to load more. */
public interface ListDataCallback {

    /**
     * Both get the pull layout that was pulled.
     */
    void onPullDownToRefresh(PtrClassicFrameLayout frame);

    void onPullUpToRefresh(PtrClassicFrameLayout frame);
}
