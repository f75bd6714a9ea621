/*
 * Result whose data is a list of InfoAdverJson, the same shape that QuickAdResult declares.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.json.InfoAdverJson;

import java.util.List;

/**
 * 四宫格首页广告数组
 */

public class InfoAdverResult extends BaseResult {
    public List<InfoAdverJson> data;
}
