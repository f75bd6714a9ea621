package com.mivaro.sports.modulepublic.listener;

import java.io.Serializable;

/** Told whether the share buttons on the player's end screen are showing. */
public interface ICompleteShareListener extends Serializable {
    /**
     * Serializable: whatever an implementation captures must serialize too, or writing it fails.
     */
    void onCompleteShareVisible(boolean visible);
}
