/*
 * Holds the recommended items shown after tapping "more" on search, reusing the content item type
 * from the first-category page model.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

import java.util.List;

/** 查询"更多“的 推荐信息
 */
public class SearchResultRecommentMoreResult  extends BaseResult{


    public DataBean data;

    public static class DataBean {

        /**
         * Reuses the same content item class as the recommend page, so one list adapter can show
         * both.
         */
        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> recomSearchList;

    }
}
