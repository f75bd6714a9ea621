/*
 * Author summary with follow state; counts are kept as strings.
 */
package com.mivaro.infoa.entity;

public class AllAuthorEntity {
    public String authorId;
    public String authorName;
    public String headPic;
    //认证信息
    public String introductionRemark;
    //发布
    public String publishNum;
    //粉丝数
    public String fansNum;
    //是否关注了
    public boolean isAttention;
}
