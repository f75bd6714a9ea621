/*
 * Holds the list of category match items for a video category row. The accessors are named
 * ItemModelMipVideoCategoryMatchItems while the field is categoryMatchList, and they store and
 * return the list reference itself.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

public class InfoItemModelMipVideoCategoryMatch  extends InfoItemModelBase {

    private List<InfoItemModelMipVideoCategoryMatchItem> categoryMatchList;

    public List<InfoItemModelMipVideoCategoryMatchItem> getItemModelMipVideoCategoryMatchItems() {
        return categoryMatchList;
    }

    public void setItemModelMipVideoCategoryMatchItems(List<InfoItemModelMipVideoCategoryMatchItem> categoryMatchList) {
        this.categoryMatchList = categoryMatchList;
    }
}
