/*
 * Plain container screen that puts an ExtremeChannelFragment into the extreme_parent layout when
 * its view is set up, and does nothing else. initData, onResume and onPause add no behaviour of
 * their own.
 */
package com.mivaro.infoa.logic.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.fragment.ExtremeChannelFragment;
import com.mivaro.sports.modulepublic.base.BaseActivity;

public class ExtremeChannelActivity extends BaseActivity {

    private FrameLayout container;
    private ExtremeChannelFragment extremeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.info_extra_channel_parent);
    }

    @Override
    protected void initView() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        ExtremeChannelFragment fragment = new ExtremeChannelFragment();
        // commitNow runs the replace synchronously, so the fragment is attached before initView
        // returns. Allowing state loss avoids an exception after the state is saved.
        fragmentManager.beginTransaction().replace(R.id.extreme_parent, fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
