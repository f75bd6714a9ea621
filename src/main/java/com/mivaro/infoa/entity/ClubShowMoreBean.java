/*
 * Search "show more" row, adding a display name to SearchTypeBean.
 */
package com.mivaro.infoa.entity;

/**
 * 搜索--俱乐部--查看更多数据体
 *
 */

public class ClubShowMoreBean extends SearchTypeBean {

    public String showMoreName;

    public String getShowMoreName() {
        return showMoreName;
    }

    public void setShowMoreName(String showMoreName) {
        this.showMoreName = showMoreName;
    }
}
