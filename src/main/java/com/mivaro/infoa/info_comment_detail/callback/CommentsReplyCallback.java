package com.mivaro.infoa.info_comment_detail.callback;

/**
 * 评论详情页     评论回复相关
 */
public interface CommentsReplyCallback {
    void onCountLoaded(int count);  //通知评论详情页    评论的回复总数
    void onLoadFailed(String error);  //通知评论详情页    评论的回复列表加载失败
}
