/*
 * Holds the video that a recommendation page is currently playing, plus a flag recording whether
 * the user has moved into that video's detail view; it is a plain mutable pair with no checks or
 * defaults.
 */
package com.mivaro.infoa.entity;

import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;

/**
 * 推荐页面在播放的视频
 */
public class InfoVideoModel {
    private PlayerVideoModel playerVideoModel;
    private boolean isCheckInVideoDetail;

    public PlayerVideoModel getPlayerVideoModel() {
        return playerVideoModel;
    }

    public void setPlayerVideoModel(PlayerVideoModel playerVideoModel) {
        this.playerVideoModel = playerVideoModel;
    }

    public boolean isCheckInVideoDetail() {
        return isCheckInVideoDetail;
    }

    public void setCheckInVideoDetail(boolean checkInVideoDetail) {
        isCheckInVideoDetail = checkInVideoDetail;
    }
}
