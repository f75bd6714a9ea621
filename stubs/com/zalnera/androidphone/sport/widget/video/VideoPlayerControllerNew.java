// Stand-in for the video player's controller layer: an empty overlay that keeps the switches it is given.
package com.zalnera.androidphone.sport.widget.video;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerControllerNew extends FrameLayout {
    private boolean topRightViewVisible = true;
    private boolean supportSeekGesture;

    public VideoPlayerControllerNew(Context context) {
        super(context);
    }

    public void setVtcTopRightViewVisible(boolean visible) {
        topRightViewVisible = visible;
    }

    public void setIsSupportSeekGesture(boolean support) {
        supportSeekGesture = support;
    }
}
