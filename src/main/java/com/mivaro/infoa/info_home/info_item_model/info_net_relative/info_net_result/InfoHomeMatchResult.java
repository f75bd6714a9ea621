package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoCurrentMatchData;

import java.io.Serializable;
import java.util.List;

/** The videos of a match, for the match video block of the feed. */
public class InfoHomeMatchResult extends BaseResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private List<VodBean> vod;

        public List<VodBean> getVod() {
            return vod;
        }

        /** One video of the match; the same shape as the detail page's current match videos. */
        public static class VodBean extends InfoCurrentMatchData {
        }
    }
}
