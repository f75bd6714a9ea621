/*
 * Common read interface for video entries: title, time, url, video id and the action to run on a
 * click, built from a video id and a collection id.
 */
package com.mivaro.infoa.entity;

import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public interface PairItem {

    // 标题
    String getTitle();


    // 时间
    String getTime();

    // url
    String getUrl();

    //视频id
    String getVid();


    NewsActionModel getAction(String vid, String collectionId);
}
