package com.mivaro.sports.modulepublic.listener;

/** Told when a share button is tapped. */
public interface ShareClickListener {
    /**
     * Unlike the player listeners in this package, not Serializable.
     */
    void onShareClick();
}
