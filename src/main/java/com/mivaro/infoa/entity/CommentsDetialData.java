/*
 * Response wrapper for comment details: data holds timestamps, a total count, a comment list and a
 * single comment. Each comment may carry a reply and lists of images, whose sizes are strings.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

public class CommentsDetialData extends BaseResult {
    public CommentsDetialModel data;

    /**
     * Non-static inner class, so creating an instance needs an enclosing CommentsDetialData,
     * unlike the static classes below.
     */
    public class CommentsDetialModel {
        public String currentTimestamp;
        public String versionTimestamp;
        public int totalCount;
        public String commentCall;
        public List<CommentsEntity> commentList;
        /**
         * A single comment held beside commentList, which may be null on its own.
         */
        public CommentsEntity comment;
    }

    public static class CommentsEntity {
        public String replyNickName;
        public String replyUserId;
        public String commId;
        public String userId;
        public String userNickName;
        public String userheadPic;
        public String userType;
        public String commTitleId;
        public String commTitle;
        public String commTitleType;
        public String commContent;
        /**
         * Reply and like counts are strings, so they must be parsed before any arithmetic.
         */
        public String replyNum;
        public String likeNum;
        public String createTime;
        public String hotFlg;
        public String authId;
        public String commentCall;
        public String newsType;
        public ReplyComment replyComment;
        //图列表
        public List<CommImg> commImgList;
    }

    /**
     * Width and height are strings and must be parsed before use as sizes.
     */
    public static class CommImg {
        public String imgUrl;
        public String imgWidth;
        public String imgHeight;
    }

    public static class ReplyComment {
        public String commContent;//回复内容
        public String commId;
        public List<CommImg> commImgList;
    }
}
