/*
 * Describes a GET request for one program term on UrlConfig.snsisApiBaseUrl, read as
 * InfoTermContentResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoTermContentResult;

public class InfoTermParam extends JGetParams {
	public String programId;
	public int term;

	public String getAction() {
		// For example, programId "7" with term 3 gives
		// "/snsis-web/client/termPrograInformation/7/3.htm", and an unset term appears as 0.
		return String.format("/snsis-web/client/termPrograInformation/%s/%s.htm", programId,
				term);
	}

	@Override
	public String getHost() {
		return UrlConfig.snsisApiBaseUrl;
	}

	public Class<? extends IResult> getResultClass() {
		return InfoTermContentResult.class;
	}

}
