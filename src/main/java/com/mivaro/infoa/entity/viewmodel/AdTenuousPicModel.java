/*
 * Small-picture ad item reusing AdBaseModel's fields and link resolution, plus one private int.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 广告--小图
 */
public class AdTenuousPicModel extends AdBaseModel implements Serializable{
    private int advJumpType;

}
