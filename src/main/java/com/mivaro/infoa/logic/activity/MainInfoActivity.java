/*
 * Hosts the info tab's home container and feeds it the startup configuration. onCreate first
 * copies the launch intent's StartupResult into StartupConfig's static fields. initSwitchState
 * then reads that configuration and the cached custom channels to decide whether the two-page A/B
 * layout is on, so it must run after that copy. The activity then reattaches a restored
 * HomeContainerFragment or adds a new one built with those flags. It also passes lifecycle events
 * to the auto, float and target video player managers, and forwards tab activity results to the
 * container.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.cache.CustomChannelCache;
import com.mivaro.infoa.common.AutoVideoPlayerManager;
import com.mivaro.infoa.common.FloatVideoPlayerManager;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.common.TargetVideoPlayerManager;
import com.mivaro.infoa.logic.fragment.HomeContainerFragment;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.base.BaseTabActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯一级页
 */
public class MainInfoActivity extends BaseTabActivity{
    /**
     * Page the home container shows: 0 is page A, 1 is page B. HomeContainerFragment keeps it in
     * step with its own index.
     */
    public static int currentTab = 0;
    /**
     * The home container's pages: two when the A/B switch is on, one otherwise.
     */
    public static List<Fragment> tabList = HomeContainerFragment.fragments;
    /**
     * Channel id to "refreshed since the channel event was last sent". A pull-down refresh of a
     * home list channel sets it true; the first item click or exposure in that channel then sends
     * the channel event once and sets it false.
     */
    public static Map<String, Boolean> refreshedChannels = new HashMap<>();
    /**
     * Receives the activity results forwarded by onTabActivityResult; it is set in onCreate either
     * to the restored container or to a new one.
     */
    private HomeContainerFragment containerFragment;
    /**
     * The A/B switch state that initSwitchState computes and newInstance receives; it stays false
     * when StartupConfig.configuration is null.
     */
    private boolean configured = false;
    /**
     * Raw switchB value, passed to the container even when configured ends up false; 0 when there
     * is no configuration.
     */
    private int homeType = 0;
    private View infoRootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_info);

        Intent intent = getIntent();
        // Without extras or a usable StartupResult, StartupConfig keeps whatever static values it
        // already held.
        if (intent.getExtras() != null) {
            StartupResult startupResult = (StartupResult) intent.getExtras().getSerializable("startupResult");
            if (startupResult != null && startupResult.data != null) {
                // The B variants of the configuration and skin are the ones stored.
                StartupConfig.configuration = startupResult.data.configurationB;
                StartupConfig.bottomNavigation = startupResult.data.bottomNavigation;
                StartupConfig.uiSkin = startupResult.data.uiSkinB;
                StartupConfig.searchBar = startupResult.data.searchBar;
                StartupConfig.startupEntity = startupResult.data;
                StartupConfig.iconDir = getIntent().getExtras().getString("mSkinPath");
                StartupConfig.imageDir = getIntent().getExtras().getString("bSkinPath");
                // activityType falls back to 0 when the intent lacks it.
                StartupConfig.setSkinType(getIntent().getIntExtra("activityType", 0));
            }
        }
        // Must follow the intent unpacking above, because it reads StartupConfig.configuration.
        initSwitchState();

        // After recreation the fragment manager has already put the old container back in
        // R.id.container; reusing it avoids adding a second one on top.
        Fragment restored = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentById(R.id.container) : null;
        if (restored instanceof HomeContainerFragment) {
            containerFragment = (HomeContainerFragment) restored;
        } else {
            // Only a new container gets the freshly computed flags; a restored one keeps the
            // arguments it was created with.
            containerFragment = HomeContainerFragment.newInstance(configured, homeType);
            getSupportFragmentManager().beginTransaction().add(R.id.container, containerFragment).
                    commitAllowingStateLoss();
        }
        // getParent is non-null only when this activity runs embedded as a child of another
        // activity.
        AutoVideoPlayerManager.getInstance().onActivityCreated(getParent());
        FloatVideoPlayerManager.getInstance().onActivityCreated(this, (ViewGroup) findViewById(R.id.layout_video));
        TargetVideoPlayerManager.getInstance().onActivityCreated(this);
        infoRootView=findViewById(R.id.tab_info_root);
    }


    /**
     * Maps switchB to the flag: 0 turns it off, 1 or 2 turn it on, and any other value leaves it
     * false. An empty custom channel cache then forces it off. For example, switchB 2 with no
     * cached channels gives configured false while homeType stays 2.
     */
    private void initSwitchState() {
        if (StartupConfig.configuration != null) {
            homeType = StartupConfig.configuration.switchB;
            if (homeType == 0) {
                configured = false;
            } else if (homeType == 1) {
                configured = true;
            } else if (homeType == 2) {
                configured = true;
            }
            List<InfoCustomBean> mydatas = CustomChannelCache.getCustomChannels();
            if(mydatas == null || mydatas.isEmpty()){
                //头部tab为空，不运行A/B开关
                configured=false;
            }
        }
    }



    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        super.onTabActivityResult(requestCode, resultCode, data);
        if (containerFragment != null) {
            containerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back presses go to the main activity held in AppCacheHolder; nothing happens while that
     * reference is null.
     */
    public void onBackPressedSupport() {
        if (AppCacheHolder.mainActivity != null) {
            AppCacheHolder.mainActivity.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The auto and target managers are told about the destroy after the base class has run.
        AutoVideoPlayerManager.getInstance().onActivityDestroy();
        TargetVideoPlayerManager.getInstance().onActivityDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The parent activity is handed to the auto player manager again on every resume, before
        // it is told to resume.
        AutoVideoPlayerManager.getInstance().setMainActivity(getParent());
        AutoVideoPlayerManager.getInstance().onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AutoVideoPlayerManager.getInstance().onActivityPause();
        TargetVideoPlayerManager.getInstance().onBackPress();
    }

    /**
     * Null until onCreate has run findViewById for R.id.tab_info_root.
     */
    public View getInfoRootView() {
        return infoRootView;
    }
}
