/*
 * Full-screen pop-up that shows a card id on a white panel over a dimmed backdrop. Every way of
 * closing it (tapping the backdrop or card, the back key, an outside touch) goes through dismiss,
 * and the dismiss listener then calls onClose. Build it, fill it with setStarCardInfo and open it
 * with show; setStarCardInfo returns the window, so the calls chain.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.sports.modulepublic.bean.StarCardInfoEntity;

/**
 * Pop-up showing the football star card a reader has won; tapping it closes it and tells the
 * listener.
 */
public class FootBallStarCardPopWindow extends PopupWindow {

    public interface OnCardActionListener {
        void onClose();
    }

    private final TextView cardView;
    private final OnCardActionListener listener;

    public FootBallStarCardPopWindow(Context context, OnCardActionListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        // Black at alpha 0x99 (153 of 255, about 60%) dims the page behind.
        root.setBackgroundColor(0x99000000);
        cardView = new TextView(context);
        // 24 dp in pixels; at density 3 this is 72 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        cardView.setPadding(pad, pad, pad, pad);
        cardView.setBackgroundColor(Color.WHITE);
        root.addView(cardView);
        // Taps on the white card reach this listener as well, because the card sets no click
        // listener of its own.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the back key and outside touches dismiss the window on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // The single path to onClose, so the listener hears each closing once, whatever caused it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (FootBallStarCardPopWindow.this.listener != null) {
                    FootBallStarCardPopWindow.this.listener.onClose();
                }
            }
        });
    }

    public FootBallStarCardPopWindow setStarCardInfo(StarCardInfoEntity info) {
        // With null info or no main card, the previous text stays.
        if (info != null && info.mainCardInfo != null) {
            cardView.setText(String.valueOf(info.mainCardInfo.mainCardId));
        }
        return this;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
