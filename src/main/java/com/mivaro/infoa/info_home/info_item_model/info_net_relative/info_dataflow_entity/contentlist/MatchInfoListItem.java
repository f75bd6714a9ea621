package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

/** One match of a content's match list; the same shape as the recommend page's. */
public class MatchInfoListItem extends InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.MatchInfoBean {
}
