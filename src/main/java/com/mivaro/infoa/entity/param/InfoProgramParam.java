/*
 * Describes a GET request to UrlConfig.clientBasePath for program information, parsed as
 * InfoProgramResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.annotation.JsonIgnore;
import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoProgramResult;

public class InfoProgramParam extends JGetParams {

	@JsonIgnore
	public String programId;
	@JsonIgnore
	public String videoId;

	public String getAction() {
		// The @JsonIgnore ids enter the request only here: programId "12" and videoId "v3" give
		// "/prograInformation/12/v3.htm", and a null id prints as "null".
		return String.format("/prograInformation/%s/%s.htm", programId,
				videoId);
	}

	@Override
	public String getHost() {
		return UrlConfig.clientBasePath;
	}

	public Class<? extends IResult> getResultClass() {
		return InfoProgramResult.class;
	}
}
