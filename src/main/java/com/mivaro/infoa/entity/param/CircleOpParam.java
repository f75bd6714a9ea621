/*
 * POST request that joins or leaves a circle, given by id and opType, with the reply read into
 * CircleOpResult; like CircleAttentionParam, it keeps the base class host.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.CircleOpResult;

/**
 * 圈子关注/取关
 */
public class CircleOpParam extends JPostParams{
    public String id;
    public String opType;

    @Override
    public String getAction() {
        return "/club/join";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return CircleOpResult.class;
    }
}
