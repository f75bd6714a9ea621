/*
 * List item model for the "add more" row. Its columInSubListIndex is the value AddMoreDelegate
 * puts into the InfoColumAddMoreBean it posts on click.
 */
package com.mivaro.infoa.info_live_report.info_net_relative.model;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

public class InfoLiveReportAddMoreModel extends InfoItemCommonModel {

    private int columInSubListIndex;

    public InfoLiveReportAddMoreModel(int index, int indexList){
        columInSubListIndex = index;
    }


    public int getColumInSubListIndex() {
        return columInSubListIndex;
    }

    public void setColumInSubListIndex(int columInSubListIndex) {
        this.columInSubListIndex = columInSubListIndex;
    }
}
