/*
 * Serializable holder for an article detail payload: the main content entity plus two lists,
 * related articles and picture-set items, each with a plain getter and setter. InfoDetailResult
 * carries one of these in its data field.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.mivaro.infoa.info_detail.entity.InfoDetailEntity;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_detail.entity.InfoRelativePicEntity;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {
    private InfoDetailEntity contentBean;
    /**
     * Stored as the reference passed to the setter and may stay null if never set.
     */
    private List<InfoRelativeEntity> relCollection;// 相关资讯
    private List<InfoRelativePicEntity> picCollection;// 图集

    public InfoDetailEntity getContentBean() {
        return contentBean;
    }

    public void setContentBean(InfoDetailEntity contentBean) {
        this.contentBean = contentBean;
    }

    public List<InfoRelativeEntity> getRelCollection() {
        return relCollection;
    }

    public void setRelCollection(List<InfoRelativeEntity> relCollection) {
        this.relCollection = relCollection;
    }

    public List<InfoRelativePicEntity> getPicCollection() {
        return picCollection;
    }

    public void setPicCollection(List<InfoRelativePicEntity> picCollection) {
        this.picCollection = picCollection;
    }
}
