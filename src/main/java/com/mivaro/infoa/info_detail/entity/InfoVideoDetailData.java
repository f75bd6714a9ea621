/*
 * Pairs the content bean of the video being shown with its list of program entries. Both are plain
 * references that the accessors store and return unchanged, and each stays null until its setter
 * runs.
 */
package com.mivaro.infoa.info_detail.entity;

import java.util.List;

/**
 * 视频对应的数据模型
 */
public class InfoVideoDetailData {
    /**
     * 当前视频内容对应的ContentBean
     */
    private InfoVideoContentBean contentBean;
    /**
     * 节目清单 对应的视频数据列表
     */
    private List<InfoVideoRelCollection> relCollection;

    public InfoVideoContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(InfoVideoContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public List<InfoVideoRelCollection> getRelCollection() {
        return relCollection;
    }

    public void setRelCollection(List<InfoVideoRelCollection> relCollection) {
        this.relCollection = relCollection;
    }
}
