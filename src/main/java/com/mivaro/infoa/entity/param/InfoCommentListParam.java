/*
 * POST request for the hot and first comments of a content item at clientHost, parsed into
 * InfoCommentListResult. The paging values are strings, and the string constant LOAD_FIRST holds
 * "0", matching the type of pageNo.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/**
 * 拉取评论
 */
public class InfoCommentListParam extends JPostParams {

    /**
     * 初次加载
     */
    public static final String LOAD_FIRST = "0";

    /**
     * 分页页码
     */
    public String pageNo;

    /**
     * 每页显示条数
     */
    public String pageSize;

    /**
     * ID 和后台 eventId,vID一一对应
     */
    public String contentId;

    /**
     * 内容类型
     */
    public String contentType;

    @Override
    public String getAction() {
        return "/client/comment/queryHotAndFirst.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoCommentListResult.class;
    }

    @Override
    public String getHost() {
        return CommonUrlConfig.clientHost;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        // Both extension flags return true, as in the GET variant used for later pages.
        return true;
    }
}
