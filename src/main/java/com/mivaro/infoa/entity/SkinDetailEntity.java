package com.mivaro.infoa.entity;

public class SkinDetailEntity {
    /**
     * Times are kept as strings, unparsed.
     */
    public String startTime; // 开始时间
    public String endTime; // 结束时间
    public String skinDownloadUrl; //皮肤下载路径
    public String matchTime; // 比赛时间
    public String matchInfo; // 球队信息
    public int jumpType; // 跳转类型
    public String jumpUrl; // 跳转链接
    public String programId; // 直播正在播放id
    public String skinId; //皮肤id
    public String rmdReason; // 推荐理由
}
