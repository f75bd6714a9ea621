/*
 * Reply type whose data field carries a VideoMessage.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.VideoMessage;

public class VideoTeamListDetialResult extends IResult {
    public VideoMessage data;
}
