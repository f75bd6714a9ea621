package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import java.io.Serializable;

public class InfoLiveMatchBannerPollingJson extends InfoResponseJson implements Serializable {

    public static class DataBean implements Serializable {

        public static class TimelineBean implements Serializable {
        }
    }
}
