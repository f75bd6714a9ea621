/*
 * A video set wrapper row with the same set id, display count, index and item list as the grid,
 * plus a display type, a vid and a content type string. It defines no action of its own, so
 * navigation comes from the inherited getAction. setItemList writes the current vedioSetId into
 * each item, so the id must be set first. For example, setVedioSetId(42) followed by
 * setItemList(list) gives every item "42", while the reverse order gives "0".
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

public class InfoItemModelMipVideoSWrapper extends InfoItemModelBase {

    private int indexs;
    private int vedioDisNum;
    private int vedioSetId; // 已使用，不能删
    private List<InfoItemModelMipVideoSWrapperItem> vedioDetailArray;
    private int vedioDisType;
    private String vid;
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public List<InfoItemModelMipVideoSWrapperItem> getItemList() {
        return vedioDetailArray;
    }

    /**
     * Items are modified in place. A later setVedioSetId call does not reach items already stored.
     */
    public void setItemList(List<InfoItemModelMipVideoSWrapperItem> itemList) {
        this.vedioDetailArray = itemList;
        if (itemList != null) {
            for (InfoItemModelMipVideoSWrapperItem infoItemModelMipVideoSWrapperItem : itemList) {
                infoItemModelMipVideoSWrapperItem.setVedioSetId(String.valueOf(vedioSetId));
            }
        }
    }

    public int getVedioDisType() {
        return vedioDisType;
    }

    public void setVedioDisType(int vedioDisType) {
        this.vedioDisType = vedioDisType;
    }

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public int getVedioDisNum() {
        return vedioDisNum;
    }

    public void setVedioDisNum(int vedioDisNum) {
        this.vedioDisNum = vedioDisNum;
    }

    public int getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(int vedioSetId) {
        this.vedioSetId = vedioSetId;
    }
}
