/*
 * Search result entry holding two VideoBean items and a keyword array, all set through the
 * constructor.
 */
package com.mivaro.infoa.entity;

public class TwoVideoBean extends SearchTypeBean {

    public VideoBean v1;
    public VideoBean v2;
    public String[] kws;

    public TwoVideoBean(VideoBean v1, VideoBean v2, String[] kws) {
        this.v1 = v1;
        this.v2 = v2;
        this.kws = kws;
    }

}
