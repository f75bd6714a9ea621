/*
 * One public boolean, isReferesh, which stays false until a caller sets it.
 */
package com.mivaro.infoa.entity;

/**
 * 推荐频道是否刷新过
 */
public class RecommadnRefereshBean {
    public boolean isReferesh;
}
