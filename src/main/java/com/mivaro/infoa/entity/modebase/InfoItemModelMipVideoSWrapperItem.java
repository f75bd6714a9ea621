/*
 * A single video inside a video set, holding its duration, pay and slot URL strings, its video id,
 * a browsed flag and the set id written in by the parent row's setItemList. getAction builds a
 * native news-detail link once. The link carries the video id and the inherited amv and isrm
 * values, and its content type is chosen from the wonderful flag.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelMipVideoSWrapperItem extends InfoItemModelBase {

    /**
     * Stored as a string because the parent rows convert their int set id with String.valueOf
     * before calling setVedioSetId.
     */
    private String vedioSetId;
    private long duration;
    private String pay;
    private String sloturl;
    private String vedioId;
    private boolean mWonderfulFlag = false;   // 是否是精彩镜头
    private boolean isBrowsed = false;

    public boolean isBrowsed() {
        return isBrowsed;
    }

    public void setBrowsed(boolean browsed) {
        isBrowsed = browsed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getSloturl() {
        return sloturl;
    }

    public void setSloturl(String sloturl) {
        this.sloturl = sloturl;
    }

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public boolean ismWonderfulFlag() {
        return mWonderfulFlag;
    }

    public void setmWonderfulFlag(boolean wonderfulFlag) {
        mWonderfulFlag = wonderfulFlag;
    }

    /**
     * The action is cached, so toggling mWonderfulFlag after the first call does not change the
     * link.
     */
    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            String url = "pptvsports://page/news/detail/?";
            builder.setSubjectUrl(url).setVid(vedioId)
                    .setAmv(getAmv()).setIsrm(getIsRm());
            // With the flag set, the link gets content type "4" and no collection id. Otherwise it
            // gets "5" plus the set id as collection id. For example, flag false with set id "42"
            // yields content type 5 and collection 42.
            if (ismWonderfulFlag()){
                builder.setContentType("4");
            }else {
                builder.setContentType("5").setCollectionId(vedioSetId);
            }
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
