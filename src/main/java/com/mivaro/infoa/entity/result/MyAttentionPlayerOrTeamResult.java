/*
 * Result that carries one MyAttentionPlayerOrTeam object in its public data field.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.MyAttentionPlayerOrTeam;

public class MyAttentionPlayerOrTeamResult extends BaseResult {

    public MyAttentionPlayerOrTeam data;
}
