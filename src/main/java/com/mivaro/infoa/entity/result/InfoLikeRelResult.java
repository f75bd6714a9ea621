/*
 * Result that carries a single InfoLikeRelData object in its public data field.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.InfoLikeRelData;

public class InfoLikeRelResult extends BaseResult {

    public InfoLikeRelData data;
}
