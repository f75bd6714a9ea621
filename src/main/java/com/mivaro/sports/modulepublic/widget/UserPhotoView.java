/*
 * Horizontal row, built in code, of a 32dp round head picture followed by nickname, author badge,
 * floor and time texts; the fields are public so callers fill them directly.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Commenter block of a comment row: round avatar, nickname, author badge, floor number and time.
 */
public class UserPhotoView extends LinearLayout {

    public CircleImageView headImage;
    public TextView nickNameText;
    /**
     * Carries fixed text and starts hidden; callers switch its visibility.
     */
    public TextView authorBadge;
    public TextView floorText;
    public TextView timeText;

    public UserPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        headImage = new CircleImageView(context);
        addView(headImage, new LayoutParams(32 * dp, 32 * dp));
        nickNameText = new TextView(context);
        nickNameText.setPadding(8 * dp, 0, 4 * dp, 0);
        addView(nickNameText);
        authorBadge = new TextView(context);
        authorBadge.setText("作者");
        authorBadge.setVisibility(GONE);
        addView(authorBadge);
        floorText = new TextView(context);
        // Floor and time get only 8dp of left padding, so with the badge hidden the floor text
        // follows the nickname's 4dp right padding directly.
        floorText.setPadding(8 * dp, 0, 0, 0);
        addView(floorText);
        timeText = new TextView(context);
        timeText.setPadding(8 * dp, 0, 0, 0);
        addView(timeText);
    }
}
