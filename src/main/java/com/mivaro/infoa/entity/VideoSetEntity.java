/*
 * Flat entry in a video set, with title, video id, slot url, pay flag, set id and duration as
 * Strings plus two int codes.
 */
package com.mivaro.infoa.entity;

/**
 * 视频集合实体类
 */
public class VideoSetEntity {

    public String title;
    public String mContentType;
    public String vid;
    public String sloturl;
    public String pay;//0、免费 1、收费
    public String setId;
    public String duration;
    public int type;//类型 2表示集合id
    public int programId;
}
