/*
 * Banner-slot advertisement item that carries the ad's cover, title, H5 link, deep link, tracking
 * addresses and video data, and turns its links into a click action. getAction reads the deep link
 * and the H5 link, decides a target and a link once, and caches the result in the inherited action
 * field. Setter calls on the link fields made after that first call do not change the action
 * already built.
 */
package com.mivaro.infoa.entity.viewmodel;

import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 广告--横幅
 */
public class AdBannerModel extends InfoItemBannerModel {

    private String contentCover;    //封面
    private String contentTitle;    //标题
    private String link;            //H5链接
    private String deeplink;        //deepLink
    private String start;           //曝光
    private String click;           //点击
    private String play;            //播放
    private String video;           //播放连接
    private String posid;           //广告id
    private String sDKmonitor;      //sDK分析地址
    private boolean isVideo;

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

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Overloads setVideo: this boolean form sets the is-video flag, while the String form stores
     * the playback URL.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getsDKmonitor() {
        return sDKmonitor;
    }

    public void setsDKmonitor(String sDKmonitor) {
        this.sDKmonitor = sDKmonitor;
    }

    /**
     * Decision order: a non-empty deep link is used only if the package checked below is
     * installed; otherwise the H5 link is used, and a link starting with the app's own scheme
     * prefix gets target native instead of innerlink. Example: an empty deep link and a plain
     * https page as link give target innerlink with that page.
     */
    @Override
    public NewsActionModel getAction() {
        String tempDeeplink = getDeeplink();
        String tempLink = getLink();
        // Built only while action is null; once it is set, here or through setAction, it is
        // returned unchanged.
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
                    // With neither link present, the action carries an empty target and an empty
                    // link rather than null.
                    action.target = "";
                    action.link = "";
                }
            } else {
                // Forwarding the deep link requires the named package to be installed; without it
                // the deep link is ignored entirely.
                if (AppUtils.isAppInstalled("com.mivaro.mobile.ebuy")) {//已安装购物应用
                    action.target = "innerlink";
                    action.link = tempDeeplink;
                } else if (!TextUtils.isEmpty(tempLink)) {//自己的deeplink
                    if (tempLink.startsWith("pptvsports")){
                        action.target = "native";
                        action.link = tempLink;
                    }else {
                        action.target = "innerlink";
                        action.link = tempLink;
                    }

                } else {//没有安装购物应用也没有链接
                    // Last resort when a deep link exists but cannot be used and no H5 link is
                    // set: a fixed shop page opened as innerlink.
                    action.target = "innerlink";
                    action.link = "https://m.shop.example";
                }
            }
        }
        return action;
    }
}
