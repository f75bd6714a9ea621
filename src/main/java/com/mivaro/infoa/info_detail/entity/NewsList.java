/*
 * Represents one news item in a list: title, id, type, comment count, time, cover, label colour
 * and two multi-image lists. isTripleImg marks the image style, and the boxed Integer and Long
 * fields stay null when they are not filled.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.InfoTheGameEntity;

import java.util.List;

public class NewsList {
    //0：非头条         1：三连图 2：大图
    public Integer isTripleImg;
    public String newsTitle;
    public Long newsId;
    public Integer newsType;
    public Integer commentNumber;
    public String createTime;
    public String cover;

    //标签
    public String showLableColor;

    //多图
    public List<String> newsCovers;
    public List<InfoTheGameEntity.picCollection> mPicCollections;
}
