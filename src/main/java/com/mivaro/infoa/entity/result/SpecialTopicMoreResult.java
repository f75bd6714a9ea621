/*
 * Holds one page of content items for the special channel's "more" update, with the server's
 * current time.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

import java.util.List;

/**特邀频道第一个“更多”按钮的update接口
 */
public class SpecialTopicMoreResult extends BaseResult {

    public DataBean data;

    public static class DataBean {

        /**
         * A long that pairs with the contentList below; unset it reads as 0.
         */
        public long  nowTimestamp;
        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean>  contentList;

    }

}
