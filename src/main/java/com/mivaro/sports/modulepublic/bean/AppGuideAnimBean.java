package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus to start or stop the guide animation of the feed pages. */
public class AppGuideAnimBean implements Serializable {
    public boolean isAnima;
}
