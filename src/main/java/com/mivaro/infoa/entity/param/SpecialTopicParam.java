/*
 * Describes the first-page GET for a special-topic channel, decoded into InfoDataFlowResult. It
 * formats its path from five fields, turns the JSON setting off and enables both extension flags.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class SpecialTopicParam extends JGetParams {
	public String iversion = "1.1";
	/**
	 * Read once when the object is constructed, so an instance keeps the version it started with.
	 */
	public String appversion=AppUtils.getVersionName();
	public String apptype="android";
	public String channelId;
	public String versionTimestamp;
	@Override
	public String getAction() {
		// The order is apptype, appversion, iversion, channelId, versionTimestamp; reordering the
		// arguments breaks their mapping to the template's placeholders.
		return String.format(AppConfig.specialTopicAction, apptype,appversion ,iversion,channelId,versionTimestamp);
	}

	@Override
	public Class<? extends IResult> getResultClass() {
		return InfoDataFlowResult.class;
	}
	
	@Override
	public String getHost() {
		return AppConfig.specialTopicHost;
	}
	
	@Override
	public boolean isJson() {
		return false;
	}
	
	@Override
	public boolean getExtFlag() {
		return true;
	}
	
	@Override
	public boolean getExtFlag2() {
		return true;
	}
	
}
