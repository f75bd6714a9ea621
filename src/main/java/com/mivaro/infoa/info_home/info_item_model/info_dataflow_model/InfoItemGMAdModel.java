/*
 * A feed entry that wraps one GmAdvListEntity. Its only constructor takes the entity, so each
 * instance is built with one, though the value may be null; the setter can replace it later.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.GmAdvListEntity;

public class InfoItemGMAdModel extends InfoItemAllBaseModel {

    private GmAdvListEntity mGmAdvListEntity;

    public InfoItemGMAdModel(GmAdvListEntity gmAdvListEntity) {
        this.mGmAdvListEntity = gmAdvListEntity;
    }

    public GmAdvListEntity getGmAdvListEntity() {
        return mGmAdvListEntity;
    }

    public void setGmAdvListEntity(GmAdvListEntity gmAdvListEntity) {
        this.mGmAdvListEntity = gmAdvListEntity;
    }
}
