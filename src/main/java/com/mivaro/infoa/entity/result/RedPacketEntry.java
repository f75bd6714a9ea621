/*
 * Plain holder for one gift-packet record and its share details, read and written only through
 * getters and setters with no checks. Counts and times are kept as text, and the share switch and
 * ticket type are ints.
 */
package com.mivaro.infoa.entity.result;

public class RedPacketEntry {
    /**
     * Kept as a String, not a boolean, so checks must compare text such as "1" rather than test a
     * flag.
     */
    private String isSelf;                // 是否分享，0：否，1：是
    /**
     * Stored as text; parse it before doing any arithmetic on the remaining count.
     */
    private String awardSurplusAmount;    //礼物包剩余份数
    private String awardRecordAmount;     //拆礼物的总人数
    /**
     * An int, so an unset value reads as 0, the same as the hide-button case.
     */
    private int shareFlag;                //分享标识 1 显示分享按钮 0不显示
    private String awardRecordTime;       //拆礼物的时间
    private String shareUrl;              //分享的链接
    private String shareTitle;           //分享的标题
    private String shareIcon;            //分享的icon
    private String shareDesc;             //分享描述
    private String newYearDay;           //过年的哪一天
    /**
     * Meant to match TICKET_TYPE_COMMON or TICKET_TYPE_SHARE; an unset field reads 0, which
     * matches neither constant.
     */
    private int ticketType;//门票类型

    public static final int TICKET_TYPE_COMMON = 1;// 普通票
    public static final int TICKET_TYPE_SHARE = 2;// 分享票

    /**
     * Leaves every String field null and both ints at 0 until the setters fill them.
     */
    public RedPacketEntry() {
    }

    public String getIsSelf() {
        return isSelf;
    }

    public String getAwardSurplusAmount() {
        return awardSurplusAmount;
    }

    public String getAwardRecordAmount() {
        return awardRecordAmount;
    }

    public String getAwardRecordTime() {
        return awardRecordTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getNewYearDay() {
        return newYearDay;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public void setAwardSurplusAmount(String awardSurplusAmount) {
        this.awardSurplusAmount = awardSurplusAmount;
    }

    public void setAwardRecordAmount(String awardRecordAmount) {
        this.awardRecordAmount = awardRecordAmount;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setAwardRecordTime(String awardRecordTime) {
        this.awardRecordTime = awardRecordTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setNewYearDay(String newYearDay) {
        this.newYearDay = newYearDay;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }
}
