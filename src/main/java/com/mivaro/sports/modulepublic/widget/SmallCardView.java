package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.util.AttributeSet;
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
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showStarCardPopup(true);
                }
            }
        });
    }

    public void loadCard(OnSmallCardListener listener, String cardId) {
        this.listener = listener;
        setText(cardId);
    }

}
