/*
 * Response wrapper; data holds the parsed ranking payload.
 */
package com.mivaro.infoa.match;

import com.android.volley.request.BaseResult;

public class MatchPlayerRankModel extends BaseResult {

    public MatchPlayerRankResult data;
}
