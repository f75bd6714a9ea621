/*
 * Result for activity details whose fields sit private inside the static nested Data class, so
 * outside code reaches them only through the flat accessors on the outer class. Each accessor
 * dereferences data directly. The assert runs only when assertions are enabled; otherwise a null
 * data throws NullPointerException at the field access. Two members write back into data:
 * setIsFlag and setShowException.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

public class InfoRedPacketsDetailResult extends BaseResult {

    public Data data;

    public int getIsflag() {
        assert data != null;
        return data.isflag;
    }

    /**
     * Sets isflag to 1 and nothing else; no member here sets it back to 0 or to any other value.
     */
    public void setIsFlag() {
        assert data != null;
        data.isflag = 1;
    }


    public String getActivityStartTime() {
        assert data != null;
        return data.activityStartTime;
    }

    public String getActivityEndTime() {
        assert data != null;
        return data.activityEndTime;
    }

    public String getStartDate() {
        assert data != null;
        return data.startDate;
    }

    public String getEndDate() {
        assert data != null;
        return data.endDate;
    }

    public String getRainIcon() {
        assert data != null;
        return data.rainIcon;
    }

    public String getSumAmount() {
        assert data != null;
        return data.sumAmount;
    }

    public String getSurplusAmount(){
        assert data != null;
        return data.surplusAmount;
    }

    public String getReceiveFinish() {
        assert data != null;
        return data.receiveFinish;
    }


    /**
     * Returns the stored list itself rather than a copy, so any change the caller makes is seen by
     * later calls.
     */
    public List<RedPacketEntry> getAwardList() {
        assert data != null;
        return data.awardList;
    }

    public boolean isShowException() {
        assert data != null;
        return data.showException;
    }

    public void setShowException(boolean showException) {
        assert data != null;
        data.showException = showException;
    }

    public String getActivityId() {
        assert data != null;
        return data.activityId;
    }

    /**
     * The fields are private, but because Data is nested, the outer class's accessors can still
     * read and write them directly.
     */
    public static class Data {
        /**
         * isflag : 0 是否已经收红包
         * activityStartTime : 活动开始时间
         * activityEndTime : 活动结束时间
         * startDate : 领红包开始时间
         * endDate : 领红包结束时间
         * rainIcon : 红包雨入口图片
         * sumAmount : 红包金额总额
         * receiveFinish : 0 未领完，1 领完
         * awardList : 用户领取列表
         */

        private int isflag;
        private String activityStartTime;
        private String activityEndTime;
        private String startDate;
        private String endDate;
        private String rainIcon;
        private String sumAmount;
        private String surplusAmount;
        private String receiveFinish;
        private List<RedPacketEntry> awardList;
        private boolean showException;
        private String activityId;
    }
}
