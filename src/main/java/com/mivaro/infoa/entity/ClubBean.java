/*
 * Holds one club found by the search, with public fields read through plain getters. isFollowed
 * has no getter, so it is read and written directly on the field.
 */
package com.mivaro.infoa.entity;

/** A club (circle) found by the search. */
public class ClubBean extends SearchTypeBean {
    public String id;
    public String logo;
    public String clubName;
    public String introduction;
    public String attentionCount;
    public String topicCount;
    public boolean isFollowed;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getClubName() {
        return clubName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getTopicCount() {
        return topicCount;
    }
}
