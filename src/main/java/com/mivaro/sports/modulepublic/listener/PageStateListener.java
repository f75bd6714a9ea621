package com.mivaro.sports.modulepublic.listener;

/** State a list page gives to the player that plays on it. */
public interface PageStateListener {
    /** Whether the page is fetching items. */
    boolean isLoading();

    /** Asks the page to resume the playing video when it comes back to the foreground. */
    void keepPlayStateOnPause();
}
