package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;
import java.util.List;

/** One comment of a comment list. */
public class CommentEntity implements Serializable, Cloneable {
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
        if (result != null && result.data != null) {
            commId = result.data.commId;
            commContent = result.data.commContent;
            createTime = result.data.createTime;
        }
        likeNum = "0";
        replyNum = "0";
    }

    /** A shallow copy, so a reply can be set up without changing the listed comment. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
