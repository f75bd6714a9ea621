/*
 * Callback taking an id with current and total times; it also defines mode constants 1 to 3.
 */
package com.mivaro.infoa.common;

public interface PlaybackListener {

    int MODE_FIRST = 1;
    int MODE_SECOND = 2;
    int MODE_THIRD = 3;

    void onUpdate(String id, int curTime, int totalTime);

}
