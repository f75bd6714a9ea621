/*
 * Describes a GET request for program information by term on UrlConfig.clientBasePath, read as
 * InfoProgramResult. Unlike InfoTermParam, it keeps both values out of its fixed path.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.InfoProgramResult;

public class InfoProgramTermParam extends JGetParams {
	public String programId;
	/**
	 * An int, so an unset term is 0, not null.
	 */
	public int term;
	
	public InfoProgramTermParam(){
		
	}
	public String getAction() {
		return "/flowPrograInformationByTerm.do";
	}

	@Override
	public String getHost() {
		return UrlConfig.clientBasePath;
	}

	public Class<? extends IResult> getResultClass() {
		return InfoProgramResult.class;
	}

}
