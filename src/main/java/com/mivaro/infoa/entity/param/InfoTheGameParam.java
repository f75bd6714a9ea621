/*
 * Describes a GET request to UrlConfig.snsisApiBaseUrl, read as InfoTheGameEntity, for which
 * getExtFlag and getExtFlag2 return true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.InfoTheGameEntity;

public class InfoTheGameParam extends JGetParams {
	public String apptype = "android";
	public String appversion;
	public String iversion = "1.0";
	public Integer matchId;
	
	@Override
	public String getHost() {
		return UrlConfig.snsisApiBaseUrl;
	}
	
	public String getAction() {
		// With appversion "av" and matchId 42, this gives ".../nowField/android/av/1.0/42.htm".
		// appversion is null until set, and %d prints a null matchId as "null".
		return String.format("/snsis-web/client/vedio/detail/nowField/%s/%s/%s/%d.htm", apptype, appversion,
				iversion, matchId);
	}
	
	public Class<? extends IResult> getResultClass() {
		return InfoTheGameEntity.class;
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
