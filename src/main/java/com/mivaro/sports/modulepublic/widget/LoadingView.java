/*
 * Centred vertical column of a spinner above a title line. The title is empty until setTitle.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Page-loading placeholder: a spinner with a title under it.
 */
public class LoadingView extends LinearLayout {

    private final TextView titleView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Children come from code, so any declared inside this view in XML are added after the
        // spinner and title.
        addView(new ProgressBar(context));
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
