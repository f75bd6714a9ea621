/*
 * Pull-to-refresh header built in code as a row of a small spinner and a status label. The refresh
 * frame's callbacks set the label to the pull or release text while the finger drags, to the
 * loading text with the spinner shown once the refresh begins, and back to the pull text on reset.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.mivaro.sports.modulepublic.R;

/**
 * Pull-to-refresh header: "pull", "release" and "refreshing" texts, with a spinner while the
 * refresh runs.
 */
public class RefreshHeader extends LinearLayout implements PtrUIHandler {

    private final ProgressBar progressBar;
    private final TextView textView;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 14dp converted to pixels and truncated; at density 3.0 that is 42px above and below the
        // row, and half of it, 21px, separates the label from the spinner.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(pad / 2, 0, 0, 0);
        textView.setText(R.string.widgets_refresh_pull);
        addView(textView);
    }

    public void setHeadBackground(@ColorInt int color) {
        setBackgroundColor(color);
    }

    public void setHeadTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText(R.string.widgets_refresh_pull);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        textView.setText(R.string.widgets_refresh_pull);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        textView.setText(R.string.widgets_refresh_loading);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the spinner goes; the label keeps the loading text until onUIReset puts the pull
        // text back.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Runs only while the finger is down in the prepare state, so once released the label
        // keeps what it last showed. The switch point is the header's own height: with a 90px
        // header, a 90px pull shows the release text and 89px the pull text.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            textView.setText(ptrIndicator.getCurrentPosY() >= getHeight()
                    ? R.string.widgets_refresh_release : R.string.widgets_refresh_pull);
        }
    }
}
