package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 广告--多图
 */
public class AdSmallPicsModel extends AdBaseModel implements Serializable{

}
