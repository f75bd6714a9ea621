/*
 * GET request for a page of interactive messages on messageHost, filtered by message type and last
 * read time and parsed into CommonSysMsgResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.CommonSysMsgResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

public class CommonSysMsgParam extends JGetParams{
    /**
     * 上次阅读时间戳
     */
    public String lastTime;

    /**
     * 消息类型
     */
    public String type;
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


    /**
     * Every field, including page number and page size, is a string with no default, so each stays
     * null unless the caller assigns it.
     */
    @Override
    public String getAction() {
        return "/client/message/getInteractiveMsgInfo.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return CommonSysMsgResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.messageHost;
    }
}
