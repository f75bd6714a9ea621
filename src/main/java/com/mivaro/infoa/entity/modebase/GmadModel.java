/*
 * Holds an advertisement item: its text, picture, jump URL and an integer jump type. Each value is
 * only stored and returned, with no checks or defaults beyond Java's null and 0.
 */
package com.mivaro.infoa.entity.modebase;

public class GmadModel extends InfoItemModelBase {

    private String advInfo;

    private String advJumpUrl;

    private String advPic;

    /**
     * Kept as a raw int; this class maps no value of it to any behaviour.
     */
    private int advJumpType;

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

    public String getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(String advInfo) {
        this.advInfo = advInfo;
    }

    public String getAdvPic() {
        return advPic;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }
}
