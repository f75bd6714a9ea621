package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** The star card a reader may win on a detail page. */
public class StarCardInfoEntity implements Serializable {
    public MainCardInfo mainCardInfo;

    public static class MainCardInfo implements Serializable {
        /**
         * Held as long; keep it long when passing it on.
         */
        public long mainCardId;
    }
}
