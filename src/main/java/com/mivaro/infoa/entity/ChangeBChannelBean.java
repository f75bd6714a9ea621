/*
 * Carries the target channel and whether to switch to B.
 */
package com.mivaro.infoa.entity;

/**
 * 切换B频道的model
 */

public class ChangeBChannelBean {
    public boolean isSwitchToB;
    public int channelId;
    public int channellType;
}
