/*
 * Holds whether a red spot is shown and the count attached to it.
 */
package com.mivaro.infoa.entity;

public class RedSpotStatusBean {
    public boolean isShow;
    public int count;
}
