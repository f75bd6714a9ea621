/*
 * Shared serializable base for every feed item view model: identity and content ids, author,
 * channel, cover and title, timing, pay and jump settings, and a click action that subclasses may
 * compute lazily. Two accessors derive display text instead of returning raw fields: getCommentNum
 * shortens large comment counts into the ten-thousand unit, and getDiffTimes turns the gap between
 * the server's current time and the update time into a relative label. ChannelModel and
 * ColorControlBean are nested serializable holders used by the channel and colour fields.
 */
package com.mivaro.infoa.entity.viewmodel;

import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class InfoBaseModel implements Serializable {
    /**
     * Fixed serial version so serialized instances stay readable while the class shape is
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shared static month-day hour:minute formatter.
     */
    private static final DateFormat FORMATOR_MD_CN = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * One hour and one minute in milliseconds, used by getDiffTimes to bucket the time gap.
     */
    private static final long HOUR = 60 * 60 * 1000l;
    private static final long MINUTE = 60 * 1000l;

    /**
     * Click action; protected so subclasses can build it lazily in their own getAction and cache
     * it here.
     */
    protected NewsActionModel action;   //点击操作

    public VideoModel videoModel;       //视频播放信息

    /**
     * Public and read directly as well as through the accessors; InfoBannerModel overrides the
     * setter to copy it into its child items.
     */
    public ChannelModel channelModel;

    public String modid;

    public String channelName;

    public String cover;

    public String title;

    private String showLabel;   //角标

    private ColorControlBean colorControlBean;

    public String comment;

    private int commentNum;

    public String time;

    /**
     * Defaults to an empty string rather than null.
     */
    public String tabName = "";

    public int position;

    /**
     * Defaults to -1 until a position is assigned.
     */
    public int moveIndex = -1;

    /**
     * Both timestamps are in milliseconds and must be non-zero for getDiffTimes to produce a
     * label.
     */
    private long updateTimestamp;

    private long nowTimestamp;

    private int isPay;

    private String newsAuthorId;

    private String newsAuthorName;

    private int newsAuthorType;

    private String newsHeadPic;

    private String contentId;

    private String matchId;

    private String sectionId;

    private int playCount;

    private int contentType;

    private String programMarked;

    private int comJumpType;

    private String comJumpUrl;

    private int programId;

    private int isRm;

    private String collectionId;//专辑id

    private String vedioId;//视频id

    private String amv;

    private String version;//当前最新本地版本号

    private String showLabelColour;     //颜色

    /**
     * Protected so subclasses can set a special display type directly.
     */
    protected int uiType;  //特殊显示view 专用

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getMoveIndex() {
        return moveIndex;
    }

    public void setMoveIndex(int moveIndex) {
        this.moveIndex = moveIndex;
    }

    public ColorControlBean getColorControlBean() {
        return colorControlBean;
    }

    public void setColorControlBean(ColorControlBean colorControlBean) {
        this.colorControlBean = colorControlBean;
    }

    public long getNowTimestamp() {
        return nowTimestamp;
    }

    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getModid() {
        return modid;
    }

    public void setModid(String modid) {
        this.modid = modid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Formats the count for display: below 10000 as the plain number, 10000 to 99999 as
     * ten-thousands with one decimal plus the unit, and 100000 or more as a capped label.
     */
    public String getCommentNum() {
        String result = "0";
        // Negative counts also fall into this branch and are printed as they are.
        if (commentNum < 10000) {
            result = String.valueOf(commentNum);
        } else if (commentNum >= 10000 && commentNum < 100000) {
            // Rounds to one decimal: 12345 gives 1.2345, times 10 is 12.345, rounded 12, divided
            // by 10 gives 1.2 and the text 1.2万; 99999 rounds up to 10.0万.
            result = String.valueOf(Math
                    .round((commentNum / 10000F) * 10) / 10F)
                    + "万";
        } else if (commentNum >= 100000) {
            // Every count from 100000 upward shows the same capped text.
            result = "10万+";
        }
        return result;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getProgramMarked() {
        return programMarked;
    }

    public void setProgramMarked(String programMarked) {
        this.programMarked = programMarked;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getNewsAuthorId() {
        return newsAuthorId;
    }

    public void setNewsAuthorId(String newsAuthorId) {
        this.newsAuthorId = newsAuthorId;
    }

    public String getNewsAuthorName() {
        return newsAuthorName;
    }

    public void setNewsAuthorName(String newsAuthorName) {
        this.newsAuthorName = newsAuthorName;
    }

    public int getNewsAuthorType() {
        return newsAuthorType;
    }

    public void setNewsAuthorType(int newsAuthorType) {
        this.newsAuthorType = newsAuthorType;
    }

    public String getNewsHeadPic() {
        return newsHeadPic;
    }

    public void setNewsHeadPic(String newsHeadPic) {
        this.newsHeadPic = newsHeadPic;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getComJumpType() {
        return comJumpType;
    }

    public void setComJumpType(int comJumpType) {
        this.comJumpType = comJumpType;
    }

    public String getComJumpUrl() {
        return comJumpUrl;
    }

    public void setComJumpUrl(String comJumpUrl) {
        this.comJumpUrl = comJumpUrl;
    }

    /**
     * FixedPitModel and InfoCommonBannerModel override this pair with their own field, so this
     * value is not used by them.
     */
    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    /**
     * Plain accessors; subclasses may override the setter to propagate the channel.
     */
    public ChannelModel getChannelModel() {
        return channelModel;
    }

    public void setChannelModel(ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShowLabelColour() {
        return showLabelColour;
    }

    public void setShowLabelColour(String showLabelColour) {
        this.showLabelColour = showLabelColour;
    }

    public String getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    /**
     * Channel type and id, kept as public strings.
     */
    public static class ChannelModel implements Serializable {
        public String channel_type;
        public String channel_id;
    }

    /**
     * Border and content colour values for the item, stored as strings.
     */
    public static class ColorControlBean implements Serializable {
        private String borderColor;
        private String contentColor;

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public String getContentColor() {
            return contentColor;
        }

        public void setContentColor(String contentColor) {
            this.contentColor = contentColor;
        }
    }

    public String getAmv() {
        return amv;
    }

    public void setAmv(String amv) {
        this.amv = amv;
    }

    public int getIsRm() {
        return isRm;
    }

    public void setIsRm(int isRm) {
        this.isRm = isRm;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored action as is; subclasses override this to build it on first access.
     */
    public NewsActionModel getAction() {
        return action;
    }

    public void setAction(NewsActionModel action) {
        this.action = action;
    }

    /**
     * Returns an empty string unless both timestamps are set; for a gap under one hour it returns
     * a just-now label or a minutes-ago label, and for one hour or more it returns an empty
     * string.
     */
    public String getDiffTimes() {
        String diffTime = "";
        Date date = new Date(updateTimestamp);
        if (nowTimestamp != 0 && updateTimestamp != 0) {
            // The absolute value makes an update time later than the current time count the same
            // as an earlier one.
            long timeDifference = Math.abs(nowTimestamp - updateTimestamp);
            if (timeDifference / HOUR < 1) {
                // Integer division means any gap under 60000 ms counts as zero minutes and gives
                // the just-now text; a gap of 150000 ms gives 2 and the text 2分钟前.
                if (timeDifference / MINUTE <= 0) {
                    diffTime = "刚刚";
                } else {
                    diffTime = String.valueOf(timeDifference / MINUTE)
                            + "分钟前";
                }
                return diffTime;
            } else if (timeDifference / HOUR >= 1) {
                diffTime = "";
            } else {
                diffTime = FORMATOR_MD_CN.format(date);
            }
            return diffTime;
        }

        return "";
    }

}
