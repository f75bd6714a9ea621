/*
 * Adds no fields or methods, so only what BaseResult provides is available.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class AuthorAttentionResult extends BaseResult {

}
