/*
 * Holds a related-video reply: request timing and error fields plus scored items, each with an ID,
 * title and one extra cover picture.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

public class VideoRelativeResult extends BaseResult {
    public String responseTime;
    public String host;
    public String requestUUID;
    public int itemsSize;
    /**
     * An int here, while most other reply types in this package keep their error code as a String.
     */
    public int errorCode;
    public String errorMessage;
    public int totalTimeCost;
    public int timeCost;
    public List<ItemsBean> items;



    public static class ItemsBean {
        public int id;
        public double score;
        public String title;
        public String algorithm;
        /**
         * May be null when an item has no extra data, so check it before reading videoPic.
         */
        public ExtraDataBean extraData;

        public static class ExtraDataBean {
            public String videoPic;
        }
    }
}
