/*
 * Shows a column list under a fixed title. initView sets up an immersive status bar, hides the
 * title bar's right button and the bottom view, and adds item spacing to the inner recycler view.
 * It then links a ColumnPresenter with fixed arguments to the column list view in both directions
 * and starts loading.
 */
package com.mivaro.infoa.logic.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.contract.ColumnContract;
import com.mivaro.infoa.channel.presenter.ColumnPresenter;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.pp.sports.utils.DisplayUtils;
import com.mivaro.sports.modulepublic.utils.StatusBarUtils;

/**
 * 栏目列表
 */

public class WordCupColumnActivity extends BaseActivity {

    private ColumnContract.ColumnView columnList;
    private ColumnPresenter presenter;
    private RecyclerView refreshRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up views from this layout, so the layout has to be set first.
        setContentView(R.layout.activity_word_cup_column);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setImmersive(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; it draws dark status icons
        // while the layout extends under the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTitleText(getResources().getString(R.string.word_cup));
        titleBar.getRightBtn().setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_view).setVisibility(View.INVISIBLE);
        columnList = (ColumnContract.ColumnView) findViewById(R.id.column_list);
        ExpandPtrRefreshView ptrClassicFrameLayout = (ExpandPtrRefreshView) findViewById(R.id.expaned_xrefreshview);
        // Spacing goes on the pull-to-refresh view's inner RecyclerView, converted from 14 dp to
        // pixels.
        refreshRecyclerView=ptrClassicFrameLayout.recyclerView;
        refreshRecyclerView.setFocusable(false);
        refreshRecyclerView.addItemDecoration(new SpaceItemDecoration(this, DisplayUtils.dip2px(14.0F)));
        presenter = new ColumnPresenter("11","1","热门");
        // The view and presenter are linked both ways before loadData runs.
        columnList.setPresenter(presenter);
        presenter.attachView(columnList);
        columnList.loadData();
    }
}
