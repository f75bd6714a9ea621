/*
 * Video playback descriptor that extends BaseVideoModel with push, autoplay, rotation and playlist
 * fields. clone builds a new VideoModel and lets copyTo fill it, so a clone carries exactly the
 * fields that copyTo copies. A non-null rotationParam marks a rotation item, and an endTime of -1
 * inside it marks that rotation as live.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.List;

public class VideoModel extends com.mivaro.infoa.entity.BaseVideoModel implements Serializable, Cloneable {

    public String pushId;

    public boolean autoPlay;

    public boolean isAutoNext;//是否支持连续播放
    public List<VideoModel> videoModels;


    public int videoType;

    //回看直播
    public String reviewId;

    public RotationParam rotationParam;

    public String epgcata_id;
    public String multiSections;
    public int fromChannel;
    public int status;
    public String amv;
    public boolean isCheckInVideoDetail;
    public int isRm;


    public String imageUrl;

    @Override
    public Object clone() {
        // Builds a new instance instead of calling super.clone, so no CloneNotSupportedException
        // can arise.
        VideoModel model = new VideoModel();
        copyTo(model);
        return model;
    }

    /**
     * Copies nine fields: seven inherited ones (title, isLive, undefinedId, sectionId, channelId,
     * videoId, startTimePosition) plus multiSections and isAutoNext. Other fields, such as
     * videoModels, rotationParam, reviewId and imageUrl, are left untouched in the target, so a
     * clone has them at their defaults.
     */
    public void copyTo(VideoModel model) {
        model.title = this.title;
        model.isLive = this.isLive;
        model.undefinedId = this.undefinedId;
        model.sectionId = this.sectionId;
        model.channelId = this.channelId;
        model.videoId = this.videoId;
        model.startTimePosition = this.startTimePosition;
        model.multiSections = this.multiSections;
        model.isAutoNext = this.isAutoNext;

    }

    public static class RotationParam implements Serializable {
        /**
         * All three fields start at 0; of these, only endTime is read in this class, by
         * isRotationLive, which checks for -1.
         */
        public long startTime = 0;
        public long endTime = 0;
        public int seekTime = 0;

        @Override
        public String toString() {
            return "{" +
                    "VideoModel.RotationParam startTime =" + startTime +
                    ", endTime=" + endTime +
                    ", seekTime=" + seekTime + '}';
        }
    }

    public boolean isRotationType() {
        return this.rotationParam != null;
    }

    public boolean isRotationLive() {
        return this.rotationParam != null && this.rotationParam.endTime == -1;
    }

    @Override
    public String toString() {
        return "VideoModel " + "channelId : " + this.channelId + "     " + "sectionId : " + this.sectionId + "     " + "videoId : " + this.videoId + "     " + "isLive : " + isLive;
    }

}
