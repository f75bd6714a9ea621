package com.mivaro.infoa.entity;

import java.util.List;

/**
 * Same shape as AdDetailEntity, except posid is a String and there are no tid, stat or time
 * fields.
 */
public class AdSpecialEntity {

     public String posid;//广告位ID（广告位ID:type+position+sid）
     public int close;//广告可跳过开关 0广告启动页关闭  1广告启动页开启
     public String style;//广告样式


    /**
     * Can be null or empty when nothing is served, so guard before use.
     */
    public List<MaterialBean> material;//广告业务数据列表
     public MonitorBean monitor;//监测链接

     public Extended extended;

    /**
     * Tracking URLs keyed by event. A null entry sends no report for that event.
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
     * height and width describe the original asset, not the rendered view.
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
     * Extra monitoring data kept separate from MonitorBean.
     */
    public static class Extended{

        public String SDKmonitor;
    }
}
