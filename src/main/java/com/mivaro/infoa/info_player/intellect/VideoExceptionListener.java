/*
 * Callback that IntellectVideoPlayer fires when the player reports states 101 to 103.
 */
package com.mivaro.infoa.info_player.intellect;

public interface VideoExceptionListener {

    void onException();
}
