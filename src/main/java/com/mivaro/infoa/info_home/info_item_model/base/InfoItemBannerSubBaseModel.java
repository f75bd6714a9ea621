/*
 * Extends the common content entry with two banner-only fields: an ad flag and a banner item type.
 * The ten public constants, numbered 1 through 10, name the jump targets listed in the class
 * comment. They give callers fixed values to store in the banner item type or compare it with.
 */
package com.mivaro.infoa.info_home.info_item_model.base;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

/**
 * Banner类型数据模型基类
 *
 * 跳转类型，1，赛程直播详情页；2，资讯详情页；3，帖子详情页；4，社区圈详情页；
 * 5，咪啪视频详情页；6、专题详情页；7，栏目内链；8，外链；9，咪啪视频频道号；
 * 10，帖子视频详情页
 *
 */
public class InfoItemBannerSubBaseModel extends InfoItemCommonModel {

    public static final int BANNER_JUMP_TYPE_1_MATCH_PROGRAM = 1;

    public static final int BANNER_JUMP_TYPE_2_INFO = 2;

    public static final int BANNER_JUMP_TYPE_3_POST = 3;

    public static final int BANNER_JUMP_TYPE_4_CIRCLE = 4;

    public static final int BANNER_JUMP_TYPE_5_MIP_VIDEO = 5;

    public static final int BANNER_JUMP_TYPE_6_SPECIAL_TOPIC = 6;
    public static final int BANNER_JUMP_TYPE_7_INNER_LINK = 7;
    public static final int BANNER_JUMP_TYPE_8_OUTTER_LINK = 8;
    public static final int BANNER_JUMP_TYPE_9_MIP_VIDEO_SET = 9;
    public static final int BANNER_JUMP_TYPE_10_POST_VIDEO = 10;


    /**
     * 是否广告
     */
    private boolean mBAd;

    /**
     * 轮播图Item类型，1，赛程直播详情页；2，资讯详情页；3，帖子详情页；4，圈子详情页；
     * 5，咪啪视频详情页；6、专题详情页；7，栏目内链；8，外链；9，咪啪视频频道号；10，帖子视频详情页
     */
    private int mBannerItemType;

    public int getBannerItemType() {
        return mBannerItemType;
    }

    /**
     * Stores any int as given; nothing here checks that it is one of the constants above, so an
     * unknown value passes through unchanged.
     */
    public void setBannerItemType(int bannerItemType) {
        this.mBannerItemType = bannerItemType;
    }

    public boolean isBAd() {
        return mBAd;
    }

    public void setBAd(boolean bAd) {
        this.mBAd = bAd;
    }


}
