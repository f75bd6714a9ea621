/*
 * Describes a GET request for content details on CommonHosts.apiHost, read as QryInfoResult. All
 * five fields are built into the path, and getExtFlag and getExtFlag2 both return true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.annotation.JsonIgnore;
import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

public class QryInfoParam extends JGetParams {
	@JsonIgnore
	public String contentId;
	@JsonIgnore
	public String contentType;
	public String apptype = "android";
	/**
	 * Taken from AppUtils once, at construction; iversion stays "1.0" unless overwritten.
	 */
	public String appversion = AppUtils.getVersionName();
	public String iversion = "1.0";

	public QryInfoParam(String contentId, String contentType) {
		this.contentId = contentId;
		this.contentType = contentType;
	}

	public String getAction() {
		// For example, contentId "88" with contentType "VIDEO" gives
		// "/client/queryContentDetails/88/VIDEO/android/<app version>/1.0.htm".
		return String.format("/client/queryContentDetails/%s/%s/%s/%s/%s.htm", contentId,
				contentType, apptype, appversion, iversion);
	}

	public Class<? extends IResult> getResultClass() {
		return QryInfoResult.class;
	}

	@Override
	public String getHost() {
		return CommonHosts.apiHost;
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
