/*
 * Public-field holder for a switch flag plus a channel id and type.
 */
package com.mivaro.infoa.entity.viewmodel;

public class SwitchTobBean {
    public boolean isSwitchToB;
    public int channelId;
    public int channelType;
}
