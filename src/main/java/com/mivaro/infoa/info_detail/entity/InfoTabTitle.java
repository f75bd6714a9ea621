package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** The title of one tab of a detail page. */
public class InfoTabTitle implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * The title is fixed at construction; null is stored as given.
     */
    public InfoTabTitle(String title) {
        this.title = title;
    }
}
