package com.mivaro.info.data.result;

import java.io.Serializable;

public class VideoSetResult1 implements Serializable {

    public static class VBean implements Serializable {

        public static class VideoListBean implements Serializable {
        }
    }
}
