// Stand-in for the sport player's ad video view: plays no ads; only its reset flag is used here.
package com.mivaro.sport.player;

import android.content.Context;
import android.widget.FrameLayout;

public class AdVideoPlayerView extends FrameLayout {
    /** Set by hosts so the next ad view starts from a clean state. */
    public static boolean needResetState;

    public AdVideoPlayerView(Context context) {
        super(context);
    }
}
