package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The video row of the match video list: the root of layout match_video_recycler_item, bound and played as an
 * IntellectVideoView.
 */
public class IntellectMatchVideoView extends IntellectVideoView {

    /**
     * Only passes the attributes on; binding and playing come from IntellectVideoView.
     */
    public IntellectMatchVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
