/*
 * Shows the red-packet amount panel: a total-amount line plus the remaining amount spread over
 * seven single-digit text views in a custom typeface. bindResult either shows the activity hints,
 * when the activity id, the sum or the surplus is missing, or shows the amounts. In the amounts
 * state it shows either the finished message or the digit row, depending on receiveFinish.
 * Subclasses reuse these views and the two visibility helpers with their own layouts.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.sports.modulepublic.utils.FontProvider;

public class StarsRedPacketsBaseFragment extends BaseFragment {

    protected TextView aboutToStartHint;
    protected TextView ongoingHint;
    protected TextView totalAmountView;
    protected FrameLayout remainAmountLayout;
    protected LinearLayout remainLayout;
    private TextView noneHint;
    private TextView remainView1;
    private TextView remainView2;
    private TextView remainView3;
    private TextView remainView4;
    private TextView remainView5;
    private TextView remainView6;
    private TextView remainView7;

    @Override
    protected int bindLayout() {
        return R.layout.stars_redpackets_base_item_view;
    }

    @Override
    protected void initView(View rootView) {
        totalAmountView = rootView.findViewById(R.id.tv_redpackets_total_amount);
        remainAmountLayout = rootView.findViewById(R.id.fl_redpackets_remain_amount);
        remainLayout = rootView.findViewById(R.id.ll_redpackets_remain_amount);
        noneHint = rootView.findViewById(R.id.tv_redpackets_none);
        remainView1 = rootView.findViewById(R.id.tv_redpackets_remain_1);
        remainView2 = rootView.findViewById(R.id.tv_redpackets_remain_2);
        remainView3 = rootView.findViewById(R.id.tv_redpackets_remain_3);
        remainView4 = rootView.findViewById(R.id.tv_redpackets_remain_4);
        remainView5 = rootView.findViewById(R.id.tv_redpackets_remain_5);
        remainView6 = rootView.findViewById(R.id.tv_redpackets_remain_6);
        remainView7 = rootView.findViewById(R.id.tv_redpackets_remain_7);

        aboutToStartHint = rootView.findViewById(R.id.tv_activity_about_to_start_hint);
        ongoingHint = rootView.findViewById(R.id.tv_redpackets_ongoing_hint);

        // Each digit view gets the same FontProvider typeface, which is looked up once per view.
        applyTypeface(remainView1);
        applyTypeface(remainView2);
        applyTypeface(remainView3);
        applyTypeface(remainView4);
        applyTypeface(remainView5);
        applyTypeface(remainView6);
        applyTypeface(remainView7);
    }

    private void applyTypeface(TextView textView) {
        Typeface typeface = FontProvider.getInstance().getTypeface(getContext());
        textView.setTypeface(typeface);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    /**
     * The result must not be null. An empty activityId, sumAmount or surplusAmount switches the
     * panel to its hint state.
     */
    public void bindResult(InfoRedPacketsDetailResult result) {
        if (TextUtils.isEmpty(result.getActivityId())
                || TextUtils.isEmpty(result.getSumAmount())
                || TextUtils.isEmpty(result.getSurplusAmount())) {
            // The hints and the amounts are mutually exclusive: every path sets both groups.
            setHintVisible(true);
            setAmountVisible(false);
            return;
        }

        setHintVisible(false);
        setAmountVisible(true);

        // When receiveFinish is "1", the total uses the plain string and the none hint replaces
        // the digit row. Any other value shows the remaining-amount string and the digits.
        if (TextUtils.equals(result.getReceiveFinish(), "1")) {
            totalAmountView.setText(InfoaApplication.getContext().getString(R.string.redpackets_total_amount, result.getSumAmount()));
            noneHint.setVisibility(View.VISIBLE);
            remainLayout.setVisibility(View.GONE);
        } else {
            totalAmountView.setText(InfoaApplication.getContext().getString(R.string.redpackets_total_amount_remain, result.getSumAmount()));
            noneHint.setVisibility(View.GONE);
            remainLayout.setVisibility(View.VISIBLE);

            String remain = result.getSurplusAmount();
            if (TextUtils.isEmpty(remain)) {
                remain = "0";
            }
            // 从个位起逐位填入，位数不足补 0
            int locate7 = remain.length() - 1;
            int locate6 = locate7 - 1;
            int locate5 = locate6 - 1;
            int locate4 = locate5 - 1;
            int locate3 = locate4 - 1;
            int locate2 = locate3 - 1;
            int locate1 = locate2 - 1;

            setDigit(remainView7, remain, locate7);
            setDigit(remainView6, remain, locate6);
            setDigit(remainView5, remain, locate5);
            setDigit(remainView4, remain, locate4);
            setDigit(remainView3, remain, locate3);
            setDigit(remainView2, remain, locate2);
            setDigit(remainView1, remain, locate1);
        }
    }

    /**
     * Both hints always switch together. Which one is actually shown is left to the layout.
     */
    protected void setHintVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        aboutToStartHint.setVisibility(state);
        ongoingHint.setVisibility(state);
    }

    /**
     * The total line and the remain layout share one state, so they are always shown or hidden
     * together.
     */
    protected void setAmountVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        totalAmountView.setVisibility(state);
        remainAmountLayout.setVisibility(state);
    }

    private void setDigit(TextView view, String remain, int locate) {
        // A negative index means the amount has no character at that place, so the view shows a
        // padding "0". Each character is copied as it is, digit or not.
        if (locate >= 0) {
            view.setText(remain.substring(locate, locate+1));
        } else {
            view.setText("0");
        }
    }
}
