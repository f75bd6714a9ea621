package com.mivaro.infoa.info_detail.entity;

/**
 * classname: HotTopicModule
 */
public class HotTopicModule {
}
