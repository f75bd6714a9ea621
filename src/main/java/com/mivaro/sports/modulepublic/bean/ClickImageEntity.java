/*
 * Carries one picture as serializable text fields; the constructor puts the same address in both
 * imgUrl and url.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** One picture of a comment. */
public class ClickImageEntity implements Serializable {
    public String imgUrl;
    public String imgWidth;
    public String imgHeight;
    public String url;

    public ClickImageEntity(String imgUrl) {
        this.imgUrl = imgUrl;
        this.url = imgUrl;
    }
}
