/*
 * Comment list row with private fields behind getters and setters. When the comment is a reply,
 * parentComment holds a reduced copy of the comment it answers: id, nickname, content and status.
 * likeStatus and likeNum are separate fields, so changing one does not update the other.
 */
package com.mivaro.infoa.entity;

public class CommentListItem {
    private String commId;
    private String userId;
    private String userNickName;
    private String userheadPic;
    private String userType;
    private String commContent;
    private String createTime;
    /**
     * Held as an int, unlike the string counts in CommentsDetialData.CommentsEntity.
     */
    private int likeNum;
    /**
     * Null until set; read it only after checking for null.
     */
    private ParentComment parentComment;
    private boolean likeStatus;

    /**
     * Uses the is- prefix usual for a boolean getter; the setter pairs with it.
     */
    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Static nested class, so it can be created without an outer CommentListItem. Its status is a
     * string, and its values are read through the getters below.
     */
    public static class ParentComment {
        private String commId;
        private String userNickName;
        private String commContent;
        private String commStatus;

        public String getCommContent() {
            return commContent;
        }

        public void setCommContent(String commContent) {
            this.commContent = commContent;
        }

        public String getCommId() {
            return commId;
        }

        public void setCommId(String commId) {
            this.commId = commId;
        }

        public String getCommStatus() {
            return commStatus;
        }

        public void setCommStatus(String commStatus) {
            this.commStatus = commStatus;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }
    }

    public String getCommContent() {
        return commContent;
    }

    public void setCommContent(String commContent) {
        this.commContent = commContent;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public ParentComment getParentComment() {
        return parentComment;
    }

    public void setParentComment(ParentComment parentComment) {
        this.parentComment = parentComment;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserheadPic() {
        return userheadPic;
    }

    public void setUserheadPic(String userheadPic) {
        this.userheadPic = userheadPic;
    }
}
