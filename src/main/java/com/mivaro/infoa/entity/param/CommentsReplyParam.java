/*
 * POST request that publishes a comment reply, optionally with images, to /comment/publish.do
 * under clientBasePath, with the reply mapped to ReplyCommentResult. The outer fields identify the
 * target comment, its parent and the content it belongs to, along with the user and device tokens.
 * Each attached image is one CommentsImg in commImgList.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;

import java.util.List;

public class CommentsReplyParam extends JPostParams {
    /**
     * 评论回复内容
     */
    public String commContent;

    /**
     * 回复对象主建ID
     */
    public String replyCommId;

    /**
     * 回复用户ID
     */
    public String replyUserId;

    /**
     * 客户端token “0”/手机token
     */
    public String deviceToken;

    /**
     * app渠道号
     */
    public String srcStr;

    /**
     * 评论图片列表
     */
    public List<CommentsImg> commImgList;

    /**
     * 回复目标父ID
     */
    public String parentCommId;

    /**
     * ID 和后台 eventId,vID一一对应
     */
    public String contentId;

    /**
     * 内容类型
     */
    public String contentType;

    /**
     * 评论人登录Token
     */
    public String token;

    /**
     * 文章标题回传
     */
    public String contentTitle;

    /**
     * authId has no default and is left null unless the caller sets it.
     */
    public String authId;

    /**
     * Holds one attached image; its height and width are kept as strings next to the image URL.
     */
    public static class CommentsImg {
        /**
         * 图片高度
         */
        public String imgHeight;
        /**
         * 图片宽度
         */
        public String imgWidth;
        /**
         * 图片链接
         */
        public String imgUrl;
    }

    @Override
    public String getAction() {
        return "/comment/publish.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return ReplyCommentResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }
}
