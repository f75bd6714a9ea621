package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;

/** How many new items wait in the recommend feed (the red spot count). */
public class RedRefreshJson extends InfoResponseJson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * As a primitive, a missing num reads as 0, the same as no new items.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }
}
