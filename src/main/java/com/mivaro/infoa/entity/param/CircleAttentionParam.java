/*
 * GET request listing the circles the user has joined, parsed into CircleQueryResult. It does not
 * override getHost, so whatever host the base class supplies is used.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.CircleQueryResult;

public class CircleAttentionParam extends JGetParams {
    public String ta;

    @Override
    public String getAction() {
        return "/club/my/list";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return CircleQueryResult.class;
    }

    @Override
    public boolean isCache() {
        // isCache is overridden to return true for this request.
        return true;
    }
}
