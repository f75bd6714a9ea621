/*
 * GET request for a page of system messages on messageHost, parsed into SystemMessageResult. It
 * has the same fields as CommonSysMsgParam except the message type, and it uses
 * /client/message/getSysMsgInfo.htm.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.SystemMessageResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

public class GetSystemMessageParam extends JGetParams {
    /**
     * 上次阅读时间戳
     */
    public String lastTime;

    /**
     * app版本
     */
    public String iversion;

    /**
     * 页码
     */
    public String pageNum;

    /**
     * 每页显示条数
     */
    public String pageSize;


    @Override
    public String getAction() {
        return "/client/message/getSysMsgInfo.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return SystemMessageResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.messageHost;
    }
}
