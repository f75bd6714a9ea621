// Stand-in for the video player's configuration: keeps the play scene it is given.
package com.zalnera.androidphone.sport.ui.videoplayer;

import android.content.Context;

public class VideoPlayerConfig {
    private static final VideoPlayerConfig INSTANCE = new VideoPlayerConfig();
    private int playScene;

    public static VideoPlayerConfig getInstance(Context context) {
        return INSTANCE;
    }

    public void setPlayScene(int scene) {
        playScene = scene;
    }
}
