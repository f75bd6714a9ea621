/*
 * Holds one praise of a content, taken at construction, and logs it as a PRAISE report through
 * ContentActionReport when execute is called.
 */
package com.mivaro.sports.modulepublic.task;

import android.content.Context;

/** Reports that the user praised a content. */
public class PraiseTask {

    private final String contentType;
    private final String contentId;
    private final String source;
    private final String extra;
    private final int programId;

    public PraiseTask(String contentType, String contentId, String source, String extra, int programId, Context context) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.source = source;
        this.extra = extra;
        this.programId = programId;
    }

    /**
     * Each call logs a new report; nothing marks the task as done, so two calls give two reports.
     */
    public void execute() {
        ContentActionReport.report("PRAISE", contentType, contentId, source, extra, programId);
    }
}
