/*
 * Wraps the match-video menu response: getData() returns a DataBean whose getMatchVideos() yields
 * the InfoMatchesMenuBean entries; either step returns null if its field was never set.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.InfoMatchesMenuBean;

import java.io.Serializable;
import java.util.List;

/** The menu of match videos. */
public class InfoMatchMenuResult extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<InfoMatchesMenuBean> matchVideos;

        public List<InfoMatchesMenuBean> getMatchVideos() {
            return matchVideos;
        }
    }
}
