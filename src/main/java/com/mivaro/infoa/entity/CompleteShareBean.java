/*
 * Share visibility flag plus the uuid of the video now playing.
 */
package com.mivaro.infoa.entity;

public class CompleteShareBean {
    public boolean isShowShare;
    /**
     * 当前正在播放的视频的uuid
     */
    public String currentPlayId;
}
