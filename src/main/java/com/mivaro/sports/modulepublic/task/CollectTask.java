/*
 * Holds the details of one collect action and, when executed, passes them to ContentActionReport
 * under the action name "COLLECT".
 */
package com.mivaro.sports.modulepublic.task;

import android.content.Context;

/** Reports that the user collected a content. */
public class CollectTask {

    private final String contentType;
    private final String contentId;
    private final String source;
    private final String extra;
    private final int programId;

    public CollectTask(String contentType, String contentId, String source, String extra, Context context, int programId) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.source = source;
        this.extra = extra;
        this.programId = programId;
    }

    /**
     * Each call reports again, so calling it twice reports the same collect twice.
     */
    public void execute() {
        ContentActionReport.report("COLLECT", contentType, contentId, source, extra, programId);
    }
}
