/*
 * Parsed reply for one strategy content fetched on its own, where data wraps a single
 * ContentListEntity. Either level may be null when the reply lacks it, so a caller must check data
 * and then contentBean before inserting the content into the feed.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;

import java.io.Serializable;

/** One strategy content fetched on its own, to be inserted into the feed. */
public class InfoDataStrategyResult extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private ContentListEntity contentBean;

        public ContentListEntity getContentBean() {
            return contentBean;
        }
    }
}
