/*
 * A video shown as a text row of the feed, holding a time string and an isInfo flag that decides
 * which content type the row reports.
 */
package com.mivaro.infoa.entity.modebase;

/** A video shown as a text row of the feed. */
public class InfoItemModelMipVideoText extends InfoItemModelBaseContent {

    private String videoTime;
    private boolean isInfo;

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

    /**
     * With isInfo true the row reports 3; otherwise it reports 4. Since isInfo starts false, 4 is
     * returned until setInfo(true) is called.
     */
    @Override
    public String getContentType() {
        return isInfo ? "3" : "4";
    }
}
