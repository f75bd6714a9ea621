package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.fixedpositionlist;

import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

/** The author column of a fixed position; the same shape as the recommend page's. */
public class ChannelFixedFloorAuthorColumnParam extends InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam {
}
