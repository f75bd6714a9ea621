/*
 * Base type that exposes a follow id, type and flag for followable items.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public abstract class FollowData implements Serializable {

    public abstract String getFollowId();

    public abstract int getFollowType();

    public abstract int getFollowFlag();
}
