/*
 * Serializable base for every feed item model, holding the shared display, timing, channel and
 * tracking fields plus a navigation action. Subclasses override getAction to build the action
 * lazily from their own fields, storing it in the protected action field that this class's getter
 * and setter expose directly. The nested ChannelModel is copied onto items by setChannelModel, and
 * banner groups pass it on to their children. Because instances are Serializable, every field type
 * stored here must also be serializable, or writing the object fails.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.io.Serializable;

public abstract class InfoItemModelBase implements Serializable{
    /**
     * Fixed at 1, so a serialized form stays readable across field changes until this value is
     * changed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Subclasses use null as "not built yet"; assigning a value here through setAction bypasses
     * their lazy building.
     */
    protected NewsActionModel action;
    /**
     * Shared with subclasses so overrides such as the banner's can read it directly.
     */
    protected ChannelModel channelModel;
    /**
     * Defaults to empty rather than null.
     */
    public String tabName = "";
    /**
     * -1 is the starting value before any index is assigned.
     */
    public int moveIndex = -1;
    private int position;
    private boolean forbidAsycData = false;

    public boolean isForbidAsycData() {
        return forbidAsycData;
    }

    public void setForbidAsycData(boolean forbidAsycData) {
        this.forbidAsycData = forbidAsycData;
    }

    public ChannelModel getChannelModel() {
        return channelModel;
    }

    public void setChannelModel(ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    /**
     * Plain serializable holder for channel ids and types; it has no logic.
     */
    public static class ChannelModel implements Serializable{
        public String channel_id;
        public String channel_type;
        public String subject_id;
        public String onMdChannelType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }




    private InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean colorControlBean;

    public InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean getColorControlBean() {
        return colorControlBean;
    }

    public void setColorControlBean(InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean colorControlBean) {
        this.colorControlBean = colorControlBean;
    }



    public String getShowLabelColour() {
        return showLabelColour;
    }

    public void setShowLabelColour(String showLabelColour) {
        this.showLabelColour = showLabelColour;
    }

    /**
     * Subclasses that declare their own showLabel and override the accessors leave this field
     * unused.
     */
    private String showLabel;
    private String showLabelColour;

    public String getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    private String amv;
    private int isRm;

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

    /**
     * Package-private, so code in the same package can reach it without the accessors.
     */
    VideoModel videoModel;
    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }


    /**
     * Package-private like start; InfoItemModelBaseAd overrides the start accessors with its own
     * private field, so for ads this one stays unset.
     */
    String id;
    String start;
    public String bespeakId;
    public String time;
    public String startTime;
    public String endTime;


    public String channelName;
    protected String title;
    public boolean isBespeak;
    public boolean isUnNews;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getBespeakId() {
        return bespeakId;
    }

    public void setBespeakId(String bespeakId) {
        this.bespeakId = bespeakId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBespeak() {
        return isBespeak;
    }

    public void setBespeak(boolean bespeak) {
        isBespeak = bespeak;
    }



    public String labelString;

    public String getLabelString() {
        return labelString;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    /**
     * Returns the stored action unchanged; subclasses that build one on demand override this.
     */
    public NewsActionModel getAction() {
        return action;
    }

    public void setAction(NewsActionModel action) {
        this.action = action;
    }
    public String modid;
}
