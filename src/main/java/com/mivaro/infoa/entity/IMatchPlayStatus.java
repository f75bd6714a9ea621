/*
 * Match timing and id getters; times are returned as strings.
 */
package com.mivaro.infoa.entity;

public interface IMatchPlayStatus {

    String getMatchitemId();

    boolean isBestVedioFlag();

    String getEndTime();

    String getStartTime();

    String getMatchitemShowId();

    String getServerCurrentTime();

}
