/*
 * Response model for an ad request: BaseResult's common fields plus the returned ad entities in
 * data.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_ad_entity.InfoAdEntity;

import java.util.List;

public class InfoADResult extends BaseResult {

    public List<InfoAdEntity> data;
}
