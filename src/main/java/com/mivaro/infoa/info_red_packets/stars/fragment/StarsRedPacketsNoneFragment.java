/*
 * Shows the state where no red packet was grabbed. After the base class binds the result, the
 * activity date range and a hint are shown only if the activity id, start date and end date are
 * all non-empty; otherwise both are hidden. initView must have found both text views before
 * showDetail is called.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;

/**
 *  抢红包： 没抢到
 */
public class StarsRedPacketsNoneFragment extends StarsRedPacketsBaseFragment {

    private TextView durationView;
    private TextView hintView;
    @Override
    protected int bindLayout() {
        return R.layout.stars_redpackets_none_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        durationView = view.findViewById(R.id.tv_redpackets_duration);
        hintView = view.findViewById(R.id.tv_redpackets_nothing_hint);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    public static StarsRedPacketsNoneFragment newInstance() {
        StarsRedPacketsNoneFragment fragment = new StarsRedPacketsNoneFragment();
        return fragment;
    }



    public void showDetail(InfoRedPacketsDetailResult detail) {
        super.bindResult(detail);
        // If any one of the three fields is empty, both views are hidden; for example, an id and a
        // start date with no end date shows nothing.
        if (TextUtils.isEmpty(detail.getActivityId())||TextUtils.isEmpty(detail.getStartDate())
                ||TextUtils.isEmpty(detail.getEndDate())) {
            durationView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        } else {
            // The range text is built from the raw start and end date strings, with no parsing or
            // reformatting.
            durationView.setText(getString(R.string.redpackets_activity_duration,
                    detail.getStartDate(), detail.getEndDate()));
            hintView.setVisibility(View.VISIBLE);
        }

    }
}
