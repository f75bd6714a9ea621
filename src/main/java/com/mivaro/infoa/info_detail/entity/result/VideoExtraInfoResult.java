/*
 * Response carrying per-item counters for comments, likes and plays, all as strings and keyed by
 * content id and type, in a list inside data.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * Describe: 点赞数量返回Result
 */

public class VideoExtraInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing VideoExtraInfoResult.
     */
    public class Data {
        private List<VideoExtraInfo> contentList;

        /**
         * Exposes the contentList field under the name getExtraInfo.
         */
        public List<VideoExtraInfo> getExtraInfo() {
            return this.contentList;
        }
    }

    public static class VideoExtraInfo {

        private String commentNum;
        private String likeNum;
        private String playNum;
        private String contentId;
        private String contentType;
        public String getCommentNum() {
            return commentNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getPlayNum() {
            return playNum;
        }
        public String getContentId() {
            return contentId;
        }

        public String getContentType() {
            return contentType;
        }

    }
}
