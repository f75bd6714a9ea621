/*
 * Wraps a data object holding a versionTimestamp and a list of content entries. The list's element
 * type is reused from InfoRecommendFirstCategoryPageJson.DataBean, so any change to that nested
 * type changes this one too.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

public class InfoRecommendCategoryPageUserCareJson extends InfoResponseJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String versionTimestamp;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList;

        public String getVersionTimestamp() {
            return versionTimestamp;
        }

        public void setVersionTimestamp(String versionTimestamp) {
            this.versionTimestamp = versionTimestamp;
        }

        /**
         * The accessor pair is named list while the field is contentList. Code reaches the field
         * only through getList and setList, which return and store the list reference directly.
         */
        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getList() {
            return contentList;
        }

        public void setList(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> list) {
            this.contentList = list;
        }
    }
}
