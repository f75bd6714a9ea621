package com.mivaro.infoa.entity.viewmodel;

/**
 banner的父类
 */
public abstract class InfoItemBannerModel extends InfoBaseModel {

}
