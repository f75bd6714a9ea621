/*
 * Models a home-page carousel item holding tracking strings, a link, a deeplink, a title, a cover
 * and video details. getAction turns the link and deeplink into one NewsActionModel. It builds the
 * model on the first call and caches it in the inherited action field, so setting a link or
 * deeplink after that call no longer changes the result.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 首页-轮播
 */

public class BannerItemModelBase extends InfoItemModelBannerItem {

    private String start;
    private String click;
    private String play;
    private String video;
    private String link;
    private String deeplink;
    private String contentTitle;
    private String contentCover;
    private String posid;
    private boolean isVideo;

    public String getsDKmonitor() {
        return sDKmonitor;
    }

    public void setsDKmonitor(String sDKmonitor) {
        this.sDKmonitor = sDKmonitor;
    }

    private String sDKmonitor;


    public boolean isVideo() {
        return isVideo;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    /**
     * setVideo(boolean) writes isVideo while setVideo(String) writes video, so the argument type
     * decides which field changes.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }


    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }


    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * Overrides the parent accessor but reads and writes this class's own start field.
     */
    @Override
    public String getStart() {
        return start;
    }

    @Override
    public void setStart(String start) {
        this.start = start;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    @Override
    public NewsActionModel getAction() {
        String deeplink = getDeeplink();
        String link = getLink();
        // The model is built only while the cache is empty, and later calls return the cached one.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            if (!TextUtils.isEmpty(deeplink)) {
                //优先buy客户端
                if (AppUtils.isAppInstalled("com.mivaro.mobile.ebuy")) {
                    action.link = deeplink;
                    action.target = "innerlink";
                } else {
                    if (!TextUtils.isEmpty(link)) {
                        if (link.startsWith("pptvsports")) {
                            action.link = link;
                            action.target = "native";
                        } else {

                            action.link = link;
                            action.target = "innerlink";
                        }
                    } else {
                        action.link = "https://m.shop.example";
                        action.target = "innerlink";
                    }
                }
            } else if (!TextUtils.isEmpty(link)) {
                if (link.startsWith("pptvsports")) {
                    action.link = link;
                    action.target = "native";
                } else {

                    action.link = link;
                    action.target = "innerlink";
                }
            } else {
                // With neither deeplink nor link, the model is still returned, never null, with
                // link and target both set to empty strings.
                action.link = "";
                action.target = "";
            }
        }
        return action;
    }

}
