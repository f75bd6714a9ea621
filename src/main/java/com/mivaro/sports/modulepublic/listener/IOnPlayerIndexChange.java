package com.mivaro.sports.modulepublic.listener;

import java.io.Serializable;

/** Told which item of the play list the player moved to. */
public interface IOnPlayerIndexChange extends Serializable {
    /**
     * Serializable: whatever an implementation captures must serialize too, or writing it fails.
     */
    void onPlayerIndex(int index);
}
