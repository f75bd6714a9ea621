package com.mivaro.infoa.entity;

public class VideoMessage {
    /**
     * Wraps a VideoTeamModel.
     */
    public VideoTeamModel v;
}
