package com.mivaro.sports.modulepublic.task;

import android.util.Log;

/**
 * What the user did with a content (collect, praise, comment, share), with where the content was
 * opened from. The larger app sends these to its user-task service; this module has none, so the
 * reports are logged.
 */
class ContentActionReport {

    private static final String TAG = "ContentAction";

    /**
     * Writes one debug log line per call; a null source or extra shows as the text "null".
     */
    static void report(String action, String contentType, String contentId, String source, String extra, int programId) {
        Log.d(TAG, action + " type=" + contentType + " id=" + contentId + " source=" + source
                + " extra=" + extra + " program=" + programId);
    }
}
