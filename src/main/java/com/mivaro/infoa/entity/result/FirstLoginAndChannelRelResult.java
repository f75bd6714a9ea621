/*
 * Adds no members to BaseResult and differs from it only in its type name.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class FirstLoginAndChannelRelResult extends BaseResult {

}
