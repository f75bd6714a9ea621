/*
 * Describes a GET for further pages of a special-topic channel. It shares the host and result type
 * with the first-page request and builds its path from AppConfig.specialTopicMoreAction.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class SpecialTopicMoreParam extends JGetParams {

	public String channelId;
	public String versionTimestamp;
	public int pageNum;// 当前请求的页码id
	@Override
	public String getAction() {
		// Arguments go in the order channelId, pageNum, versionTimestamp, which must match the
		// template's placeholders; pageNum is an int and defaults to 0.
		return String.format(AppConfig.specialTopicMoreAction, channelId,pageNum,versionTimestamp);
	}

	@Override
	public Class<? extends IResult> getResultClass() {
		return InfoDataFlowResult.class;
	}
	
	@Override
	public String getHost() {
		return AppConfig.specialTopicHost;
	}
	
}
