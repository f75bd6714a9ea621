package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import java.io.Serializable;

/** One entry icon of a channel floor. */
public class DataFloorEntity implements Serializable {
    /**
     * The same four fields as InfoItemFloorModel.FloorData, but all public and with no accessors.
     */
    public String linkUrl;
    public String logoUrl;
    public String name;
    public String nameColor;
}
