/*
 * Batch like-status response: data holds a list with one entry per content item, giving its id,
 * type and like flag. No setters exist, so values arrive only through reflective filling such as
 * JSON parsing.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * Describe: 批量获取点赞状态的Result
 */

public class QryBatchPraiseStatusResult extends BaseResult {

    private Data data;
    public Data getData() {
        return data;
    }

    public static class Data{

        private List<BatchPraiseResult> contentList;

        public List<BatchPraiseResult> getContentList() {
            return contentList;
        }

        public static class BatchPraiseResult{

            private String contentId;
            private int contentType;
            /**
             * Kept as the raw int from the response.
             */
            private int isLike;//是否点赞

            public String getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public int getIsLike() {
                return isLike;
            }
        }
    }
}
