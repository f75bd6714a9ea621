// Stand-in for the video player's model of what to play.
package com.zalnera.androidphone.sport.ui.videoplayer;

import com.zalnera.androidphone.sport.api.model.epg.EpgVideoModel;

public class PlayerVideoModel {
    public String videoId;
    public String title;
    public String imageUrl;
    public String playUrl;
    public String channelId;
    public int videoSource;
    public int videoType;
    public boolean isAutoNext;
    public boolean isNeedPlayEndAd;
    public boolean autoPlay;
    public int isRm;
    public String amv;
    public EpgVideoModel epgModel;
}
