package com.mivaro.sports.modulepublic.base.listener;

/**
 * Told of horizontal flings on a list, so a page can close on a fling to the left. Older callers name
 * the closing fling onFlingLeftExit; it is what {@link #onFlingLeft()} calls unless overridden.
 */
public interface FlingLeftListener {

    /**
     * Overriding onFlingLeft without calling the default stops onFlingLeftExit from being called.
     */
    default void onFlingLeft() {
        onFlingLeftExit();
    }

    default void onFlingRight() {
    }

    default void onFlingLeftExit() {
    }

    default void onFlingLeftStart() {
    }
}
