package com.mivaro.infoa.entity;

public class SystemMessageEntity {
    public String call; // 跳转链接
    public String content; //内容
    public String id;
    public String img; //图片地址
    public String remark; //备注
    public String title;
    /**
     * Deletion state is stored as an int.
     */
    public int delFlag; //删除未删除
    public String createTime; //创建时间
    public String type; //消息类型
}
