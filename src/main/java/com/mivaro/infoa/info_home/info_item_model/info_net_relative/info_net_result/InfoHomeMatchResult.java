/*
 * Parsed reply holding a match's videos: a list of ListBean entries, each giving a competition id
 * and its list of VodBean videos, all read through getters only. MatchVideoListBean carries the
 * same per-video fields, plus a ui type and a browsed flag, for the feed block.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;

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
        /**
         * competitionId is a primitive long, so a missing value reads 0.
         */
        private long competitionId;

        public long getCompetitionId() {
            return competitionId;
        }

        public List<VodBean> getVod() {
            return vod;
        }

        /** One video of the match. */
        public static class VodBean implements Serializable {
            private String id;
            private String title;
            private String picUrl;
            /**
             * Duration is a long, event time and type are strings, and the event and programme
             * type ids are ints that read 0 when absent.
             */
            private long duration;
            private String eventTime;
            private String eventType;
            private int eventTypeId;
            private int programTypeId;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public long getDuration() {
                return duration;
            }

            public String getEventTime() {
                return eventTime;
            }

            public String getEventType() {
                return eventType;
            }

            public int getEventTypeId() {
                return eventTypeId;
            }

            public int getProgramTypeId() {
                return programTypeId;
            }
        }
    }
}
