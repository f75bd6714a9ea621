/*
 * Carries a comment change together with the affected comment or list.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

public class CommentsUpdateBean extends BaseResult {

    public String commId;//评论id
    public String parentCommId;//父ID
    public CommentsDetialData.CommentsEntity commentsEntity;
    public List<CommentsDetialData.CommentsEntity> mCommentsEntityList;

    /**
     * 0 means the list was refreshed, 1 a like, and 2 a dislike.
     */
    public int updateType;//0评论列表更新、1点赞、2不喜欢

}
