package com.mivaro.infoa.entity.modebase;

import java.util.List;

/** A video set of the feed: a row of its videos. */
public class InfoItemModelMipVideoS extends InfoItemModelBaseContent {

    private List<InfoItemModelMipVideoSItem> mList;

    public List<InfoItemModelMipVideoSItem> getmList() {
        return mList;
    }

    public void setmList(List<InfoItemModelMipVideoSItem> mList) {
        this.mList = mList;
    }

    /**
     * This is always "4", the same code InfoItemModelMipVideoText returns when isInfo is false.
     */
    @Override
    public String getContentType() {
        return "4";
    }
}
