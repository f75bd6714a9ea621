/*
 * Holds two separately set parts of a detail page: one image-and-text ad result and a list of
 * related-recommendation entries. Each getter returns the stored reference unchanged, so either
 * part is null until its setter has run.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.result.AdDetailResult;

import java.util.List;

/**
 * 详情页相关推荐及图文广告实体类
 */
public class InfoUserAdEntity {
    /**
     * 内容对应的图文广告详情实体
     */
    private AdDetailResult adDetailImageText;
    /**
     * 相关推荐
     */
    private List<InfoRelativeEntity> relCollection;

    public List<InfoRelativeEntity> getRelCollection() {
        return relCollection;
    }

    public void setRelCollection(List<InfoRelativeEntity> relCollection) {
        this.relCollection = relCollection;
    }

    public AdDetailResult getAdDetailImageText() {
        return adDetailImageText;
    }

    public void setAdDetailImageText(AdDetailResult adDetailImageText) {
        this.adDetailImageText = adDetailImageText;
    }
}
