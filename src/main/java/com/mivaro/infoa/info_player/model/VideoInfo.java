package com.mivaro.infoa.info_player.model;

/**
 * The video of a feed card or banner that the list player plays in place: set on the card's view
 * as a tag by the item views and read by InfoAutoPlayerManager.
 */
public class VideoInfo {

    // read by the list player
    public String videoId;
    public String title;
    public String imageUrl;
    public String playUrl;
    /**
     * The ints default to 0 and the booleans to false, so an unset field reads as 0 or false.
     */
    public int videoType;
    public int videoSource;
    public int itemType;
    public String adMonitorUrl;
    public String adMonitorParam;

    // set by the card and banner views
    public String id;
    public String contentId;
    public String channelId;
    /**
     * cover and coverUrl, and video and videoUrl, are separate fields; setting one leaves the
     * other null.
     */
    public String cover;
    public String coverUrl;
    public String video;
    public String videoUrl;
    public String play;
    public String sdkMonitor;
    public int sourceType;
    public int playerType;
    public int playMode;
    public int autoPlay;
    public int videoViewType;
    public int carrierType;
    public int titleMode;
    public int videoLocation;
    public int playScene;
    public boolean jumpToPlayer;
    public boolean needSeek;
    public boolean wifiOnly;
    public boolean activePlay;
}
