/*
 * Models the special-topic page reply: an InfoResponseJson whose data part holds the channel's
 * name, description and logo, a refresh interval, two timestamps and four item lists. The list
 * element types are the nested beans of InfoRecommendFirstCategoryPageJson.DataBean, so code that
 * handles the recommend page's items can take these lists as they are. Every accessor only stores
 * or returns its field and nothing is defaulted, so a missing list stays null and a missing number
 * stays 0.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * 专题
 */

public class InfoSpecialTopicPageJson extends InfoResponseJson {

    /**
     * Payload of the reply; it is null until set, so callers must check it before reaching the
     * lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing InfoSpecialTopicPageJson
     * instance.
     */
    public static class DataBean {

        /**
         * Held as a long, while versionTimestamp below is a String; this class never compares or
         * converts the two.
         */
        private long nowTimestamp;
        private String channelName;
        private int asyncFlag;
        private String channelDes;
        private String channelLogo;
        /**
         * Passed through untouched; no unit or lower bound is applied here, so an absent value
         * reads as 0.
         */
        private int refreshInterval;
        private String versionTimestamp;
        /**
         * Shares ContentListBean with the recommend page, so a change to that bean changes what
         * this page's list can carry.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList;
        /**
         * The accessors take the field's name, getGmAdvList and setGmAdvList, not the name of the
         * GmAdBean element type.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> fixedPositionList;

        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> getGmAdvList() {
            return gmAdvList;
        }

        public void setGmAdvList(List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList) {
            this.gmAdvList = gmAdvList;
        }

        public int getAsyncFlag() {
            return asyncFlag;
        }

        public void setAsyncFlag(int asyncFlag) {
            this.asyncFlag = asyncFlag;
        }

        public String getChannelDes() {
            return channelDes;
        }

        public void setChannelDes(String channelDes) {
            this.channelDes = channelDes;
        }

        public String getChannelLogo() {
            return channelLogo;
        }

        public void setChannelLogo(String channelLogo) {
            this.channelLogo = channelLogo;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public String getVersionTimestamp() {
            return versionTimestamp;
        }

        public void setVersionTimestamp(String versionTimestamp) {
            this.versionTimestamp = versionTimestamp;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> getRecommendMatchesList() {
            return recommendMatchesList;
        }

        public void setRecommendMatchesList(List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList) {
            this.recommendMatchesList = recommendMatchesList;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> getFixedPositionList() {
            return fixedPositionList;
        }

        public void setFixedPositionList(List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> fixedPositionList) {
            this.fixedPositionList = fixedPositionList;
        }
    }
}
