package com.mivaro.info.data.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class MipVideoDetailResult extends BaseResult implements Serializable {

    public static class VBean implements Serializable {

        public static class VideoListBean implements Serializable {
        }
    }
}
