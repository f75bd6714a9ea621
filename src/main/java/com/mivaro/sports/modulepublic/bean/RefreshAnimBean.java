package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus to start or stop the refresh animation. */
public class RefreshAnimBean implements Serializable {
    /**
     * True starts the animation, false stops it.
     */
    public boolean isAnim;
}
