/*
 * Holds one page of a comment list answer. data carries the hot comments and the ordinary comments
 * as CommentEntity lists, the total count and a version timestamp, all as strings or lists exactly
 * as the server sends them.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** A page of comments, with the hot comments. */
public class InfoCommentListResult extends BaseResult implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<CommentEntity> hotCommentList;
        public List<CommentEntity> commentList;
        public String allCommentTotal;
        public String versionTimestamp;
    }
}
