/*
 * Describes a GET to /packageList.api on the UrlConfig API base URL, carrying an id and a type,
 * decoded into SearchMemberResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.SearchMemberResult;

public class SearchMoreMemberParam extends JGetParams {

	public String id;
	public String type;
	/**
	 * Preset to json; id and type stay null until the caller assigns them.
	 */
	public String format = "json";

	@Override
	public String getAction() {
		return "/packageList.api";
	}

	@Override
	public Class<? extends IResult> getResultClass() {
		return SearchMemberResult.class;
	}

	@Override
	public String getHost() {
		return UrlConfig.apiBaseUrl;
	}

}
