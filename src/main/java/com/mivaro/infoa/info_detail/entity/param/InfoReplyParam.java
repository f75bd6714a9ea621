/*
 * Describes a POST that publishes a comment. It carries the comment text, the parent comment and
 * reply user ids, the id, type and title of the content the comment belongs to, the author id, a
 * source string, a device token and attached images. The response is read as ReplyCommentResult.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;

import java.util.List;

public class InfoReplyParam extends JPostParams {

    public String commContent;              // 评论内容
    public String parentCommId;          // 父评论ID
    public String contentId;            // 内容id
    public String contentType;         // 内容类型
    public String contentTitle;          // 内容标题
    public String authId;               // 作者id
    public String replyUserId;          // 回复用户id
    public String srcStr;               // 评论源
    public String deviceToken;          // 体育token
    /**
     * commImgList has no initial value, so it is null unless a list is assigned.
     */
    public List<ClickImageEntity> commImgList;                // 评论图片

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;

    }

    @Override
    public String getAction() {
        return "/comment/publish.do";
    }


    @Override
    public Class<? extends IResult> getResultClass() {
        return ReplyCommentResult.class;
    }
}
