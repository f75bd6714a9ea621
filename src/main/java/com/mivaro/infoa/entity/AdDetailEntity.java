package com.mivaro.infoa.entity;

import java.util.List;

/**
 * Response model for one ad slot. The fields are public and are filled by name, so renaming one
 * changes the mapping.
 */
public class AdDetailEntity {

     public String tid;//广告UUID
     public String style;//广告样式
     /**
      * stat is a string: "0" means success, and any other value means failure.
      */
     public String stat;//成功-0; 失败；-其它
     /**
      * posid is an int here but a String in AdSpecialEntity, so the two classes cannot share
      * parsed data.
      */
     public int posid;//广告位ID（广告位ID:type+position+sid）
     public int close;//广告可跳过开关 0广告启动页关闭  1广告启动页开启
     public int time;//图片广告存在时间（秒）

    /**
     * Can be null or empty when no ad is served, so check it before indexing.
     */
    public List<MaterialBean> material;//广告业务数据列表
     public MonitorBean monitor;

     public Extended extended;

    /**
     * Each link is a separate tracking URL that fires on its own event. A null link means nothing
     * is reported for that event.
     */
    public static class MonitorBean {
        /**
         * 开屏广告 监控链接说明
         start：表示广告图片或视频素材开始加载时触发的监测地址
         end：表示广告结束播放时触发的监测地址
         click：表示广告点击时触发的监测地址
         play：视频广告播放时触发的监测地址
         */
        public String start;
        public String end;
        public String click;
        public String play;
    }

    /**
     * height and width are the original pixel size of the asset, not its display size.
     */
    public static class MaterialBean {
        public String img;//广告素材
        public String link;//广告跳转地址
        public String text;//广告文字
        public int height;//素材原始高度
        public int width;//素材原始宽度
        public String deeplink;//运营商相关

        public String video;//视频广告地址
    }

    /**
     * Holds a single extra monitoring value kept apart from MonitorBean.
     */
    public static class Extended{

        public String SDKmonitor;
    }
}
