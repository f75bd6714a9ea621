/*
 * Describes the main search GET request to the UrlConfig sports search URL, decoded into
 * SearchResult. Keyword, scope and paging values are public fields the caller fills before
 * sending.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.SearchResult;

public class SearchResultParam extends JGetParams{
	/**
	 * getAction does not read this field; it always returns UrlConfig.sportsSearchApiPath.
	 */
	public String action;
	public String kw;
	public String scope;
	public String auth = "YOUR_AUTH_KEY";
	public String appid = "pptv.android.sports";
	public String appver;
	public String appplt="aph";
	public String ppi;
	public String cb;
	/**
	 * pn is an int that defaults to 0, and more is a boolean that defaults to false; the other
	 * fields are strings that stay null unless preset.
	 */
	public int pn;
	public String ps;
	public String ver;
	public boolean more;
	@Override
	public String getAction() {
		return UrlConfig.sportsSearchApiPath;
	}
	@Override
	public Class<? extends IResult> getResultClass() {
		return SearchResult.class;
	}
	
	@Override
	public String getHost() {
		return UrlConfig.sportsSearchBaseUrl;
	}
	
}
