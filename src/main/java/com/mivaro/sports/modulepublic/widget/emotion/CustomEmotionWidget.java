/*
 * Grid of emoji, seven per row, each a centred 24sp text cell; a tap passes that cell's string to
 * the listener. The listener field is read at tap time, so it can be set or replaced after
 * construction, and taps before that do nothing.
 */
package com.mivaro.sports.modulepublic.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Emoji panel of the comment box: a grid of emoji; a tap hands the emoji text to the listener.
 */
public class CustomEmotionWidget extends GridLayout {

    /**
     * Fourteen entries laid out in order, which fills exactly two rows of seven.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u26BD", "\uD83C\uDFC6", "\u2764"
    };

    private EmotionCallbacks.EmotionSelectListener emotionSelectListener;

    public CustomEmotionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // Each click handler keeps its own loop string, so a cell reports the text it shows.
        for (final String emoji : EMOJIS) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emotionSelectListener != null) {
                        emotionSelectListener.onEmojiSelected(emoji);
                    }
                }
            });
            // Width 0 with a weight of 1 in every column makes the seven columns split the grid
            // width equally instead of sizing to their text.
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(item, params);
        }
    }

    public void setEmotionSelectListener(EmotionCallbacks.EmotionSelectListener listener) {
        this.emotionSelectListener = listener;
    }
}
