/*
 * Describes a GET to UrlConfig.detailApiPath, decoded into VideoSetResult like the video set
 * request, with both extension flags on.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.VideoSetResult;

public class VideosDataParam extends JGetParams{
	/**
	 * Unlike the video set request, no field has a default here, so the caller must supply every
	 * value, including format and userLevel, which are strings.
	 */
	public String appid;
	public String appver;
	public String appplt;
	public String auth;
	public String c;
	public String ppi;
	public String vid;
	public String s;
	public String format;
	public String ver;
	public String userLevel;
	
	@Override
	public String getAction() {
		return "";
	}

	@Override
	public String getHost() {
		return UrlConfig.detailApiPath;
	}

	@Override
	public Class<? extends IResult> getResultClass() {
		return VideoSetResult.class;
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
