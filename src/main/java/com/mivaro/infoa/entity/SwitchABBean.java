package com.mivaro.infoa.entity;

/**
 * 切换AB类
 */
public class SwitchABBean {
    /**
     * 0为A ，1为B
     */
    public int mCurrentIndex;
}
