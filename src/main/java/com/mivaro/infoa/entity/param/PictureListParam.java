/*
 * Describes a GET request for content details on CommonHosts.apiHost, read as InfoPhotoList, with
 * getExtFlag and getExtFlag2 both true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.entity.InfoPhotoList;
import com.mivaro.sports.modulepublic.common.CommonHosts;

public class PictureListParam extends JGetParams {
	public String contentId;
	public String contentType;
	public String apptype = "android";
	/**
	 * Read from AppUtils once, when the instance is created.
	 */
	public String appversion = AppUtils.getVersionName();
	public String iversion;
	
	public PictureListParam(String contentId, String contentType,
			String iversion) {
		this.contentId = contentId;
		this.contentType = contentType;
		this.iversion = iversion;
	}
	
	public String getAction() {
		// For example, contentId "88", contentType "PHOTO_ALBUM" and iversion "1.0" give
		// "/client/queryContentDetails/88/PHOTO_ALBUM/android/<app version>/1.0.htm"; QryInfoParam
		// builds the same path with iversion fixed.
		return String.format("/client/queryContentDetails/%s/%s/%s/%s/%s.htm", contentId,
				contentType, apptype, appversion, iversion);
	}
	
	public Class<? extends IResult> getResultClass() {
		return InfoPhotoList.class;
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
