package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus when the home info changes; type tells what changed. */
public class InfoChangeBean implements Serializable {
    public boolean isChange;
    public int type;
}
