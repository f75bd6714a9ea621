/*
 * Extends JGetParams for interactive messages and declares no fields of its own.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;

/**
 * 互动消息
 */
public class CommonMessageParam extends JGetParams {
    @Override
    public String getAction() {
        return null;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return null;
    }
}
