/*
 * Channel entry with a display type and a checked flag.
 */
package com.mivaro.infoa.entity;

public class AllExtremeChannelEntity {
    public int displayTypeId;
    public String systematicName;
    public boolean isChecked;
}
