/*
 * A pull-to-refresh header for a PtrFrameLayout that follows the same PtrUIHandler flow as
 * RecommendRefreshHeader but inflates refresh_header_4_wc, spins a TextView and takes its
 * relative-time strings from the refreshview library's resources. The refresh callbacks switch the
 * icon area and the tip text; onUIRefreshComplete records the time, which the next
 * onUIRefreshPrepare formats into the time label while keeping that label hidden. The icon area
 * stays visible after a refresh completes and is hidden only by onUIReset. Headers built with a
 * view and a fragment clear the first flag and notify an InfoHotFragment on each reset.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.utils.Utils;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.ui.fragment.InfoHotFragment;

import java.util.Calendar;

public class RecommendRefreshHeader4WC extends RelativeLayout implements PtrUIHandler {

    private Context context;
    private RelativeLayout headerBackground, iconBackground;
    private TextView timeView, tipView;
    /**
     * -1 marks that no refresh has completed yet, which formatRefreshTime turns into an empty
     * string.
     */
    private long lastRefreshTime = -1;
    private TextView animationView;

    /**
     * Set by the four-argument constructor and setFirst, and forced to false on reset by
     * clearFirstFlag.
     */
    private boolean first;
    private View view;
    private Fragment fragment;

    public RecommendRefreshHeader4WC(Context context) {
        super(context);
        init(context);
        this.first = first;
    }

    public RecommendRefreshHeader4WC(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendRefreshHeader4WC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Attaching the inflated layout to this header makes its views children here, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.refresh_header_4_wc, this, true);
        headerBackground = (RelativeLayout) findViewById(R.id.list_refresh_bg);
        iconBackground = (RelativeLayout) findViewById(R.id.list_refresh_icon_bg);
        timeView = (TextView) findViewById(R.id.list_refresh_time_tv);
        tipView = (TextView) findViewById(R.id.list_refresh_tip_tv);
        animationView = (TextView) findViewById(R.id.iv_animation);


        // Here the layout must contain list_refresh_bg, since the color is set without a null
        // check.
        headerBackground.setBackgroundColor(context.getResources().getColor(R.color.circle_common_f2));


    }

    /**
     * init runs before view and fragment are stored, so the layout is ready; keeping both enables
     * the fragment notice in clearFirstFlag.
     */
    public RecommendRefreshHeader4WC(Context ctx, View view, boolean first, Fragment fragment) {
        super(ctx);
        init(ctx);
        this.view = view;
        this.fragment = fragment;
        this.first = first;
    }

    public void setHeadBackground(@ColorInt int bgColor) {
        headerBackground.setBackgroundColor(bgColor);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

        // Idle look after a refresh cycle: icon area and time label hidden, pull prompt restored.
        iconBackground.setVisibility(GONE);
        tipView.setText(context.getString(R.string.circle_list_refresh_downing));
        timeView.setVisibility(GONE);
        clearFirstFlag();
    }

    private void clearFirstFlag() {
        // Only headers made with the four-argument constructor have both references, so only they
        // reset first and call dispatchUserVisible(false).
        if (null != view && null != fragment) {
            first = false;
            if (fragment instanceof InfoHotFragment) {
                ((InfoHotFragment) fragment).dispatchUserVisible(first);
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        LogUtils.log("devtag_wc", "onUIRefreshPrepare");
        // Formats the time of the previous completed refresh; the text is set although the label
        // stays GONE in this header.
        String refreshTime = formatRefreshTime(lastRefreshTime);
        iconBackground.setVisibility(VISIBLE);
        tipView.setText(context.getString(R.string.circle_list_refresh_downing));
        timeView.setVisibility(GONE);
        timeView.setText(refreshTime);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        LogUtils.log("devtag_wc", "onUIRefreshBegin");
        iconBackground.setVisibility(VISIBLE);
        tipView.setText(context.getString(R.string.circle_list_refresh_loading));
        timeView.setVisibility(GONE);
        startRotateAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        LogUtils.log("devtag_wc", "onUIRefreshComplete");
        // The icon area stays visible in the finished state here and is hidden only by onUIReset.
        iconBackground.setVisibility(VISIBLE);
        tipView.setText(context.getString(R.string.circle_list_refresh_finish));
        timeView.setVisibility(GONE);
        // Saved in epoch milliseconds for the next formatRefreshTime call.
        lastRefreshTime = Calendar.getInstance().getTimeInMillis();//记录刷新时间
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Responds only to the move that crosses the offset: with an offset of 100, a move from
        // 110 to 90 under the finger shows the pull prompt, and a move from 90 to 110 shows the
        // release prompt unless pull-to-refresh mode is on.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tipView.setText("下拉刷新...");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                if (!frame.isPullToRefresh()) {
                    tipView.setText("释放刷新...");
                }
            }
        }
    }

    public void startRotateAnimation() {
        LogUtils.log("devtag_wc", "startAnimation");
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // -1 repeats the one-second turn about the center without end, until the animation is
        // cleared on animationView.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(1000);
        animationView.startAnimation(rotateAnimation);
    }

    /**
     * 格式化刷新时间
     */
    private String formatRefreshTime(long lastRefreshTime) {
        String refreshTimeText;
        if (lastRefreshTime == -1) {
            refreshTimeText = "";
        } else {
            // Elapsed time in whole minutes, truncated toward zero, so anything under 60 seconds
            // reads as just now.
            int elapsedTime = (int) ((Calendar.getInstance().getTimeInMillis() - lastRefreshTime) / 1000 / 60);
            Resources resources = getContext().getResources();
            if (elapsedTime < 1) {
                refreshTimeText = resources.getString(com.andview.refreshview.R.string.xrefreshview_refresh_justnow);
            } else if (elapsedTime < 60) {
                refreshTimeText = Utils.format(resources.getString(com.andview.refreshview.R.string.xrefreshview_refresh_minutes_ago), elapsedTime);
            } else if (elapsedTime < 24 * 60) {
                refreshTimeText = Utils.format(resources.getString(com.andview.refreshview.R.string.xrefreshview_refresh_hours_ago), elapsedTime / 60);
            } else {
                refreshTimeText = Utils.format(resources.getString(com.andview.refreshview.R.string.xrefreshview_refresh_days_ago), elapsedTime / 60 / 24);
            }
        }
        return refreshTimeText;
    }

    /**
     * Takes effect until the next onUIReset, which sets first back to false for headers that have
     * a view and a fragment.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }
}
