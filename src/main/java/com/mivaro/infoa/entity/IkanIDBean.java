/*
 * Groups four int ids for a linked channel page. The fields are package-private, so code outside
 * this package must use the accessors. toString joins the four values with commas in a fixed
 * order.
 */
package com.mivaro.infoa.entity;

/**
 * 关联频道页面数据体
 */

public class IkanIDBean {

    /**
     * Ints default to 0, so an id that was never set shows as 0.
     */
    int channelID;
    int setID;
    int cataID;
    int source;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public int getSetID() {
        return setID;
    }

    public void setSetID(int setID) {
        this.setID = setID;
    }

    public int getCataID() {
        return cataID;
    }

    public void setCataID(int cataID) {
        this.cataID = cataID;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Order is channel, set, cata, source; for example 1, 2, 3 and 0 give "1,2,3,0".
        return "" + this.channelID + "," + this.setID + "," + this.cataID + "," + this.source;
    }
}
