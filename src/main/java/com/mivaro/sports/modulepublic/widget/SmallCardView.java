/*
 * Square red badge, at least 48dp each side, with a fixed white label; a tap calls the listener
 * given to loadCard with true and does nothing before one is set.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Small star-card badge on a detail page; a tap asks the page to open the card pop-up.
 */
public class SmallCardView extends TextView {

    public interface OnSmallCardListener {
        void showStarCardPopup(boolean show);
    }

    private OnSmallCardListener listener;

    public SmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinWidth(size);
        setMinHeight(size);
        setBackgroundColor(0xFFC62828);
        setTextColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showStarCardPopup(true);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener and sets the label; passing a null listener makes taps do
     * nothing again.
     */
    public void loadCard(OnSmallCardListener listener, String cardId) {
        this.listener = listener;
        setText("星卡");
    }

}
