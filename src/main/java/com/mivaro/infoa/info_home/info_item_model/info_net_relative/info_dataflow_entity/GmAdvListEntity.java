/*
 * Holds one gmAdvList entry in five private fields (advInfo, advJumpType, advJumpUrl, advPic,
 * indexType). Each field has a getter and setter that only return or assign it.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

public class GmAdvListEntity {

    private String advInfo;
    private int advJumpType;
    private String advJumpUrl;
    private String advPic;
    /**
     * An int defaulting to 0, so an entry whose indexType was never set reads the same as one set
     * to 0.
     */
    private int indexType;

    public String getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(String advInfo) {
        this.advInfo = advInfo;
    }

    public int getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(int advJumpType) {
        this.advJumpType = advJumpType;
    }

    public String getAdvJumpUrl() {
        return advJumpUrl;
    }

    public void setAdvJumpUrl(String advJumpUrl) {
        this.advJumpUrl = advJumpUrl;
    }

    public String getAdvPic() {
        return advPic;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }
}
