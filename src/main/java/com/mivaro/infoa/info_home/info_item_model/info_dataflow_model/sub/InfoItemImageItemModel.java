/*
 * Holds one gallery picture: its URL and an int GIF flag, both plain stored values with no checks.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

/**
 * <p>
 * 图集Item
 */
public class InfoItemImageItemModel {

    private String picUrl;
    private int gifFlag;

    public int getGifFlag() {
        return gifFlag;
    }

    public void setGifFlag(final int gifFlag) {
        this.gifFlag = gifFlag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(final String picUrl) {
        this.picUrl = picUrl;
    }
}
