/*
 * Holds one channel advertisement entry as seven plain fields, each with its own getter and
 * setter. Nothing is validated or derived, so string fields left unset stay null and the two int
 * fields stay 0.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.fixedpositionlist;

/**
 * description：频道上的广告服务接口返回的
 */


public class ChannelFixedFloorLocationAdParam {
    private String advImgUrl;
    /**
     * Kept as a raw int code. The setter accepts any number, and 0 is also what an unset value
     * reads as.
     */
    private int advJumpType;
    private String advJumpUrl;
    private int newsType;
    private String programId;
    /**
     * Stored apart from videoId and spelled vedioSetId in both getter and setter. Neither id is
     * required, and both can be set at once.
     */
    private String vedioSetId;
    private String videoId;

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvImgUrl(String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

    public int getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(int advJumpType) {
        this.advJumpType = advJumpType;
    }

    public String getAdvJumpUrl() {
        return advJumpUrl;
    }

    public void setAdvJumpUrl(String advJumpUrl) {
        this.advJumpUrl = advJumpUrl;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
