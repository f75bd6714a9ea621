/*
 * Describes a POST that asks the content service for the like status of a batch of content items.
 * It is built through the nested Builder and read back as QryBatchPraiseStatusResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.info_detail.entity.result.QryBatchPraiseStatusResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

import java.util.ArrayList;
import java.util.List;

public class QryBatchPraiseStatusParams extends JPostParams {

    private static final String QUERY_PRAISE_STATUS = "/client/batchQueryContentLike.do";

    /**
     * The list starts empty and is only ever appended to, so getContentList never returns null.
     */
    private List<VideoExtraInfoIn> contentList = new ArrayList<>();

    public static class Builder {

        private List<VideoExtraInfoIn> list;

        public Builder setContentList(List<VideoExtraInfoIn> list) {
            this.list = list;
            return this;
        }

        /**
         * create passes the builder's list straight to setContentList, so setContentList must be
         * called first; otherwise addAll receives null and throws.
         */
        public QryBatchPraiseStatusParams create() {
            QryBatchPraiseStatusParams params = new QryBatchPraiseStatusParams();
            params.setContentList(list);
            return params;
        }

    }

    public List<VideoExtraInfoIn> getContentList() {
        return contentList;
    }

    /**
     * This appends rather than replaces: two calls with two items each leave four items in the
     * list.
     */
    public void setContentList(List<VideoExtraInfoIn> list) {
        this.contentList.addAll(list);
    }

    @Override
    public String getAction() {
        return QUERY_PRAISE_STATUS;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return QryBatchPraiseStatusResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.contentBaseUrl;
    }
}
