/*
 * Describes a GET request for a page of interactive messages, read as InteractMessageResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.InteractMessageResult;

/**
 * 互动消息请求参数
 */
public class InteractMessageParam extends JGetParams {
    /**
     * 当前页码
     */
    public String pageNo;
    /**
     * 每页几条信息
     */
    public String pageSize;

    /**
     * There is no getHost override, so the host comes from the inherited JGetParams method.
     */
    public String getAction() {
        return "/member/getInteractiveMsgInfo";
    }

    public Class<? extends IResult> getResultClass() {
        return InteractMessageResult.class;
    }
}
