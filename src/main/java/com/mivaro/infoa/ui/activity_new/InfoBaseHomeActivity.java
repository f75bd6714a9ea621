/*
 * Hosts one feed fragment. After the base class's own initFragment runs, it adds an
 * InfoNewHotFragment built from fixed arguments into the fl_container slot of
 * info_activity_home_base. Header setup and message handling do nothing here.
 */
package com.mivaro.infoa.ui.activity_new;

import android.os.Message;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.fragment.InfoNewHotFragment;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;

public class InfoBaseHomeActivity extends BaseNmActivity {

    @Override
    protected void initHeader() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_activity_home_base;
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        InfoNewHotFragment fragment = InfoNewHotFragment.newInstance("3", "1", "热门", "1", true, true, 1);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved; the cost is that the transaction may be lost if that state is later restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void handleMessage(BaseNmActivity activity, Message msg) {

    }
}
