package com.mivaro.info.data.param;

import com.android.volley.pojos.result.IResult;
import com.mivaro.info.data.result.VideoSetResult1;
import com.mivaro.infoa.entity.param.VideoSetParam;

/** Asks the play service for a single video; answered as VideoSetResult1. */
public class VideoSetParam1 extends VideoSetParam {

    /**
     * This is the same request as VideoSetParam, but its answer takes the single-video shape of
     * VideoSetResult1.
     */
    @Override
    public Class<? extends IResult> getResultClass() {
        return VideoSetResult1.class;
    }
}
