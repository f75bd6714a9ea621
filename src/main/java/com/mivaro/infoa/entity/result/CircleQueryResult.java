/*
 * Result that carries a single MyCircleData object in its public data field.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.MyCircleData;

public class CircleQueryResult extends BaseResult {

    public MyCircleData data;
}
