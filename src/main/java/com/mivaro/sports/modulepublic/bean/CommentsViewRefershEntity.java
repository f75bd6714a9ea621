package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus to show or hide the comments view. */
public class CommentsViewRefershEntity implements Serializable {
    public boolean isHide;
}
