/*
 * One public boolean, isReferesh, which stays false until a caller sets it.
 */
package com.mivaro.infoa.entity;

/**
 * 视频列表是否刷新过
 */
public class VideoRefreshBean {
    public boolean isReferesh;
}
