/*
 * Result type that carries a list of AdDetailEntity items in its public data field and has no
 * other logic.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.AdDetailEntity;

import java.util.List;

/**
 * 四宫格首页单条广告对象
 */

public class AdDetailResult extends BaseResult {
    public List<AdDetailEntity> data;
}
