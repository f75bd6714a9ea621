/*
 * Reply type whose data stays an untyped Object, so callers must check before casting.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class RemarkPraiseResult extends BaseResult {

    public Object data;


}
