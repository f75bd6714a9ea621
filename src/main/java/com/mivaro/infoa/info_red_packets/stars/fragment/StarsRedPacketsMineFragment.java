/*
 * Shows the user's own red-packet awards as a list that does not scroll itself, along with a
 * wallet button and a time line that shows either the upcoming start time or the activity date
 * range. initView creates the adapter and the time views, so it must run before showDetail, which
 * pushes data into them. The adapter is built with whatever RouteListener is set at that moment,
 * so setListener has to come before initView. A wallet tap goes to the listener and is then
 * reported to StarsStats.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;
import com.mivaro.infoa.entity.result.RedPacketEntry;
import com.mivaro.infoa.info_red_packets.stars.adapter.RedPacketAdapter;
import com.mivaro.infoa.info_red_packets.stars.listener.RouteListener;
import com.mivaro.infoa.info_red_packets.stars.stats.StarsStats;
import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */
public class StarsRedPacketsMineFragment extends StarsRedPacketsBaseFragment implements View.OnClickListener {

    private InfoRedPacketsDetailResult detail;
    private TextView walletButton;//我的钱包
    private RouteListener listener;
    private RecyclerView ticketList;
    private RedPacketAdapter adapter;
    /**
     * The list handed to the adapter at construction. showDetail replaces the rows through
     * adapter.setDataList rather than through this list.
     */
    private List<RedPacketEntry> redPacketList = new ArrayList<>();
    private TextView startTimeView;
    private TextView durationView;
    @Override
    protected int bindLayout() {
        return R.layout.stars_redpackets_mine_fragment;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        startTimeView = view.findViewById(R.id.tv_redpackets_start_time);
        walletButton = view.findViewById(R.id.tv_go_to_mywallet);
        walletButton.setOnClickListener(this);

        ticketList = view.findViewById(R.id.rv_redpackets_tickets);

        // Vertical scrolling is turned off in the layout manager and nested scrolling is disabled
        // below. Together these keep the RecyclerView itself from ever scrolling vertically.
        ticketList.setLayoutManager(new TryLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ticketList.setNestedScrollingEnabled(false);
        ticketList.setHasFixedSize(true);
        // Passes the listener field as it is now; a listener set after this line does not reach
        // the adapter through this call.
        adapter = new RedPacketAdapter(getContext(), redPacketList, listener);
        ticketList.setAdapter(adapter);
        durationView = view.findViewById(R.id.tv_redpackets_duration);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    public static StarsRedPacketsMineFragment newInstance() {
        StarsRedPacketsMineFragment fragment = new StarsRedPacketsMineFragment();
        return fragment;
    }


    @Override
    public void onClick(View v) {
        // The listener is optional, but the stats report is sent on every wallet tap, even when no
        // listener is set.
        if (v.getId() == R.id.tv_go_to_mywallet) {
            if (listener != null) {
                listener.onMyWalletClick(v);
            }
            StarsStats.reportEntry("", getActivity());
        }
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    /**
     * detail must not be null, because it is dereferenced right away. The base class binds the
     * result first, then the award list and the time views are refreshed from the same object.
     */
    public void showDetail(InfoRedPacketsDetailResult detail) {
        super.bindResult(detail);
        this.detail = detail;
        adapter.setDataList(this.detail.getAwardList());
        updateTimeViews(detail);
    }

    /**
     * An empty start time hides both time views. Otherwise the start time is read as epoch
     * milliseconds and compared with the current clock. For example, if the start is 20:00 and it
     * is now 19:30, only the start-time view shows, reading 20:00. Once 20:00 has passed, only the
     * start–end date range shows.
     */
    private void updateTimeViews(InfoRedPacketsDetailResult detail) {
        if (TextUtils.isEmpty(detail.getActivityStartTime())) {
            startTimeView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
            return;
        }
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
