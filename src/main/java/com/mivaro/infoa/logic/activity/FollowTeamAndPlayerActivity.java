/*
 * Lets the user pick teams and players to follow from a menu of match labels loaded over the
 * network. Choosing a label swaps in a TeamAndPlayerFragment for it. loadData sends the request
 * and shows a non-cancelable loading dialog, and resolveResultData or onRequestError hides it
 * again and chooses between the content layout and the no-data view, whose refresh button calls
 * loadData again. The submit and skip buttons trade visibility depending on whether any labels are
 * stored, checked again when a matching RxBus message arrives. Close, submit and skip all open the
 * main screen and finish; close first deletes every stored label.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.LabelDao;
import com.mivaro.infoa.entity.MatchLabelEntity;
import com.mivaro.infoa.entity.param.MatchLabelParam;
import com.mivaro.infoa.entity.result.MatchLabelResult;
import com.mivaro.infoa.logic.adapter.MatchLabelAdapter;
import com.mivaro.infoa.logic.fragment.TeamAndPlayerFragment;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ViewPager page callbacks below are empty; View.OnClickListener handles the close, submit and
 * skip buttons.
 */
public class FollowTeamAndPlayerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private RecyclerView leftMenuRecycler;
    private MatchLabelAdapter menuAdapter;
    private LinearLayout parentLayout;
    private NoDataView noDataView;

    /**
     * The menu adapter is built over this same list, so entries added in resolveResultData and
     * isChecked flags changed in the menu listener appear after notifyDataSetChanged.
     */
    private List<MatchLabelEntity> matchLabels = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private View closeButton;
    private TextView submitButton;
    private TextView jumpButton;

    /**
     * Starts the screen with a plain intent and no extras; everything it shows is loaded by the
     * activity itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FollowTeamAndPlayerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_team_and_player);
        // Receives posts for getMassage's tag; onDestroy unregisters.
        RxBus.get().register(this);
    }

    @Override
    protected void initView() {
        needLoadData = true;
        noDataView = (NoDataView) findViewById(R.id.view_no_data);
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view before retrying; loadData shows it again if the network is
                // still unavailable.
                noDataView.setVisibility(View.GONE);
                loadData();
            }
        });
        leftMenuRecycler = (RecyclerView) findViewById(R.id.recycler_left_menu);
        parentLayout = (LinearLayout) findViewById(R.id.parent_ll);
        leftMenuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MatchLabelAdapter(this, R.layout.item_tab_play_team, matchLabels);
        leftMenuRecycler.setAdapter(menuAdapter);
        menuAdapter.setMenuListener(new MatchLabelAdapter.MatchMenuListener() {
            @Override
            public void onMenuClick(int position) {
                // A tap that ClickUtils reports as too soon after the previous one is ignored.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                MatchLabelEntity labelEntity = matchLabels.get(position);
                // Tapping the label that is already checked does nothing, so its fragment is not
                // rebuilt. Otherwise every flag is cleared first, so only the tapped entry stays
                // checked.
                if (!labelEntity.isChecked) {
                    for (MatchLabelEntity m : matchLabels) {
                        m.isChecked = false;
                    }
                    labelEntity.isChecked = true;
                    menuAdapter.notifyDataSetChanged();
                    showTeamFragment(labelEntity);
                }
            }
        });

        closeButton = findViewById(R.id.follow_layout_close);
        closeButton.setOnClickListener(this);

        submitButton = (TextView) findViewById(R.id.follow_layout_submit);
        jumpButton = (TextView) findViewById(R.id.follow_layout_jump);
        jumpButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Sets the initial submit/skip state from stored labels before any network data has
        // arrived.
        refreshButtonState();
    }

    /**
     * Replaces whatever is in parent_play_team with a new fragment for the label.
     * commitAllowingStateLoss lets the swap go through even after state was saved, and the
     * isFinishing check plus the caught IllegalStateException stop a late call from crashing a
     * closing activity.
     */
    private void showTeamFragment(MatchLabelEntity labelEntity) {
        try {
            if (!isFinishing()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = TeamAndPlayerFragment.newInstance(labelEntity);
                fragmentTransaction.replace(R.id.parent_play_team, fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    protected void loadData() {
        MatchLabelParam labelParam = new MatchLabelParam();
        // With a network the dialog is shown right after requestData; without one no request is
        // made and the error view replaces the content layout.
        if (NetworkUtils.isNetworkAvailable()) {
            requestData(labelParam, false);
            showLoadingDialog();
        } else {
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            noDataView.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
        }
    }

    private void showLoadingDialog() {
        // The dialog is built on first use and then reused for later loads.
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Dismisses only when a dialog exists and PhotoPickerUtils.canLoadImage returns true for
        // this activity; otherwise the dialog is left as it is.
        boolean isValid = PhotoPickerUtils.canLoadImage(this);
        if (loadingDialog != null && isValid) {
            loadingDialog.dismiss();
        }
    }

    private void createLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the default back handling does not close it; the key listener
        // dismisses it on back instead and returns false, leaving the key event unconsumed.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Only a MatchLabelResult with non-null data fills the menu. Any other result, or null
        // data, only hides the dialog and leaves the views as they were.
        if (result != null && result instanceof MatchLabelResult) {
            MatchLabelResult matchLabelResult = (MatchLabelResult) result;
            if (matchLabelResult.data != null) {
                parentLayout.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                List<MatchLabelEntity> matchList = matchLabelResult.data.matchList;
                // Two fixed entries go in front of the server list, both with matchId -1. The
                // first (type 1) starts checked and is the one shown at once; the second has type
                // 3. For a response with three matches the menu holds five entries and index 0 is
                // checked.
                MatchLabelEntity labelEntity = new MatchLabelEntity();
                labelEntity.type = 1;
                labelEntity.matchName = "热门";
                labelEntity.matchId = -1;
                labelEntity.isChecked = true;
                matchLabels.add(labelEntity);
                MatchLabelEntity starLabelEntity = new MatchLabelEntity();
                starLabelEntity.type = 3;
                starLabelEntity.matchName = "球星";
                starLabelEntity.matchId = -1;
                matchLabels.add(starLabelEntity);
                // A null matchList with non-null data leaves only the two fixed labels.
                if (matchList != null) {
                    for (MatchLabelEntity entity : matchList) {
                        // Server entries are set to type 2, replacing any type the response
                        // carried.
                        entity.type = 2;
                        matchLabels.add(entity);
                    }
                }
                // Shows the fragment for the first fixed label, matching its checked flag.
                showTeamFragment(labelEntity);
                menuAdapter.notifyDataSetChanged();
            }
        }
        // Runs for every result type, including ones this screen does not handle.
        dismissLoadingDialog();
    }

    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        // A failed request shows the same network-error state as having no connection.
        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
        noDataView.setVisibility(View.VISIBLE);
        parentLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.follow_layout_close) {
            // Disabled so a second tap before finishing does nothing. Deleting all stored labels
            // means leaving through close drops the selection, while submit keeps it.
            closeButton.setEnabled(false);
            LabelDao.deleteAllLabels();
            jumpToMain();
        } else if (id == R.id.follow_layout_submit) {
            dismissLoadingDialog();
            submitButton.setEnabled(false);
            jumpToMain();
        } else if (id == R.id.follow_layout_jump) {
            // Skip is the button shown when no labels are stored, per refreshButtonState.
            dismissLoadingDialog();
            jumpToMain();
        }
    }

    /**
     * Opens the main screen by class name, finishes this activity, then calls the inherited
     * setFollowChanged(false).
     */
    private void jumpToMain() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.zalnera.androidphone.sport.ui.MainActivity");
        startActivity(intent);
        finish();
        setFollowChanged(false);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        try{
            // An exception from unregister is printed and ignored, so it does not skip
            // super.onDestroy.
            RxBus.get().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Runs on the main thread for posts on this tag. It refreshes only when the payload equals
     * this class's simple name, so other messages on the same tag are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("tag_follow_team_and_player")})
    public void getMassage(String msg) {
        if (TextUtils.equals(msg, "FollowTeamAndPlayerActivity")) {
            refreshButtonState();
        }
    }

    /**
     * Collects the stored labels of the two kinds queried, "8" and "9". If there are any, submit
     * is shown and skip hidden, and otherwise the reverse, so exactly one of the two is visible.
     */
    private void refreshButtonState() {
        List matchEntities = new ArrayList<>();
        matchEntities.addAll(LabelDao.queryLabels("8"));
        matchEntities.addAll(LabelDao.queryLabels("9"));
        if (!ListUtils.isEmpty(matchEntities)) {
            submitButton.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.GONE);
        } else {
            jumpButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }
    }
}
