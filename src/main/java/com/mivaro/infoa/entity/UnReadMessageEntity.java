/*
 * Serializable unread counts as longs: a total plus comment, follow, system, interaction and
 * praise counts.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class UnReadMessageEntity implements Serializable {

    public long totalCount;
    public long commentCount;
    public long followCount;
    public long systemCount;
    public long interactionCount;

    public long praiseCount;
}
