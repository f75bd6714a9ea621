/*
 * GET request for one page of replies under a root comment, sent to clientBasePath at
 * /comment/commentDetailQuery.htm with both extension flags set to true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.CommentsDetialData;

/**
 * 评论详情页面数据请求参数
 */
public class CommentsDetailParam extends JGetParams {
    /**
     * 分页页码
     */
    public int pageNo;

    public String pageSize;

    /**
     * 根级评论ID
     */
    public String commId;

    /**
     * 版本时间戳
     */
    public String versionTimestamp;


    /**
     * The constructor sets the root comment id, page number and version timestamp but not
     * pageSize, which stays null unless assigned; for example, new CommentsDetailParam("c1", 2,
     * ts) asks for page 2 with no explicit size.
     */
    public CommentsDetailParam(String commId, int pageNo, String versionTimestamp) {
        this.commId = commId;
        this.pageNo = pageNo;
        this.versionTimestamp = versionTimestamp;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }

    @Override
    public String getAction() {
        return "/comment/commentDetailQuery.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return CommentsDetialData.class;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
