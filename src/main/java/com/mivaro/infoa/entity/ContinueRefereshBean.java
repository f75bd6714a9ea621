/*
 * Holds one flag saying whether playback should stop by itself.
 */
package com.mivaro.infoa.entity;

/**
 * 播放视频时，这个是是否自动停下
 */

public class ContinueRefereshBean {
    public boolean isReferesh;
}
