/*
 * Holds the state shared by feed list entries: display text such as the title and a label with its
 * colour, the channel the entry belongs to, timing strings, a list position, and two ints that
 * record the content type and the show style. There is no logic, only storage. Many fields are
 * public and also have getters and setters, so a write through either path changes the same value.
 * Two subclasses fix the show style in their constructors: 8720 for InfoItemContinueRefreshModel
 * and 8737 for InfoItemLastReadModel. The others keep the default of 0 until it is set.
 */
package com.mivaro.infoa.info_home.info_item_model.base;

import com.mivaro.infoa.entity.VideoModel;

public class InfoItemAllBaseModel {
    /**
     * 标签
     */
    private String showLabel;

    /**
     * 标签颜色
     */
    private String showLabelColour;

    /**
     * 列表大标题
     */
    protected String title;
    /**
     * Kept apart from the ChannelModel stored below: setting this name does not change that
     * model's channel_name, and the reverse holds too.
     */
    public String channelName;
    /**
     * 列表单个Item所对应的ChannelModel
     */
    private ChannelModel mChannelModel;
    /**
     * Also separate from ChannelModel.modid; nothing here keeps the two in step.
     */
    public String modid;
    public String time;
    public String startTime;
    public String endTime;
    public String labelString;
    public int position;
    private String channelDes;
    private String channelLogo;


    /**
     * item内容的类型
     */
    private int mInfoItemType;
    /**
     * item展示的几种类型
     */
    private int mInfoItemShowStyle;

    /**
     * These accessors come before the field they serve; isRm starts at 0 until setIsRm is called.
     */
    public int getIsRm() {
        return isRm;
    }

    public void setIsRm(int isRm) {
        this.isRm = isRm;
    }

    private int isRm;

    private String amv;
    private String serverCurrentTime;

    /**
     * Package-private, so classes in this package can read id and videoModel without the getters.
     */
    String id;
    VideoModel videoModel;
    /**
     * Starts as an empty string, so getTabName returns "" rather than null before any set.
     */
    public String tabName = "";//频道名称
    /**
     * Starts at -1, so a later value of 0 can be told apart from a value that was never set.
     */
    public int moveIndex = -1;
    public boolean bHide = false;

    public String getChannelDes() {
        return channelDes;
    }

    public void setChannelDes(String channelDes) {
        this.channelDes = channelDes;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    /**
     * The public field and the isUnNews() method share a name, which Java allows because fields
     * and methods live in separate namespaces.
     */
    public boolean isUnNews = false;

    public boolean isUnNews() {
        return isUnNews;
    }

    public void setUnNews(boolean unNews) {
        isUnNews = unNews;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLabelString() {
        return labelString;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isBespeak() {
        return isBespeak;
    }

    public void setBespeak(boolean bespeak) {
        isBespeak = bespeak;
    }

    public String getBespeakId() {
        return bespeakId;
    }

    public void setBespeakId(String bespeakId) {
        this.bespeakId = bespeakId;
    }

    /**
     * Declared after their accessors; isBespeak starts false and bespeakId starts null.
     */
    public boolean isBespeak;

    public String bespeakId;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAmv() {
        return amv;
    }

    public void setAmv(String amv) {
        this.amv = amv;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChannelModel getChannelModel() {
        return mChannelModel;
    }

    public void setChannelModel(ChannelModel channelModel) {
        this.mChannelModel = channelModel;
    }

    public int getInfoItemType() {
        return mInfoItemType;
    }

    public void setInfoItemType(int infoItemType) {
        this.mInfoItemType = infoItemType;
    }

    /**
     * Returns 0 unless a setter or a subclass constructor has stored a style.
     */
    public int getInfoItemShowStyle() {
        return mInfoItemShowStyle;
    }

    public void setInfoItemShowStyle(int infoItemShowStyle) {
        this.mInfoItemShowStyle = infoItemShowStyle;
    }

    public String getServerCurrentTime() {
        return serverCurrentTime;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }
}
