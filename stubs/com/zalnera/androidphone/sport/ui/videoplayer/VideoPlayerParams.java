// Stand-in for the video player's display and behaviour options.
package com.zalnera.androidphone.sport.ui.videoplayer;

public class VideoPlayerParams {
    public boolean autoPlay = true;
    public boolean autoPlayNext;
    public boolean isAutoNext;
    public boolean isMute;
    public boolean isLive;
    public boolean isStatic;
    public boolean isNewsVideo;
    public boolean isInList;
    public boolean autoEvaluate;
    public boolean adEnabled;
    public boolean enableGesture = true;
    public boolean enableNetworkTip;
    public boolean fullScreenEnabled;
    public boolean controllerFlag;
    public boolean showTitle = true;
    public boolean showBack = true;
    public boolean showShare;
    public boolean showSettings = true;
    public boolean showCover = true;
    public boolean showLoading = true;
    public boolean showEndView;
    public boolean showEndLayer;
    public boolean showSeekBar = true;
    public boolean showFullscreenButton = true;
    public boolean showBottomBar = true;
    public boolean showMoreButton = true;
    public boolean showNetworkTip;
    public int moreIconRes;
    public int moreIconResId;
    public int topMargin;
    public int bottomMargin;
    public String source;
    public String statTag;
    public String statName;
}
