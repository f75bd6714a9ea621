/*
 * A feed entry built on InfoItemEntityUseInModel rather than InfoItemAllBaseModel, holding an int
 * flag and a list of DataFloorEntity items. Unlike the banner and match models, it creates no list
 * in a constructor, so getDataFloorList returns null until setDataFloorList is called.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.DataFloorEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoItemEntityUseInModel;

import java.util.List;

public class InfoItemDataFloorModel extends InfoItemEntityUseInModel {

    private int dataFloorFlag;
    private List<DataFloorEntity> dataFloorList;

    public int getDataFloorFlag() {
        return dataFloorFlag;
    }

    public void setDataFloorFlag(int dataFloorFlag) {
        this.dataFloorFlag = dataFloorFlag;
    }

    public List<DataFloorEntity> getDataFloorList() {
        return dataFloorList;
    }

    public void setDataFloorList(List<DataFloorEntity> dataFloorList) {
        this.dataFloorList = dataFloorList;
    }
}
