/*
 * Follow-list entry carrying a team or league id and its follow marker, made Parcelable so it can
 * be passed between Android components.
 */
package com.mivaro.infoa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.sports.modulepublic.bean.BaseEntity;

/**
 * 关注列表的数据
 */

public class LikeSetEntity extends BaseEntity implements Parcelable{
    //关注类型 标示
    public String isLike;
    public String commId;//球队或联赛ID

    /**
     * Reads commId and then isLike, the same order in which writeToParcel writes them; changing
     * one order without the other would swap the two values. Only these two fields pass through
     * the parcel.
     */
    protected LikeSetEntity(Parcel in) {
        commId= in.readString();
        isLike = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commId);
        dest.writeString(isLike);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LikeSetEntity> CREATOR = new Creator<LikeSetEntity>() {
        @Override
        public LikeSetEntity createFromParcel(Parcel in) {
            return new LikeSetEntity(in);
        }

        @Override
        public LikeSetEntity[] newArray(int size) {
            return new LikeSetEntity[size];
        }
    };
}
