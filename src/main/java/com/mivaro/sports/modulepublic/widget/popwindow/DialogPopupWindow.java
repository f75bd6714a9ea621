/*
 * Full-width confirm sheet built in code as a white vertical stack of title, red confirm text and
 * cancel text, each centred with 14dp padding. Cancel always dismisses; confirm calls the
 * listener, or dismisses when there is none. It has no show method of its own, so callers place it
 * with PopupWindow's show calls.
 */
package com.mivaro.sports.modulepublic.widget.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.sports.modulepublic.R;

/**
 * Bottom confirm sheet: a question, a confirm button (reported to the listener) and a cancel
 * button. Empty button texts fall back to "确定" and "取消".
 */
public class DialogPopupWindow extends PopupWindow {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Read at tap time, so it can be set after construction.
     */
    private OnConfirmListener confirmListener;

    public DialogPopupWindow(Context context, String title, String confirmText, String cancelText) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setText(title);
        root.addView(titleView);
        TextView confirm = new TextView(context);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setTextColor(Color.RED);
        // TextUtils.isEmpty treats null and the empty string alike, so either gives the resource
        // text.
        if (TextUtils.isEmpty(confirmText)) {
            confirm.setText(R.string.widgets_confirm);
        } else {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, confirm does not dismiss the window; closing it is left to
                // the listener.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        root.addView(confirm);
        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        if (TextUtils.isEmpty(cancelText)) {
            cancel.setText(R.string.widgets_share_cancel);
        } else {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform levels a PopupWindow dismisses on outside touches only when it has a
        // background, so a transparent one is set rather than none.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
