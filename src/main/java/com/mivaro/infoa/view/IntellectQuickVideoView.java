package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The video row of the pure video (quick video) list: the root of layout quick_video_recycler_item, bound and played as an
 * IntellectVideoView.
 */
public class IntellectQuickVideoView extends IntellectVideoView {

    /**
     * Only passes the attributes on; binding and playing come from IntellectVideoView.
     */
    public IntellectQuickVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
