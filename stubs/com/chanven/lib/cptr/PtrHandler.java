// Stand-in for com.chanven.lib.cptr PtrHandler (library not served): decides whether a pull may start and starts the refresh.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
