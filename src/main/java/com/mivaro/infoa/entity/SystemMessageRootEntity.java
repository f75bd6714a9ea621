/*
 * Serializable list of SystemMessageEntity items with one lastTime value.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.List;

public class SystemMessageRootEntity implements Serializable {

    public long lastTime;
    public List<SystemMessageEntity> msgList;
}
