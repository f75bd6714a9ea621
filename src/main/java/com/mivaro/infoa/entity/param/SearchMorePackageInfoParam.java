/*
 * Describes a GET to the goods-group URL for package details. It carries the package IDs in
 * goodsGroupIds plus app identity fields, and decodes into SearchPackageInfoResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.SearchPackageInfoResult;

public class SearchMorePackageInfoParam extends JGetParams {

	public String goodsGroupIds;// packageID 组合
	/**
	 * appid and appplt are preset, while appver and cb stay null unless the caller fills them.
	 */
	public String appid = "pptv.android.sports";
	public String appver;
	public String appplt = "aph";
	public String cb;

	@Override
	public String getAction() {
		return "";
	}

	@Override
	public Class<? extends IResult> getResultClass() {
		return SearchPackageInfoResult.class;
	}

	@Override
	public String getHost() {
		return UrlConfig.goodsGroupUrl;
	}

}
