package com.mivaro.info.data.result;

import com.android.volley.request.BaseResult;

/** The detail of one short video, in the play service's shape. */
public class MipVideoDetailResult extends BaseResult {
    public VBean v;

    /**
     * It has the same fields as VideoSetResult1.VBean, kept as its own type for this answer.
     */
    public static class VBean extends VideoSetResult1.VBean {
    }
}
