/*
 * Read access to an item's exposure data, state flag, content and focus-image ids and types.
 */
package com.mivaro.infoa.info_home.data;

/**
 * 定义模板中需要给外界提供的访问方法
 */

public interface InfoItemData {

    String getExposureData();

    boolean saveState();

    String getContentId();

    String getContentType();

    String getFocusImageId();

    String getFocusImageType();
}
