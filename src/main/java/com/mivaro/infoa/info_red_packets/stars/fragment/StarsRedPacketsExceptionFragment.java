/*
 * Reuses the base amount panel with an exception layout, and starts with the total and remaining
 * amounts hidden.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.view.View;

import com.mivaro.infoa.R;

public class StarsRedPacketsExceptionFragment extends StarsRedPacketsBaseFragment {

    @Override
    protected int bindLayout() {
        return R.layout.stars_redpackets_exception_fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // These views are hidden as soon as the base class has bound them. A later bindResult call
        // can still show them again.
        totalAmountView.setVisibility(View.GONE);
        remainAmountLayout.setVisibility(View.GONE);
    }

    public static StarsRedPacketsExceptionFragment newInstance() {
        return new StarsRedPacketsExceptionFragment();
    }
}
