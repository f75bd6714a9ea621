package com.mivaro.info.data.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.result.VideoSetResult;

/** A single video as the play service answers it: title, cover and the one video. */
public class VideoSetResult1 extends BaseResult {
    public VBean v;

    public static class VBean {
        public String title;
        public String sloturl;
        public VideoListBean video_list;

        public static class VideoListBean {
            public Playlink2Bean playlink2;

            /**
             * It inherits the play link fields of VideoSetResult, so this single-video answer and
             * the video set answer read links the same way.
             */
            public static class Playlink2Bean extends VideoSetResult.VBean.VideoListBean.Playlink2Bean {
            }
        }
    }
}
