/*
 * Describes a POST request on UrlConfig.clientBasePath that follows or unfollows a team or player
 * label, with the outcome read as InfoTeamListAttentionOpModel.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoTeamListAttentionOpModel;

public class MyTeamListAttentionOpParam extends JPostParams {
	public String labelName;
	public String labelId;
	public String labelLogo;
	/**
	 * Both are plain ints with no range check, so a value other than 0 or 1 is kept unchanged.
	 */
	public int type;//0:unfollow;1:follow
	public int labelType;//0表示关注球队,1表示关注球星
	
	public String getAction() {
		return "/teamPlayerFollow.do";
	}

	public Class<? extends IResult> getResultClass() {
		return InfoTeamListAttentionOpModel.class;
	}

	@Override
	public String getHost() {
		return UrlConfig.clientBasePath;
	}
	
}
