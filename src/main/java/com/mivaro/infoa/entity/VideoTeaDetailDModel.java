/*
 * Attribute holder for one video detail, with every value kept as a String; VideoTeamDetialModel
 * reads title, duration, durationSecond, sloturl and id from it.
 */
package com.mivaro.infoa.entity;

public class VideoTeaDetailDModel {
    public String subtitle;
    public String imgurl;
    public String date;
    public String title;
    public String createTime;
    public String durationSecond;
    public String vip;
    public String ftall;
    public String id;
    public String pv;
    public String olt;
    public String duration;
    public String vt;
    public String sloturl;
    public String pay;
    public String denyDownload;

}
