/*
 * List item model for one live report column. It adds a column type, a sub-list of content models,
 * two index counters and an add-more flag, and keeps its own timestamp. TitleDelegate reads the
 * column type to decide whether the title is shown.
 */
package com.mivaro.infoa.info_live_report.info_net_relative.model;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.ArrayList;
import java.util.List;

public class InfoLiveReportModel extends InfoItemCommonModel{

    private int columnType; //栏目类型
    /**
     * Starts as an empty ArrayList, so getSubList returns non-null until setSubList is passed
     * null.
     */
    private List<InfoItemCommonModel> subList = new ArrayList<>(); //列表
    public int columIndex = 0;
    public int noColumIndex = 0;
    public boolean bCanAddMore;

    private long nowTimestamp;

    public List<InfoItemCommonModel> getSubList() {
        return subList;
    }

    public void setSubList(List<InfoItemCommonModel> subList) {
        this.subList = subList;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    /**
     * Both overrides read and write this class's own nowTimestamp field.
     */
    @Override
    public long getNowTimestamp() {
        return nowTimestamp;
    }

    @Override
    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
    }
}
