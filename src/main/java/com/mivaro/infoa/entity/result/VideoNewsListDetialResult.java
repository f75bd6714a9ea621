/*
 * Reply type whose data field carries a VideoTeamList.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.VideoTeamList;

public class VideoNewsListDetialResult extends IResult {
    public VideoTeamList data;
}
