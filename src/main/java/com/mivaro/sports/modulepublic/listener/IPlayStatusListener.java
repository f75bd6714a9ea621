package com.mivaro.sports.modulepublic.listener;

import java.io.Serializable;

/** Told the player's status code whenever it changes. */
public interface IPlayStatusListener extends Serializable {
    /**
     * Serializable: whatever an implementation captures must serialize too, or writing it fails.
     */
    void statusCallback(int playStatus);
}
