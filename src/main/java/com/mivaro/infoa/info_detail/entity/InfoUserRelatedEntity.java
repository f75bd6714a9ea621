package com.mivaro.infoa.info_detail.entity;

/**
 * 个人中心实体类
 */
public class InfoUserRelatedEntity extends InfoBaseDetailData {
    /**
     * 收藏标志 0：未收藏 1：已收藏
     */
    public int collectionFlag;
    /**
     * 点赞标志 0：未点赞 1：已点赞
     */
    public int likeFlag;
    /**
     * 作者关注标志 0：未关注 1：已关注
     */
    public int authorFlag;
}
