/*
 * Models one column in the live report response. It extends the common content entity with a
 * column type, the column's own content list and a timestamp, all plain fields with accessors.
 */
package com.mivaro.infoa.info_live_report.info_net_relative.entity;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;

import java.util.List;

public class InfoLiveReportEntity extends ContentListEntity{

    private int columnType;  //栏目类型
    /**
     * Has no default value, so it stays null until set.
     */
    private List<ContentListEntity> columnContentList; //栏目下所有的资讯
    private long nowTimestamp;

    public List<ContentListEntity> getColumnContentList() {
        return columnContentList;
    }

    public void setColumnContentList(List<ContentListEntity> columnContentList) {
        this.columnContentList = columnContentList;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public long getNowTimestamp() {
        return nowTimestamp;
    }

    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
    }

}
