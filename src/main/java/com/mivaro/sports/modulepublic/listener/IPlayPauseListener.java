package com.mivaro.sports.modulepublic.listener;

import java.io.Serializable;

/** Told when the play/pause button is tapped, with whether playing starts. */
public interface IPlayPauseListener extends Serializable {
    /**
     * Serializable: whatever an implementation captures must serialize too, or writing it fails.
     */
    void chicked(boolean isStartPlay);
}
