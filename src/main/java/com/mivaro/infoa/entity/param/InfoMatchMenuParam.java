/*
 * Describes a GET request for match-related videos on UrlConfig.clientBasePath, read as
 * InfoMatchMenuResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoMatchMenuResult;

//赛场快车
public class InfoMatchMenuParam extends JGetParams {

	/**
	 * Fixed at "1.0" unless a caller overwrites it; matchId has no default and stays null until
	 * set.
	 */
	public String iversion = "1.0";
	public String matchId;

	public String getAction() {
		return "/queryRelatedMatchVideos.htm";
	}

	@Override
	public String getHost() {
		return UrlConfig.clientBasePath;
	}

	public Class<? extends IResult> getResultClass() {
		return InfoMatchMenuResult.class;
	}

}
