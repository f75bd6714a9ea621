/*
 * Plain holder of display text for a video detail: titles, date-time, remark, status text and
 * picture URL.
 */
package com.mivaro.infoa.info_matches.service.model;

public class VideoDetailInfo {

    public String title;
    public String subtitle;
    public String dateTime;
    public String remark;
    public String statusText;
    public String picUrl;
}
