/*
 * Screen that shows one column's subject feed by embedding InfoNewSubjectFragment under the column
 * id from its start intent. It registers on RxBus in initView and unregisters in onDestroy. While
 * registered, the first ColumnTitleBean posted on the main thread becomes the title. The shared
 * page name and the analytics resume and pause events are built from the column type and id.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.DisplayUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.fragment.InfoNewSubjectFragment;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.state.PageState;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.bean.ColumnTitleBean;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

public class ColumnActivity extends BaseActivity {

    private String columnId;
    private String columnType;
    /**
     * Set once the first title event is applied, so later ColumnTitleBean posts do not overwrite
     * the title.
     */
    private boolean titleSet = false;

    /**
     * Puts the extras under the keys "id", "type" and "title" that initView reads back.
     */
    public static void start(Context context, String id, String type, String title) {
        Intent intent = new Intent(context, ColumnActivity.class);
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
        setContentView(R.layout.activity_info_new_theme);
    }

    @Override
    protected void initView() {
        // Registration here receives setToolBarTitle events and must stay paired with the
        // unregister in onDestroy, or the bus keeps a reference to this activity.
        RxBus.get().register(this);
        PageState.source = "";
        columnId = getIntent().getStringExtra("id");
        columnType = getIntent().getStringExtra("type");
        getIntent().getStringExtra("title");
        // CommonConstants.pageName is a shared static field, so onResume writes it again whenever
        // this page comes back to the front.
        CommonConstants.pageName = "资讯模块-主题页-" + columnType + "-";

        DisplayUtils.initStatusBar(this);

        // 设置状态栏文字为深色（仅Android 6.0+）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The light-status-bar flag needs API 23. Layout-fullscreen lets the content draw
            // under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        titleBar.getRightBtn().setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_view).setVisibility(View.INVISIBLE);
        InfoNewSubjectFragment fragment = InfoNewSubjectFragment.newInstance(columnId, -1);
        // Allowing state loss avoids an IllegalStateException if the state has already been saved
        // when the transaction commits.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void setToolBarTitle(ColumnTitleBean bean) {
        if (!titleSet) {
            setTitleText(bean.title);
            titleSet = true;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonConstants.pageName = "资讯模块-主题页-" + columnType + "-";
        Analytics.sendResume("资讯模块-主题聚合页-" + columnType + "-" + columnId, this);
        // Tells listeners of the "event_ui_show_for_itemview" tag that item views are showing
        // again on each resume.
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.sendPause("资讯模块-主题聚合页-" + columnType + "-" + columnId, this);

    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();

    }

    public boolean isToolbarHidden() {
        return false;
    }
}
