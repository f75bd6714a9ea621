package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

/** One video of a content's video set; the same shape as the recommend page's. */
public class VideoCollection extends InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection {
}
