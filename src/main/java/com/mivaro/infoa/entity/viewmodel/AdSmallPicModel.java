package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 广告--单张小图
 */
public class AdSmallPicModel extends AdBaseModel implements Serializable{

}
