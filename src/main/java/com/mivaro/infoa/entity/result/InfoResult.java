/*
 * Serializable item for one content entry, holding author details, media ids, counts and integer
 * type codes as public fields with no logic.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.LabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表项元素对象
 */

public class InfoResult extends BaseResult implements Serializable{

    public String contentId;
    public String authorId;
    public String title;
    public String content;
    public String headPic;
    public String nickName;
    public String cover;
    public String vedioSetId;
    public String videoId;
    public String createTime;
    public String jumpUrl;
    public String authentInfo;
    public int vFlag;
    public String nowTime;
    public int showType;
    public int contentType;  // 1：文章    2：视频    4：专题合辑   5：活动页
    public int authorType;   //作者类型  1：普通用户    2：加V用户  3：官方
    public int likeNum;  //点赞数
    public long subjectId;
    public String subjectName;
    public int subjectType;  //话题类型   0:web h5页面    1：活动页

    /**
     * Java serialization of this object succeeds only if the LabelBean elements in this list are
     * themselves Serializable.
     */
    public List<LabelBean> labelBeanList; // 关联列表标签，返回的list为0 的时候，左上角显示，主贴分类名称
    public int commentNum; //评论数

    public String resourceUrl; //图片地址
}
