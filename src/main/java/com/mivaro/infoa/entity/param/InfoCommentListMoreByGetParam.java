/*
 * GET request that loads a further page of comments for one content item, keyed by content id and
 * type, with versionTimestamp marking the newest comment already held. It shares
 * InfoCommentListResult and clientHost with InfoCommentListParam, which fetches the hot and first
 * comments by POST.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/**
 * 加载更多评论
 */
public class InfoCommentListMoreByGetParam extends JGetParams{

    /**
     * 评论最新时间戳
     */
    public String versionTimestamp;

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
        return "/client/comment/queryPageList.do";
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
        return true;
    }
}
