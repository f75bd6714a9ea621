// Stand-in for the play SDK's play-info object, passed to PlayerListener.onGetFirstKeyFrame.
package com.zalnera.sdk;

public class PPTVPlayInfo {
}
