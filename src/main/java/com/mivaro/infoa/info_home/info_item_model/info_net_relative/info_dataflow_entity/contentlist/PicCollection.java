/*
 * Carries one picture entry with a gif flag and an image URL, plus commodity, business, price and
 * product-link strings.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

public class PicCollection {
    private int gifFlag;
    private String picUrl;
    /**
     * These four fields have getters, but no setter in this class writes them, so through its own
     * methods they stay null.
     */
    private String cmmdtyCode;
    private String bizCode;
    private String proPrice;
    private String proUrl;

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

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getProUrl() {
        return proUrl;
    }
}
