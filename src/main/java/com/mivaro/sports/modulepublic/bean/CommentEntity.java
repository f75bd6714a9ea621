/*
 * Holds one comment with its author, counters, pictures and nested replies, and carries it between
 * pages through a Parcel. writeToParcel and CREATOR read and write the fields in one fixed order,
 * so a field added to one must be added to the other at the same place. Nested comments travel
 * recursively: the parent as a Parcelable of this same class, the replies as a typed list built
 * with CREATOR.
 */
package com.mivaro.sports.modulepublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One comment of a comment list; the pages hand it on to each other as a Parcelable extra. */
public class CommentEntity implements Parcelable, Cloneable {
    public String commId;
    public String userId;
    public String userNickName;
    public String userheadPic;
    public String userType;
    public String commContent;
    public String createTime;
    public String replyNum;
    public String likeNum;
    public boolean isLike;
    public int hotFlg;
    public String authId;
    public String replyUserId;
    public String replyNickName;
    public String parentCommId;
    public CommentEntity parentComment;
    public boolean isInDetailReply;
    public List<ClickImageEntity> commImgList;
    public List<CommentEntity> subCommentList;

    public CommentEntity() {
    }

    /** The comment just posted, as the reply result gives it back. */
    public CommentEntity(ReplyCommentResult result) {
        // A null result, or one without data, leaves id, text and time null; the like and reply
        // counters start at "0" in both cases.
        if (result != null && result.data != null) {
            commId = result.data.commId;
            commContent = result.data.commContent;
            createTime = result.data.createTime;
        }
        likeNum = "0";
        replyNum = "0";
    }

    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel in) {
            CommentEntity c = new CommentEntity();
            c.commId = in.readString();
            c.userId = in.readString();
            c.userNickName = in.readString();
            c.userheadPic = in.readString();
            c.userType = in.readString();
            c.commContent = in.readString();
            c.createTime = in.readString();
            c.replyNum = in.readString();
            c.likeNum = in.readString();
            // Booleans travel as ints: any nonzero value reads back as true, matching the 1 or 0
            // that writeToParcel writes.
            c.isLike = in.readInt() != 0;
            c.hotFlg = in.readInt();
            c.authId = in.readString();
            c.replyUserId = in.readString();
            c.replyNickName = in.readString();
            c.parentCommId = in.readString();
            // A null parent was written as null by writeParcelable and reads back as null here.
            c.parentComment = in.readParcelable(CommentEntity.class.getClassLoader());
            c.isInDetailReply = in.readInt() != 0;
            // The cast holds because writeToParcel writes the picture list either as an ArrayList
            // copy or as null.
            c.commImgList = (ArrayList<ClickImageEntity>) in.readSerializable();
            c.subCommentList = in.createTypedArrayList(CREATOR);
            return c;
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commId);
        dest.writeString(userId);
        dest.writeString(userNickName);
        dest.writeString(userheadPic);
        dest.writeString(userType);
        dest.writeString(commContent);
        dest.writeString(createTime);
        dest.writeString(replyNum);
        dest.writeString(likeNum);
        dest.writeInt(isLike ? 1 : 0);
        dest.writeInt(hotFlg);
        dest.writeString(authId);
        dest.writeString(replyUserId);
        dest.writeString(replyNickName);
        dest.writeString(parentCommId);
        dest.writeParcelable(parentComment, flags);
        dest.writeInt(isInDetailReply ? 1 : 0);
        // Copying into an ArrayList writes a serializable list whatever List type the field held;
        // a null list stays null.
        dest.writeSerializable(commImgList == null ? null : new ArrayList<>(commImgList));
        dest.writeTypedList(subCommentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A shallow copy, so a reply can be set up without changing the listed comment. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
