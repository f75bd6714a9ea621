// Stand-in for the video player's host callback type.
package com.zalnera.androidphone.sport.ui.videoplayer;

public interface PlayerCallback {
}
