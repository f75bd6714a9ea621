/*
 * Result whose public data field holds a list of AdSpecialEntity items; it adds nothing else to
 * BaseResult.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.AdSpecialEntity;

import java.util.List;

/**
 * 搜索广告对象
 */

public class AdSpecialDetailResult extends BaseResult {
    public List<AdSpecialEntity> data;
}
