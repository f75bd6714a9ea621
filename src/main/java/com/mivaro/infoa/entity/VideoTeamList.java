/*
 * Holds a list of VideoTeamBean items and a message string.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class VideoTeamList {
    public List<VideoTeamBean> videos;
    public String message;
}
