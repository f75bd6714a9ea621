/*
 * Container for a recommended-matches module: it holds the match list, a total match count, a flag
 * for a blank top divider, and two optional ad slots. The nested ad type groups the jump type,
 * jump link, description and picture of one ad. The refresh-interval accessors are deprecated but
 * still read and write their field.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

/**
 * 功能：body内container对应的实体类，“推荐赛事”模块
 */

public class InfoItemModelRecommendMatch extends InfoItemModelBase {

    public boolean isHasSpaceLine() {
        return hasSpaceLine;
    }

    public void setHasSpaceLine(boolean hasSpaceLine) {
        this.hasSpaceLine = hasSpaceLine;
    }

    /**
     * Defaults to true, so the divider is kept unless setHasSpaceLine(false) is called.
     */
    private boolean hasSpaceLine = true;//是否顶部添加空白分割线 默认添加
    /**
     * Stored apart from the list and set on its own, so it need not equal
     * recommendMatchesList.size().
     */
    private int matcheCount;//赛事总数
    private int refreshInterval;//赛事切换动画轮播时间

    @Deprecated
    public int getRefreshInterval() {
        return refreshInterval;
    }

    public InfoGmAdModel getInfoGmAdModelIndex() {
        return infoGmAdModelIndex;
    }

    public void setInfoGmAdModelIndex(InfoGmAdModel infoGmAdModelIndex) {
        this.infoGmAdModelIndex = infoGmAdModelIndex;
    }

    @Deprecated
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    private List<InfoItemModelRecommendMatchItem> recommendMatchesList;

    /**
     * Static nested type, so an ad object can exist without an enclosing match container; it is
     * the type of both ad slots below.
     */
    public static class InfoGmAdModel {
        private int advJumpType;//广告位跳转类型
        private String advJumpUrl;//广告位跳转链接地址
        private String advInfo;//广告位描述信息
        private String advPic;//广告位图标

        public int getAdvJumpType() {
            return advJumpType;
        }

        public void setAdvJumpType(int advJumpType) {
            this.advJumpType = advJumpType;
        }

        public String getAdvJumpUrl() {
            return advJumpUrl;
        }

        public void setAdvJumpUrl(String advJumpUrl) {
            this.advJumpUrl = advJumpUrl;
        }

        public String getAdvInfo() {
            return advInfo;
        }

        public void setAdvInfo(String advInfo) {
            this.advInfo = advInfo;
        }

        public String getAdvPic() {
            return advPic;
        }

        public void setAdvPic(String advPic) {
            this.advPic = advPic;
        }
    }

    /**
     * Two separate slots of the same ad type, one for the home page and one for the home tab
     * according to their notes. Either stays null until its setter is called.
     */
    private InfoGmAdModel infoGmAdModel;//广告 首页版本
    private InfoGmAdModel infoGmAdModelIndex;// 首页Tab版本

    public InfoGmAdModel getInfoGmAdModel() {
        return infoGmAdModel;
    }

    public void setInfoGmAdModel(InfoGmAdModel infoGmAdModel) {
        this.infoGmAdModel = infoGmAdModel;
    }

    public List<InfoItemModelRecommendMatchItem> getRecommendMatchesList() {
        return recommendMatchesList;
    }

    public void setRecommendMatchesList(List<InfoItemModelRecommendMatchItem> recommendMatchesList) {
        this.recommendMatchesList = recommendMatchesList;
    }

    public int getMatcheCount() {
        return matcheCount;
    }

    public void setMatcheCount(int matcheCount) {
        this.matcheCount = matcheCount;
    }
}
