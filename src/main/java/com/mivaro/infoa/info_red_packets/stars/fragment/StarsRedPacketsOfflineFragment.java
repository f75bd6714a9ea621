/*
 * Shows the not-grabbed state for both logged-in and logged-out users. initData reads the login
 * state once and shows either a nothing-grabbed hint or a login prompt with a button. showDetail
 * then chooses between the upcoming start time and the activity date range. Tapping the login
 * button starts the login flow through LoginHook and reports a stats entry.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.NumberUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;
import com.mivaro.infoa.info_red_packets.stars.stats.StarsStats;
import com.mivaro.sports.modulepublic.base.LoginHook;

/**
 * 没有抢红包。未登录，提示登录，直播时段已过，明可参与
 */
public class StarsRedPacketsOfflineFragment extends StarsRedPacketsBaseFragment implements View.OnClickListener {
    private TextView nothingHintView;
    private TextView loginHintView;
    private TextView loginButton;
    private TextView startTimeView;
    private TextView durationView;
    @Override
    protected int bindLayout() {
        return R.layout.stars_redpackets_offline_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        nothingHintView = view.findViewById(R.id.tv_redpackets_nothing_hint);
        loginHintView = view.findViewById(R.id.tv_redpackets_login_hint);
        loginButton = view.findViewById(R.id.tv_go_to_login);
        loginButton.setOnClickListener(this);
        startTimeView = view.findViewById(R.id.tv_redpackets_start_time);
        durationView = view.findViewById(R.id.tv_redpackets_duration);
    }

    @Override
    protected void initData() {
        // Logged in means only the nothing-grabbed hint shows; logged out means the login hint and
        // the login button show instead. The state is read when initData runs, not on each
        // showDetail.
        if (PPUserAccessManager.isLogin()) {
            nothingHintView.setVisibility(View.VISIBLE);
            loginHintView.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
        } else {
            nothingHintView.setVisibility(View.GONE);
            loginHintView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initExtra() {

    }

    public static StarsRedPacketsOfflineFragment newInstance() {
        StarsRedPacketsOfflineFragment fragment = new StarsRedPacketsOfflineFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_to_login) {
            LoginHook.startLogin();
            // The stats report comes after the login flow is started, and it is sent on every tap
            // of the button.
            StarsStats.reportEntry("", getActivity());
        }
    }

    /**
     * Both the activity id and the start time are needed. If either is empty, both time views are
     * hidden and nothing is parsed.
     */
    public void showDetail(InfoRedPacketsDetailResult detail) {
        super.bindResult(detail);
        if (TextUtils.isEmpty(detail.getActivityId())||TextUtils.isEmpty(detail.getActivityStartTime())) {
            durationView.setVisibility(View.GONE);
            startTimeView.setVisibility(View.GONE);
            return;
        }
        // The start time is read as epoch milliseconds. A start later than now shows only the
        // HH:mm start time; for example, a 21:00 start seen at 20:15 shows 21:00. A start at or
        // before now shows only the start–end date range.
        long startTimeValue = NumberUtils.parseLong(detail.getActivityStartTime());
        if (startTimeValue > System.currentTimeMillis()) {
            startTimeView.setText(getString(R.string.redpackets_activity_starttime, DateFormatUtil.format(startTimeValue, DateStyle.HH_MM)));
            durationView.setVisibility(View.GONE);
            startTimeView.setVisibility(View.VISIBLE);
        } else {
            durationView.setText(getString(R.string.redpackets_activity_duration, detail.getStartDate(), detail.getEndDate()));
            durationView.setVisibility(View.VISIBLE);
            startTimeView.setVisibility(View.GONE);
        }

    }
}
