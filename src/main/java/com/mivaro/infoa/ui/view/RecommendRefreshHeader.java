/*
 * A pull-to-refresh header for a PtrFrameLayout: it inflates a layout holding a tip text, a
 * last-refresh time text and a spinning circle, and updates them as the frame reports each stage
 * through the PtrUIHandler callbacks. onUIRefreshComplete stores the completion time, and the next
 * onUIRefreshPrepare turns it into a relative label through formatRefreshTime. onUIPositionChange
 * swaps the tip when the pull crosses the refresh offset. When the header is built with a view and
 * a fragment, each reset also clears the first flag and passes it to an InfoHotFragment.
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
import android.widget.ImageView;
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

public class RecommendRefreshHeader extends RelativeLayout implements PtrUIHandler {

    private Context context;
    private RelativeLayout headerBackground, iconBackground;
    private TextView timeView, tipView;
    /**
     * -1 marks that no refresh has completed yet; formatRefreshTime returns an empty label for it.
     */
    private long lastRefreshTime = -1;
    private ImageView circleView;

    /**
     * Set by the four-argument constructor and by setFirst, and forced to false by clearFirstFlag
     * on reset.
     */
    private boolean first;
    private View view;
    private Fragment fragment;

    public RecommendRefreshHeader(Context context) {
        super(context);
        init(context);
    }

    public RecommendRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Used when the header must notify a fragment: init runs first so the layout exists, then view
     * and fragment are kept for clearFirstFlag.
     */
    public RecommendRefreshHeader(Context ctx, View view, boolean first, Fragment fragment) {
        super(ctx);
        init(ctx);
        this.view = view;
        this.fragment = fragment;
        this.first = first;
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root and attach set to true makes the layout's views children of
        // the header, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.listview_refresh_header_circle, this, true);
        headerBackground = (RelativeLayout) findViewById(R.id.list_refresh_bg);
        iconBackground = (RelativeLayout) findViewById(R.id.list_refresh_icon_bg);
        timeView = (TextView) findViewById(R.id.list_refresh_time_tv);
        tipView = (TextView) findViewById(R.id.list_refresh_tip_tv);
        circleView = (ImageView) findViewById(R.id.iv_refresh_circle);


        // The default background color is applied only when the layout contains that view.
        if (headerBackground != null) {
            headerBackground.setBackgroundColor(context.getResources().getColor(R.color.circle_common_f2));
        }

    }

    public void setHeadBackground(@ColorInt int bgColor) {
        headerBackground.setBackgroundColor(bgColor);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

        // Returns to the idle look: icon hidden, pull prompt shown, time label hidden.
        iconBackground.setVisibility(GONE);
        tipView.setText(context.getString(R.string.circle_list_refresh_downing));
        timeView.setVisibility(GONE);
        clearFirstFlag();
    }

    private void clearFirstFlag() {
        // Acts only for headers built with the four-argument constructor; the other constructors
        // leave view and fragment null, so for them a reset leaves first unchanged.
        if (null != view && null != fragment) {
            first = false;
            if (fragment instanceof InfoHotFragment) {
                ((InfoHotFragment) fragment).dispatchUserVisible(first);
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        LogUtils.log("devtag_w----------", "onUIRefreshPrepare");
        // Uses the time saved by the previous onUIRefreshComplete, so the label tells how long ago
        // the last refresh ended.
        String refreshTime = formatRefreshTime(lastRefreshTime);
        iconBackground.setVisibility(VISIBLE);
        tipView.setText(context.getString(R.string.circle_list_refresh_downing));
        timeView.setVisibility(VISIBLE);
        timeView.setText(refreshTime);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        LogUtils.log("devtag_w----------", "onUIRefreshBegin");
        iconBackground.setVisibility(VISIBLE);
        tipView.setText(context.getString(R.string.circle_list_refresh_loading));
        timeView.setVisibility(GONE);
        // The circle keeps turning after this call; this class has no code that clears the
        // animation.
        startRotateAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        LogUtils.log("devtag_w----------", "onUIRefreshComplete");
        iconBackground.setVisibility(GONE);
        tipView.setText(context.getString(R.string.circle_list_refresh_finish));
        timeView.setVisibility(GONE);
        // Epoch milliseconds, the same unit formatRefreshTime subtracts from the current time.
        lastRefreshTime = Calendar.getInstance().getTimeInMillis();//记录刷新时间
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Acts only on the move that crosses the refresh offset: with an offset of 100, moving
        // from 105 to 95 shows the pull prompt, and moving from 95 to 105 shows the release
        // prompt, each only while the finger is down in the prepare state.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tipView.setText("下拉刷新...");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // The release prompt is not shown when the frame is in pull-to-refresh mode.
                if (!frame.isPullToRefresh()) {
                    tipView.setText("释放刷新...");
                }
            }
        }
    }

    public void startRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A repeat count of -1 (Animation.INFINITE) repeats the one-second full turn about the
        // view's center until the animation is cleared.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(1000);
        circleView.startAnimation(rotateAnimation);
    }

    /**
     * 格式化刷新时间
     */
    private String formatRefreshTime(long lastRefreshTime) {
        String refreshTimeText;
        if (lastRefreshTime == -1) {
            refreshTimeText = "";
        } else {
            // Whole minutes since the last refresh, truncated, so 90 seconds gives 1 and the
            // minutes string.
            int elapsedTime = (int) ((Calendar.getInstance().getTimeInMillis() - lastRefreshTime) / 1000 / 60);
            Resources resources = getContext().getResources();
            if (elapsedTime < 1) {
                refreshTimeText = resources.getString(R.string.ptr_refresh_justnow);
            } else if (elapsedTime < 60) {
                refreshTimeText = Utils.format(resources.getString(R.string.ptr_refresh_minutes_ago), elapsedTime);
            } else if (elapsedTime < 24 * 60) {
                refreshTimeText = Utils.format(resources.getString(R.string.ptr_refresh_hours_ago), elapsedTime / 60);
            } else {
                refreshTimeText = Utils.format(resources.getString(R.string.ptr_refresh_days_ago), elapsedTime / 60 / 24);
            }
        }
        return refreshTimeText;
    }

    /**
     * The next onUIReset sets first back to false again when a view and a fragment were given.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }
}
