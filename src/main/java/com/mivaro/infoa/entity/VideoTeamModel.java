/*
 * Nests a list of VideoTeamDetialModel items under video_list.video.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class VideoTeamModel {
    public VideoList video_list;

    public static class VideoList {
        public List<VideoTeamDetialModel> video;
    }

}
