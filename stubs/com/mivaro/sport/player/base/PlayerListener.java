// Stand-in for the sport player's listener: callers override what they want to hear of.
package com.mivaro.sport.player.base;

import com.zalnera.sdk.PPTVPlayInfo;

public class PlayerListener {
    public void onPrepared() {
    }

    public void onStarted() {
    }

    public void onCompletion() {
    }

    public void onClick(int viewId) {
    }

    public void onPlayViewStateChanged(int playState) {
    }

    public void onLayerViewVisibleChange(boolean visible, String tag) {
    }

    public void onProgressSeeking(float percentInView, boolean continuous) {
    }

    public void onGetFirstKeyFrame(int videoWidth, int videoHeight, int playModel, PPTVPlayInfo playInfo) {
    }

    public void onEndAdSuccess(boolean success) {
    }
}
