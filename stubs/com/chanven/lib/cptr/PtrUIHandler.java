// Stand-in for com.chanven.lib.cptr PtrUIHandler (library not served): a header told of each step of a pull.
package com.chanven.lib.cptr;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
