package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

/**
 * One picture in a collection; gifFlag is an int marker, not a boolean, so check its value rather
 * than truthiness.
 */
public class PicCollection {
    private int gifFlag;
    private String picUrl;

    public int getGifFlag() {
        return gifFlag;
    }

    public void setGifFlag(int gifFlag) {
        this.gifFlag = gifFlag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
