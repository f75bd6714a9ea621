package com.mivaro.sports.modulepublic.listener;

import java.io.Serializable;

/** Called when the player has set itself up and can take its listeners. */
public interface IInitListener extends Serializable {
    /**
     * Serializable: whatever an implementation captures must serialize too, or writing it fails.
     */
    void initListener();
}
