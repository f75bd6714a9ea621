/*
 * Maps a single recommended news item. Its data holds one contentBean of the recommend page's
 * ContentListBean type, so it can be added to the feed as one more item of that list.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;

/** One news item recommended to the user, inserted into the feed. */
public class InfoRecommendUserNewsJson extends InfoResponseJson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean contentBean;

        public InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean getContentBean() {
            return contentBean;
        }
    }
}
