package com.mivaro.infoa.entity;

import com.mivaro.sports.modulepublic.bean.User;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens. How type and call are read depends on each
 * other, as the notes below describe.
 */
public class CommonMessageEntity implements Serializable {
    public String call;//评论@提醒,callType为“1”的时候：普通消息（点赞、关注）
    //callType为“2”的时候，帖子或评论被下线时的提醒，就是给评论IOS消息推送使用的，值是审核的时候原因
    public int type;//用户正常的消息通知（点赞评论关注回复）为0；用户授权提醒为1；下线审核通知为2；关注是否被审核通过的提醒为3，钱包提醒推送为4

    public User doUserInfo;

    public User parentUserInfo;

    /** 评论id
     * */
    public String id;
    /**  消息生成时间
     * */
    public String createTime;
    public String remarkId;//  评论id

    public String topicTitle;//  帖子标题=======
    public String topicImg;//    帖子图片url========
    /** 评论内容
     * */
    public String remarkContent;//评论内容========
    /**  帖子id
     * */
    public String topicId;//帖子id========
    public int topicType;//1、wiki话题 2、视频 3、图集 4、资讯 5、专题（图集列表） 6、球员名片 7、球队名片=========
    public String topicContent;//  评论所属的帖子内容，用于跳转到图文混排页面。========
    public String praiseCount;//帖子赞数========= 点赞显示时需要
    /**
     * topicDel, remarkDel and replayDel all use 0 for present and 1 for deleted.
     */
    public int topicDel;//  评论所属的帖子是否已删除,0=未删除,1=已删除
    public int remarkDel;//点赞时,评论是否删除,0=未删除,1=已删除
    public String replayId;//  回复id
    public String replayContent;//回复内容======
    public int replayDel;//  点赞时,回复评论是否删除,0=未删除,1=已删除

    public String replyCall;

    /*当newsType为5时
    *    1、申请通过视频入口(使用最新的一些数据，不用再去详情)
    *    2、申请通过套视频（直接跳转到视频页面，详情拉取时间会比较慢）
    *    3、申请通过老图集包含（只保留新的数据即可）
     * 当newsType为6和7时
     *     1、 申请通过-数据球员/球队跳转进来的，（这两个类型的数据也是比较规范，只拉取基本信息，转化统计不用）
    *
    */
    public int newsType;
}
