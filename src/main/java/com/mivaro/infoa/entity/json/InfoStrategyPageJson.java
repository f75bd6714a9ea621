/*
 * Models the strategy page reply: an InfoResponseJson whose data part carries only a server
 * timestamp and a content list. The list reuses the recommend page's ContentListBean, so the same
 * item handling applies. Both fields stay null or 0 when not set.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

public class InfoStrategyPageJson extends InfoResponseJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no enclosing instance.
     */
    public static class DataBean {

        private long nowTimestamp;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList;

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }
    }
}
