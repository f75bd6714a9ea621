/*
 * Declares an empty subclass of InfoItemAllBaseModel, adding no fields or methods.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;

public class InfoItemEntityUseInModel extends InfoItemAllBaseModel {

}
