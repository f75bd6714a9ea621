package com.mivaro.info.data.param;

import com.android.volley.pojos.result.IResult;
import com.mivaro.info.data.result.MipVideoDetailResult;
import com.mivaro.infoa.entity.param.VideoSetParam;

/** Asks the play service for the detail of one short video. */
public class MipVideoDetailParam extends VideoSetParam {

    /**
     * Overridden so that the answer to this request takes the shape of MipVideoDetailResult.
     */
    @Override
    public Class<? extends IResult> getResultClass() {
        return MipVideoDetailResult.class;
    }
}
