/*
 * Result whose data is a list of InfoAdverJson, exactly the shape of InfoAdverResult.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.json.InfoAdverJson;

import java.util.List;

/**
 * 快捷频道查询广告
 */

public class QuickAdResult extends BaseResult {

    public List<InfoAdverJson> data;
}
