/*
 * Modal dialog built in code: a vertical, centred column with a spinner and a message line. The
 * message stays hidden until setMessage gets a non-empty text.
 */
package com.mivaro.sports.modulepublic.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // The platform requires window features to be requested before content is set, so this
        // must stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 20 dp of padding on every side; at density 2 this is 40 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // Null or empty hides the line again, so the dialog shrinks back to just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
