/*
 * Shows a subject page. start() packs id, type and title into the launching intent, and initView()
 * reads them back, registers on RxBus and adds an InfoNewSubjectFragment built from the id. The
 * header title is set once, from the first ColumnTitleBean posted on the bus. Resume, pause and
 * destroy are forwarded to the shared InfoAutoPlayerManager, and page analytics are keyed by
 * subject type and id. RxBus registration made in initView() is undone in onDestroy().
 */
package com.mivaro.infoa.info_home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.DisplayUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.fragment.InfoNewSubjectFragment;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.bean.ColumnTitleBean;
import com.mivaro.sports.modulepublic.config.GlobalConfig;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

/**
 * 专题页
 */
public class InfoNewSubjectActivity extends BaseActivity {


    private String subjectId;
    private String subjectType;
    private boolean titleApplied = false;

    /**
     * Extras are read back under the same "id", "type" and "title" keys in initView(). No
     * FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
     */
    public static void start(Context context, String id, String type, String title) {
        Intent intent = new Intent(context, InfoNewSubjectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_info_new_theme);
        // The same singleton is handed this activity again through setActivity() in every
        // onResume().
        InfoAutoPlayerManager.getInstance().init(this);
    }

    @Override
    protected void initView() {
        // Registering before the fragment is added lets ColumnTitleBean events reach
        // setToolBarTitle(). The matching unregister is in onDestroy().
        RxBus.get().register(this);
        GlobalConfig.sourceTag = "";
        subjectId = getIntent().getStringExtra("id");
        subjectType = getIntent().getStringExtra("type");
        getIntent().getStringExtra("title");
        // The prefix is a static field shared with other code. It is rebuilt in onResume() as
        // well, so it is current whenever this page returns to the front.
        StatKeys.topicPagePrefix = "资讯模块-主题页-" + subjectType + "-";
        DisplayUtils.initStatusBar(this);
        // On API 23 and later, content is laid out behind the status bar and the status bar icons
        // are drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        titleBar.getRightBtn().setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_view).setVisibility(View.INVISIBLE);

        InfoNewSubjectFragment fragment = InfoNewSubjectFragment.newInstance(subjectId, -1);
        // commitAllowingStateLoss avoids an IllegalStateException if state was already saved, at
        // the cost of the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }


    public boolean useImmersiveStatusBar() {
        return false;
    }

    /**
     * Runs on the main thread because it touches the header view. titleApplied makes only the
     * first posted title stick, and later ColumnTitleBean events are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void setToolBarTitle(ColumnTitleBean title) {
        if (!titleApplied) {
            setHeaderTitle(title.title);
            titleApplied = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatKeys.topicPagePrefix = "资讯模块-主题页-" + subjectType + "-";
        Analytics.sendResume(StatKeys.topicPagePrefix + subjectId, this);
        InfoAutoPlayerManager.getInstance().setActivity(this);
        InfoAutoPlayerManager.getInstance().onResume();

        // Posts a visible UiShowEvent with an empty channel id under the tag that
        // LivePollManager.uiChanged subscribes to. uiChanged compares channel ids, so this event
        // only affects a banner whose channel_id is also empty.
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.sendPause(StatKeys.collectionVideoListPrefix + subjectId, this);
        InfoAutoPlayerManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() keeps bus events from being delivered to a
        // destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
        InfoAutoPlayerManager.getInstance().onDestroy();
    }
}
