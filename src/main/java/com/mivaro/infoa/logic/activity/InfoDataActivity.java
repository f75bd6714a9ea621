/*
 * Shows an InfoDataFragment for the competition id passed in the intent, under a top bar with a
 * fixed title. initView reuses a fragment already in the container, such as one restored after
 * recreation, and creates and adds a new one only when none is found, so the fragment is never
 * added twice.
 */
package com.mivaro.infoa.logic.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.fragment.InfoDataFragment;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.widget.TopBarView;

public class InfoDataActivity extends BaseActivity {
    private static final String COMPETITION_ID_KEY = "competition_id";
    private Fragment dataFragment;
    private String competitionId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_data);
    }


    @Override
    protected void initView() {
        topBarView = (TopBarView)findViewById(R.id.layout_top_bar);
        topBarView.setTitle("世界杯");
        topBarView.getTitleTxt().setTextSize(18);
        Bundle bundle=getIntent().getExtras();
        // A missing extras bundle gives a null id, which is handed to the fragment as it is.
        competitionId=bundle != null ? bundle.getString(COMPETITION_ID_KEY) : null;
        dataFragment= getSupportFragmentManager().findFragmentById(R.id.container);
        if (dataFragment == null) {
            dataFragment= InfoDataFragment.newInstance(competitionId,"");
            getSupportFragmentManager().beginTransaction().add(R.id.container,dataFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
