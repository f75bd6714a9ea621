/*
 * Feed item for a row of recommended authors. It holds the author list, a "more" link with its int
 * type, a czType string, and item width and spacing values.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

/**
 * <p>
 * 热门推荐作者
 */
public class InfoItemModelRecommendAuthor extends InfoItemCommonModel {

    private String czType;
    /**
     * itemSpacingWidth and itemWidth are public and also have accessors, so they can be set
     * directly or through the setters. Nothing here computes them.
     */
    public int itemSpacingWidth;
    public int itemWidth;
    private List<InfoItemModelRecommendAuthorItem> recommendAuthorsList;
    private String moreUrl;
    /**
     * moreUrlType is a raw int with no values defined in this class, and it defaults to 0.
     */
    private int moreUrlType;

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(final String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public int getMoreUrlType() {
        return moreUrlType;
    }

    public void setMoreUrlType(final int moreUrlType) {
        this.moreUrlType = moreUrlType;
    }

    public String getCzType() {
        return czType;
    }

    public void setCzType(final String czType) {
        this.czType = czType;
    }

    public int getItemSpacingWidth() {
        return itemSpacingWidth;
    }

    public void setItemSpacingWidth(final int itemSpacingWidth) {
        this.itemSpacingWidth = itemSpacingWidth;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(final int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public List<InfoItemModelRecommendAuthorItem> getRecommendAuthorsList() {
        return recommendAuthorsList;
    }

    public void setRecommendAuthorsList(final List<InfoItemModelRecommendAuthorItem> recommendAuthorsList) {
        this.recommendAuthorsList = recommendAuthorsList;
    }
}
