/*
 * Holds a single public flag recording whether banner ad playback is paused.
 */
package com.mivaro.infoa.entity.viewmodel;

/**
 * Function:广告模块播放状态bean
 */

public class AdBannderPlayStatusBean {
    public boolean isPause;
}
