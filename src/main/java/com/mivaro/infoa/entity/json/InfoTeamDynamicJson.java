/*
 * Maps the team feed page. Its data holds a list under the key list of the recommend page's
 * ContentListBean, shaped the same as the player feed.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/** The team feed page: a list of content items. */
public class InfoTeamDynamicJson extends InfoResponseJson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> list;

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getList() {
            return list;
        }
    }
}
