package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus when a tab is clicked again: the visible page refreshes. */
public class AppRefereshBean implements Serializable {
    public boolean isReferesh;
    public int faceType;
}
