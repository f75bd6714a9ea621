/*
 * Ad position ids as strings; several join two ids with '_', and AdUtils compares posid with
 * POS_SPECIAL_AD to tell special-position ads apart.
 */
package com.mivaro.infoa.utils;

/**
 * 广告位ID
 */
public class AdPositionIds {
    public static final String POS_FEED_AD = "510080";
    public static final String POS_PLAYER_AD = "510083";
    public static final String POS_PRE_ROLL_AD = "510091_510092";
    public static final String POS_LIVE_PRE_AD = "510083_510087";
    public static final String POS_SPECIAL_AD = "510097";

    public static final String POS_LIVE_POST_AD = "510117_510087";

    public static final String POS_LIVE_MID_AD = "510096_510087";

}
