/*
 * Holds one comment event of the user on a content and, when executed, passes it to
 * ContentActionReport with the event and tag joined into one action name.
 */
package com.mivaro.sports.modulepublic.task;

import android.content.Context;

/** Reports a comment event (such as "REPLY_COMMENT") of the user on a content; tag is the request's tag. */
public class CommentEventTask {

    private final String tag;
    private final String event;
    private final String contentType;
    private final String contentId;
    private final String source;
    private final String extra;
    private final int programId;

    public CommentEventTask(String tag, String event, String contentType, String contentId, String source, String extra,
                            int programId, Context context) {
        this.tag = tag;
        this.event = event;
        this.contentType = contentType;
        this.contentId = contentId;
        this.source = source;
        this.extra = extra;
        this.programId = programId;
    }

    public void execute() {
        // For example, event "REPLY_COMMENT" and tag "a1" give "REPLY_COMMENT/a1"; a null event or
        // tag appears as "null" in the name.
        ContentActionReport.report(event + "/" + tag, contentType, contentId, source, extra, programId);
    }
}
