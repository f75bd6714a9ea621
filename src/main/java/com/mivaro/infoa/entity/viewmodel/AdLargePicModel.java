package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 广告--单张大图
 */
public class AdLargePicModel extends AdBaseModel implements Serializable{

}
