package com.mivaro.infoa.info_detail.entity;

/**
 * 基础数据类
 */

public abstract class InfoBaseDetailData {
}
