/*
 * Abstract base for feed advertisement items, holding cover, title, H5 link, deep link, tracking
 * addresses and video URL for the picture and video ad subclasses. getAction derives a click
 * action from the deep link and H5 link the first time it is asked and keeps it in the inherited
 * action field. Its resolution rules match those of the banner ad model line for line, so a change
 * to one normally needs the same change in the other.
 */
package com.mivaro.infoa.entity.viewmodel;

import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.io.Serializable;

/**
 * 广告--抽象类
 */
public abstract class AdBaseModel extends InfoBaseModel implements Serializable {

    private String contentCover;    //封面
    private String contentTitle;    //标题
    private String link;            //H5链接
    private String deeplink;        //deepLink
    private String start;           //曝光
    private String click;           //点击
    private String play;            //播放
    private String video;           //播放连接
    private String sDKmonitor;      //sDK分析地址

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

    public String getStart() {
        return start;
    }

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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getsDKmonitor() {
        return sDKmonitor;
    }

    public void setsDKmonitor(String sDKmonitor) {
        this.sDKmonitor = sDKmonitor;
    }

    /**
     * A deep link wins only when the checked package is installed. Otherwise the H5 link is used:
     * target native if it starts with the app's own scheme prefix, innerlink for anything else.
     * Example: deep link set, package missing, link empty gives the fixed shop page as innerlink.
     */
    @Override
    public NewsActionModel getAction() {
        String tempDeeplink = getDeeplink();
        String tempLink = getLink();
        // Resolution runs only while action is null, so an action supplied through setAction is
        // returned without being recomputed.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder linkBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            if (TextUtils.isEmpty(tempDeeplink)) {
                if (!TextUtils.isEmpty(tempLink)) {
                    if (tempLink.startsWith("pptvsports")){//自己的deeplink
                        action.target = "native";
                        action.link = tempLink;
                    }else {
                        action.target = "innerlink";
                        action.link = tempLink;
                    }
                } else {
                    // Both fields end up empty strings, not null, when neither link is present.
                    action.target = "";
                    action.link = "";
                }
            } else {
                // The deep link is forwarded as an innerlink target only if the package is present
                // on the device.
                if (AppUtils.isAppInstalled("com.mivaro.mobile.ebuy")) {//已安装购物应用
                    action.target = "innerlink";
                    action.link = tempDeeplink;
                } else if (!TextUtils.isEmpty(tempLink)) {//自己的deeplink
                    // Same own-scheme test as the no-deep-link branch, applied when the deep link
                    // cannot be used.
                    if (tempLink.startsWith("pptvsports")){
                        action.target = "native";
                        action.link = tempLink;
                    }else {
                        action.target = "innerlink";
                        action.link = tempLink;
                    }

                } else {//没有安装购物应用也没有链接
                    // Fallback for a deep link that cannot be opened and no H5 link to fall back
                    // on.
                    action.target = "innerlink";
                    action.link = "https://m.shop.example";
                }
            }
        }
        return action;
    }
}
