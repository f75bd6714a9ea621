/*
 * A wide video card on the shared content base, adding a display duration string, an info flag and
 * a browsed flag. getContentType reports "3" when isInfo is true and "4" otherwise. The browsed
 * accessors override the base ones using a local field that starts false.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelMipVideoWide extends InfoItemModelBaseContent {

    private String videoTime;
    private boolean isInfo;
    private boolean isBrowsed = false;

    @Override
    public boolean isBrowsed() {
        return isBrowsed;
    }

    @Override
    public void setBrowsed(boolean browsed) {
        isBrowsed = browsed;
    }

    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }


    @Override
    public String getContentType() {
        return isInfo?"3":"4";
    }
}
