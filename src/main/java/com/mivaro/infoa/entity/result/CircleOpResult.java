/*
 * Result whose data is typed Object, so callers must cast it before use.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class CircleOpResult extends BaseResult {

    public Object data;
}
