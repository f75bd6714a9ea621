/*
 * Holds the data part of the live report response: a server timestamp, three column size counts
 * and the list of column entries. The fields are plain, with a getter and setter each and no
 * checks.
 */
package com.mivaro.infoa.info_live_report.info_net_relative.entity;

import java.util.List;

public class InfoLiveReportDataEntity {

    /**
     * Stored as a raw long with no conversion.
     */
    private long nowTimestamp;
    private int columnShowSize;
    private int columnPageSize;
    private int columnShowLargeSize;
    /**
     * Has no default value, so it is null until set; callers must check before iterating.
     */
    private List<InfoLiveReportEntity> contentList;

    public long getNowTimestamp() {
        return nowTimestamp;
    }

    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
    }

    public int getColumnShowSize() {
        return columnShowSize;
    }

    public void setColumnShowSize(int columnShowSize) {
        this.columnShowSize = columnShowSize;
    }

    public int getColumnPageSize() {
        return columnPageSize;
    }

    public void setColumnPageSize(int columnPageSize) {
        this.columnPageSize = columnPageSize;
    }

    public int getColumnShowLargeSize() {
        return columnShowLargeSize;
    }

    public void setColumnShowLargeSize(int columnShowLargeSize) {
        this.columnShowLargeSize = columnShowLargeSize;
    }

    public List<InfoLiveReportEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<InfoLiveReportEntity> contentList) {
        this.contentList = contentList;
    }
}
