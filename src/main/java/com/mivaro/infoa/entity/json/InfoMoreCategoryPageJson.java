/*
 * Maps the more-category feed page. Its data holds contentList, whose items are the
 * ContentListBean of the recommend first-category page, so the same item type serves both pages.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/** The more-category feed page: a list of content items. */
public class InfoMoreCategoryPageJson extends InfoResponseJson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList;

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getContentList() {
            return contentList;
        }
    }
}
