/*
 * Event payload posted when an "add more" row is tapped. It holds the column's index in the
 * sub-list and the row's position in the adapter list, both set in the constructor and changeable
 * through setters.
 */
package com.mivaro.infoa.info_live_report.info_net_relative;

public class InfoColumAddMoreBean {

    private int columInSubListIndex;
    private int indexInList;

    public InfoColumAddMoreBean(int index, int indexList){
        columInSubListIndex = index;
        indexInList = indexList;
    }

    public int getColumInSubListIndex() {
        return columInSubListIndex;
    }

    public void setColumInSubListIndex(int columInSubListIndex) {
        this.columInSubListIndex = columInSubListIndex;
    }

    public int getIndexInList() {
        return indexInList;
    }

    public void setIndexInList(int indexInList) {
        this.indexInList = indexInList;
    }
}
