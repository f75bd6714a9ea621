/*
 * Message page root: last-update times per kind, a total count and the messages.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.List;

public class CommonSysMsgRootEntity implements Serializable {
    public long praiseLastTime;//用户获得赞数最后更新时间
    public long commentLastTime;//用户获得的回复最后更新时间
    public long followLastTime;//用户获得关注最后更新时间

    public long totalCount;//消息总个数
    public List<CommonMessageEntity> msgList;//    消息列表
}
