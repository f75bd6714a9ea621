/*
 * Holder of a poll-start flag and a fixed tag set in its constructor.
 */
package com.mivaro.infoa.entity.viewmodel;

public class RedSpotTaskBean {
    public boolean isPollStart;
    public String tag;

    public RedSpotTaskBean() {
        tag = "tag_red_spot_task_bean";
    }
}
