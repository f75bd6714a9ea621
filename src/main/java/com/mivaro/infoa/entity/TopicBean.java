/*
 * Search result entry for a topic post: text, pictures, reply count, author nickname and picture,
 * times, heat, stick status and a UsersPorfileResult.
 */
package com.mivaro.infoa.entity;

import com.mivaro.infoa.entity.result.UsersPorfileResult;

import java.util.List;

public class TopicBean extends SearchTypeBean {

    public String browserType = "10000092";
    public String id;
    public String title;
    public String contentTxt;
    public List<String> contentPic;
    public long replyCount;
    public String nickname;
    public String profilePicture;
    public long createTime;
    public long hot;
    public String stickStatus;
    public String createBy;
    public UsersPorfileResult mUsersPorfileResult;

}
