/*
 * Holds an item width, the spacing between items and a list of master author entries, all set and
 * read through plain accessors.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.util.List;

public class InfoMasterworkModel extends InfoBaseModel {
    //Item宽度
    public int itemWidth;
    //每个Item之间的间隔
    public int itemSpacingWidth;
    /**
     * The getter returns this same list object, so callers that change it change the model's list.
     */
    private List<InfoMasterAuthorModel> masterAuthorList;
    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemSpacingWidth() {
        return itemSpacingWidth;
    }

    public void setItemSpacingWidth(int itemSpacingWidth) {
        this.itemSpacingWidth = itemSpacingWidth;
    }

    public List<InfoMasterAuthorModel> getMasterAuthorList() {
        return this.masterAuthorList;
    }

    public void setMasterAuthorList(List<InfoMasterAuthorModel> masterAuthorList) {
        this.masterAuthorList = masterAuthorList;
    }
}
