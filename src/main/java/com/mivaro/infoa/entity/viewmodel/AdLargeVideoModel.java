package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/**
 * 广告--大图视频
 */
public class AdLargeVideoModel extends AdBaseModel implements Serializable {

}
