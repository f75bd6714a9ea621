/*
 * Holds page tracking identifiers as string constants in two lettered groups. Most values are
 * eight-digit numeric strings and the rest are Chinese page-path labels, several of which end with
 * a hyphen. The letter suffixes only distinguish names and carry no order or meaning of their own.
 */
package com.mivaro.infoa.common;

/**
 * class desc: 页面埋点常量类
 */
public class PageIdConstants {

    public static final String TRACK_KEY_A = "11000012";
    public static final String TRACK_KEY_B = "11000061";
    public static final String TRACK_KEY_C = "11000063";
    public static final String TRACK_KEY_D = "10000097";
    public static final String TRACK_KEY_E = "11000051";
    public static final String TRACK_KEY_F = "11000052";
    public static final String TRACK_KEY_G = "11000064";
    /**
     * TRACK_KEY_H and TRACK_KEY_J are text labels, not numeric strings, even though they sit among
     * numeric keys, so code that expects digits cannot treat every key the same way.
     */
    public static final String TRACK_KEY_H = "资讯模块-A面";
    public static final String TRACK_KEY_I = "10000204";
    public static final String TRACK_KEY_J = "资讯模块-B面";
    public static final String TRACK_KEY_K = "10000205";
    public static final String TRACK_KEY_L = "10000139";
    public static final String TRACK_KEY_M = "资讯模块-自制节目详情页-";  // 自制节目详情页


    /**
     * STAT_KEY_A and STAT_KEY_B end with a hyphen.
     */
    public static final String STAT_KEY_A = "数据模块-数据赛事页-";
    public static final String STAT_KEY_B = "资讯模块-定制页-关注定制引导页-";
    public static final String STAT_KEY_C = "资讯模块-短视频-列表页";
    public static final String STAT_KEY_D = "资讯模块-主题聚合页";
    public static final String STAT_KEY_E = "资讯模块-视频频道-世界杯视频列表页";
    public static final String STAT_KEY_F = "10000209";
    public static final String STAT_KEY_G = "10000211";
    public static final String STAT_KEY_H = "10000212";
    public static final String STAT_KEY_I = "10000213";
    public static final String STAT_KEY_J = "10000215";
    public static final String STAT_KEY_K = "10000141";
    /**
     * Has the same value as STAT_KEY_C, so any comparison by value treats the two keys as one
     * page.
     */
    public static final String STAT_KEY_L = "资讯模块-短视频-列表页";
    public static final String STAT_KEY_M = "11000032";
    public static final String STAT_KEY_N = "11000033";
    public static final String STAT_KEY_O = "11000034";
    public static final String STAT_KEY_P = "11000035";
    public static final String STAT_KEY_Q = "11000036";
    public static final String STAT_KEY_R = "11000037";
    public static final String STAT_KEY_S = "11000050";
    public static final String STAT_KEY_T = "资讯模块-资讯详情页-图文详情页-";
    public static final String STAT_KEY_U = "10000086";
    public static final String STAT_KEY_V = "11000007";
    public static final String STAT_KEY_W = "11000008";
    public static final String STAT_KEY_X = "11000009";
    public static final String STAT_KEY_Y = "11000010";
    public static final String STAT_KEY_Z = "11000011";

}
