/*
 * Callback for a state code and for completion; ACTION_LOAD (1) and ACTION_RETRY (2) are the state
 * values it defines.
 */
package com.mivaro.infoa.utils;

public interface StateListener {

    int ACTION_LOAD = 1;
    int ACTION_RETRY = 2;

    void onStateChanged(int state);
    void onFinish();
}
