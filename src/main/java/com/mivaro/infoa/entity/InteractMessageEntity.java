/*
 * Plain data for one interaction message: who acted (doUserInfo) on whose content
 * (parentUserInfo), the related topic, remark and reply with their text, the praise list and
 * count, and an integer delete flag for each of the three; all fields are public and unchecked.
 */
package com.mivaro.infoa.entity;

import com.mivaro.sports.modulepublic.bean.User;

import java.util.List;

/////////互动消息实体类
public class InteractMessageEntity {

    public User parentUserInfo;
    public String replayId;
    public int replayDel;
    public String topicContent ;
    public String topicId ;
    public String createTime ;
    public String id ;
    public int type ;
    public int topicDel ;
    public String call ;
    public User doUserInfo ;
    public List<String> praiseList;
    public String remarkId ;
    public String remarkContent ;
    public String praiseCount ;
    public String topicType ;
    public String replayContent ;
    public String topicImg ;
    public String topicTitle ;
    public int remarkDel ;
}
