/*
 * Wraps one list of interaction messages together with a lastTime value, and is serializable as a
 * whole.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.List;

/////////互动消息列表
public class InteractMessageRootEntity implements Serializable{
    public List<InteractMessageEntity> msgList;//互动信息列表
    public long lastTime;//最新时间
}
