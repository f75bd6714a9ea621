package com.mivaro.infoa.entity;

import java.io.Serializable;

/**
 * 相关的图片
 */
public class RelativePicEntity implements Serializable {
    /**
     * 图片url
     */
    public String picUrl;
    /**
     * 图片描述
     */
    public String picDes;
}
