/*
 * Empty-state page built in code as a centred column: an optional image, a text, and a retry
 * button with id no_data_btn. setNoDataType sets the text and shows the button for the three error
 * states; the constructor ends in TYPE_NO_DATA, so the button starts hidden. The text and image
 * can also be set directly, and the owner hooks its retry action onto getRefrushBtn.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.sports.modulepublic.R;

/**
 * Empty-state page: an image, a text for the state and a retry button. The owner listens on
 * getRefrushBtn(), whose id no_data_btn its click handler tells apart; the button shows only for
 * states a retry can mend.
 */
public class NoDataView extends LinearLayout {

    public enum NoDataType {
        TYPE_NO_DATA, TYPE_NET_ERROR, TYPE_LOAD_FAIL, TYPE_LOAD_ABNORMAL
    }

    private ImageView noDataImage;
    private TextView noDataTv;
    private Button refrushBtn;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels, used for the text padding and, doubled sideways, for the button.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        noDataImage = new ImageView(context);
        // Hidden until setNoDataImage.
        noDataImage.setVisibility(GONE);
        addView(noDataImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        noDataTv = new TextView(context);
        noDataTv.setGravity(Gravity.CENTER);
        noDataTv.setPadding(pad, pad, pad, pad);
        addView(noDataTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refrushBtn = new Button(context);
        // The fixed id lets a shared click handler tell this button apart from other views.
        refrushBtn.setId(R.id.no_data_btn);
        refrushBtn.setText(R.string.widgets_no_data_refresh);
        refrushBtn.setGravity(Gravity.CENTER);
        refrushBtn.setPadding(pad * 2, pad, pad * 2, pad);
        addView(refrushBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setNoDataType(NoDataType.TYPE_NO_DATA);
    }

    public void setNoDataType(NoDataType type) {
        // A null type throws NullPointerException here, because a switch on an enum reads its
        // ordinal.
        switch (type) {
            case TYPE_NET_ERROR:
                noDataTv.setText(R.string.widgets_no_data_net_error);
                refrushBtn.setVisibility(VISIBLE);
                break;
            case TYPE_LOAD_FAIL:
                noDataTv.setText(R.string.widgets_no_data_load_fail);
                refrushBtn.setVisibility(VISIBLE);
                break;
            case TYPE_LOAD_ABNORMAL:
                noDataTv.setText(R.string.widgets_no_data_load_abnormal);
                refrushBtn.setVisibility(VISIBLE);
                break;
            // Covers TYPE_NO_DATA, the one state without a retry button.
            default:
                noDataTv.setText(R.string.widgets_no_data);
                refrushBtn.setVisibility(GONE);
                break;
        }
    }

    public Button getRefrushBtn() {
        return refrushBtn;
    }

    public TextView getNoDataTv() {
        return noDataTv;
    }

    /**
     * Takes a resource id, unlike View.setBackground, which takes a Drawable.
     */
    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Replaces the text chosen by the type until the next setNoDataType call.
     */
    public void setNoDataTv(String text) {
        noDataTv.setText(text);
    }

    public void setNoDataTv(int resId) {
        noDataTv.setText(resId);
    }

    public ImageView setNoDataImage(int resId) {
        noDataImage.setImageResource(resId);
        // Nothing here hides the image again once it is shown.
        noDataImage.setVisibility(VISIBLE);
        return noDataImage;
    }
}
