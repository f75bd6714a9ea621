/*
 * Holds one video set reply in two layouts side by side. The flat layout uses the top-level
 * fields, with Gson's SerializedName mapping "video_list" onto authorPicture and "list" onto
 * playlink2. The nested layout sits under v, where each video's fields are wrapped in an
 * _attributes object. Callers must know which layout a reply uses, since the unused one stays
 * null.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoSetResult extends BaseResult {
    public ErrorBean error;
    public String vid;
    public String title;
    public String onlinetime;
    public String description;
    public String sloturl;
    /**
     * Gson fills this field from the JSON key "video_list", so the field name itself does not
     * match the key.
     */
    @SerializedName("video_list")
    public VideoListBean authorPicture;
    public String content;

    public static class ErrorBean {
        public String message;
        public String code;

    }




    public static class VideoListBean {
        /**
         * Gson maps the JSON key "list" to this field.
         */
        @SerializedName("list")
        public List<Playlink2Bean> playlink2;

        public static class Playlink2Bean {
            public String duration;
            public String ftall;
            public String contentType;
            public String denyDownload;
            public String subtitle;
            public String createTime;
            public String pv;
            public String end_point;
            public String competitionId;
            public String matchId;
            public String sloturl;
            public String pay;
            public String imgurl;
            public String durationSecond;
            public String id;
            public String vip;
            public String title;
            public String olt;
            public String date;
            public String vt;
            public String start_point;
        }
    }

    /** The video set as the play service answers it: title, cover and its videos. */
    public VBean v;

    public static class VBean {
        public String title;
        public String sloturl;
        /**
         * Typed as VBean.VideoListBean, not the outer VideoListBean, and has no annotation, so its
         * field name must match the key as written.
         */
        public VideoListBean video_list;
        /**
         * Reuses the outer flat Playlink2Bean, unlike video_list above, whose items are the nested
         * _attributes form.
         */
        public List<VideoSetResult.VideoListBean.Playlink2Bean> playlink2;

        public static class VideoListBean {
            public List<Playlink2Bean> playlink2;

            public static class Playlink2Bean {
                /**
                 * Every video field sits inside this object, so read _attributes first and check
                 * it for null.
                 */
                public AttributesBeanXXX _attributes;

                public static class AttributesBeanXXX {
                    public String id;
                    public String title;
                    public String durationSecond;
                    public String pay;
                    public String sloturl;
                }
            }
        }
    }
}
