/*
 * Container for a recommended-experts module: a more link with its link type, a czType string, and
 * the list of author entries shown in it. It also carries item width and spacing values, which are
 * exposed both as public fields and through accessor pairs, and it reports no content type.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

/**
 * 功能：body内container对应的实体类，“推荐专家作者”模块
 */

public class InfoItemModelRecommendAuthor extends InfoItemModelBaseContent {
    private String moreUrl;
    private int moreUrlType;
    private String czType;
    private List<InfoItemModelRecommendAuthorItem> recommendAuthorsList;

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public int getMoreUrlType() {
        return moreUrlType;
    }

    public void setMoreUrlType(int moreUrlType) {
        this.moreUrlType = moreUrlType;
    }

    public String getCzType() {
        return czType;
    }

    public void setCzType(String czType) {
        this.czType = czType;
    }

    public List<InfoItemModelRecommendAuthorItem> getRecommendAuthorsList() {
        return recommendAuthorsList;
    }

    public void setRecommendAuthorsList(List<InfoItemModelRecommendAuthorItem> recommendAuthorsList) {
        this.recommendAuthorsList = recommendAuthorsList;
    }

    /**
     * This container has no type code of its own, so callers receive null here.
     */
    @Override
    public String getContentType() {
        return null;
    }

    /**
     * Public and also wrapped by the accessors below, so a write through either path changes the
     * same value.
     */
    public int itemWidth;
    public int itemSpacingWidth;

    public int getItemSpacingWidth() {
        return itemSpacingWidth;
    }

    public void setItemSpacingWidth(int itemSpacingWidth) {
        this.itemSpacingWidth = itemSpacingWidth;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

}
