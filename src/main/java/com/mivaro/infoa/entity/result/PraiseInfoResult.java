/*
 * Empty BaseResult subclass that adds no fields or methods of its own.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class PraiseInfoResult extends BaseResult {

}
