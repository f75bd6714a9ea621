/*
 * Holds the entry-icon floor of a match channel: a list of FloorData stored by reference, where
 * FloorData adds no members to InfoItemFloorModel.FloorData.
 */
package com.mivaro.infoa.entity.viewmodel;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFloorModel;

import java.io.Serializable;
import java.util.List;

/** The floor of entry icons of a match channel. */
public class InfoFloorModel extends InfoBaseModel implements Serializable {

    private List<FloorData> dataFloorList;

    public void setDataFloorList(List<FloorData> dataFloorList) {
        this.dataFloorList = dataFloorList;
    }

    public static class FloorData extends InfoItemFloorModel.FloorData {
    }
}
