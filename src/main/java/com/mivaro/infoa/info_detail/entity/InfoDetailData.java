/*
 * Pairs a list of related entries with one comment entity, handing both references in and out
 * without copying or null checks.
 */
package com.mivaro.infoa.info_detail.entity;

import java.util.List;

public class InfoDetailData {
    /**
     * 相关详情
     */
    public List<InfoRelativeEntity> relCollection;
    /**
     * 评论
     */
    private InfoDetailEntity commentBean;

    public List<InfoRelativeEntity> getRelCollection() {
        return relCollection;
    }

    /**
     * relCollection is also public, so callers can assign the field directly and skip this setter.
     */
    public void setRelCollection(List<InfoRelativeEntity> relCollection) {
        this.relCollection = relCollection;
    }

    public InfoDetailEntity getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(InfoDetailEntity commentBean) {
        this.commentBean = commentBean;
    }
}
