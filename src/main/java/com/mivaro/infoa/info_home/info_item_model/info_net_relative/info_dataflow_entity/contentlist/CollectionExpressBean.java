package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

import java.io.Serializable;

/** One video of a collection express block; the same shape as the recommend page's. */
public class CollectionExpressBean extends InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean implements Serializable {
}
