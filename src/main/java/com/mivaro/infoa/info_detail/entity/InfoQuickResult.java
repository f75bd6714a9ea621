/*
 * Wraps the quick-watch response: getData() returns a DataBean whose getContent() lists
 * InfoQuickData items; either getter returns null if its field was never set.
 */
package com.mivaro.infoa.info_detail.entity;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** The quick-watch videos recommended beside a content. */
public class InfoQuickResult extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<InfoQuickData> content;

        public List<InfoQuickData> getContent() {
            return content;
        }
    }
}
