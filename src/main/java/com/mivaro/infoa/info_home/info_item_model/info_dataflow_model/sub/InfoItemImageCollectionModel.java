/*
 * Feed item for a photo gallery: a list of InfoItemImageItemModel entries, a picture count and a
 * big-image flag.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

/**
 * <p>
 * 图集
 */
public class InfoItemImageCollectionModel extends InfoItemCommonModel {

    private List<InfoItemImageItemModel> picCollection;//图片集合
    /**
     * picCount is stored separately and is not derived from picCollection's size, so the two can
     * differ.
     */
    private int picCount;
    /**
     * isBigImg is public and also has accessors, so it can be changed either way.
     */
    public boolean isBigImg;

    public List<InfoItemImageItemModel> getPicCollection() {
        return picCollection;
    }

    public void setPicCollection(final List<InfoItemImageItemModel> picCollection) {
        this.picCollection = picCollection;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(final int picCount) {
        this.picCount = picCount;
    }

    public boolean isBigImg() {
        return isBigImg;
    }

    public void setBigImg(final boolean bigImg) {
        isBigImg = bigImg;
    }
}
