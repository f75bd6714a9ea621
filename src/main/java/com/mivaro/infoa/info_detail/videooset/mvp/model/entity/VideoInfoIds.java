/*
 * Carries the string identifiers of one video set between Android components by implementing
 * Parcelable. Each field is a string with a plain getter and setter, and writeToParcel and CREATOR
 * copy the fields one by one.
 */
package com.mivaro.infoa.info_detail.videooset.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfoIds implements Parcelable {
    private String videoId;
    private String tagId;
    private String contentId;
    private String columnId;
    private String programId;
    private String showId;
    private String contentType;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order contentId, contentType, videoId, columnId, tagId, programId, showId, and
     * createFromParcel reads in that same order. Adding or moving a field means changing both
     * methods together, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getContentId());
        dest.writeString(getContentType());
        dest.writeString(getVideoId());
        dest.writeString(getColumnId());
        dest.writeString(getTagId());
        dest.writeString(getProgramId());
        dest.writeString(getShowId());
    }

    /**
     * Rebuilds an instance through the no-argument constructor and the setters, in the write
     * order. A field written as null reads back as null, so any getter can return null after a
     * round trip.
     */
    public static final Parcelable.Creator<VideoInfoIds> CREATOR = new Parcelable.Creator<VideoInfoIds>() {
        @Override
        public VideoInfoIds createFromParcel(Parcel in) {
            VideoInfoIds ids = new VideoInfoIds();
            ids.setContentId(in.readString());
            ids.setContentType(in.readString());
            ids.setVideoId(in.readString());
            ids.setColumnId(in.readString());
            ids.setTagId(in.readString());
            ids.setProgramId(in.readString());
            ids.setShowId(in.readString());
            return ids;
        }

        @Override
        public VideoInfoIds[] newArray(int size) {
            return new VideoInfoIds[size];
        }
    };
}
