// Stand-in for the video player's settings: keeps the play mode it is given.
package com.zalnera.androidphone.sport.ui.videoplayer;

import android.content.Context;

public class VideoPlayerSettings {
    private static final VideoPlayerSettings INSTANCE = new VideoPlayerSettings();
    private int playMode;

    public static VideoPlayerSettings getInstance(Context context) {
        return INSTANCE;
    }

    public void setPlayMode(int mode) {
        playMode = mode;
    }
}
