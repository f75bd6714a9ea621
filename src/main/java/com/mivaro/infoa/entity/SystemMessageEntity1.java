/*
 * Serializable payload with an unread total, three last times (follow, praise and comment) and a
 * list of CommonMessageEntity; SystemMessageRootEntity1 wraps it.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.List;

public class SystemMessageEntity1 implements Serializable {

    public long totalCount;//未读消息总数
    public long followLastTime;//关注的最后一条状态时间
    public long praiseLastTime;//点赞的最后一条状态时间
    public long commentLastTime;//评论的最后一条状态时间
    public List<CommonMessageEntity> msgList;
}
