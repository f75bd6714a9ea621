/*
 * Empty subclass of BaseResult that declares no fields or methods of its own.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class BatchTeamPlayerFollowResult extends BaseResult {

}
