package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus when the bottom tab changes. */
public class TabIndexEntity implements Serializable {
    /**
     * Index of the newly selected bottom tab.
     */
    public int tabIndex;
}
