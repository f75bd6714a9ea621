package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus with the title of a column page. */
public class ColumnTitleBean implements Serializable {
    public String title;

    public ColumnTitleBean(String title) {
        this.title = title;
    }
}
