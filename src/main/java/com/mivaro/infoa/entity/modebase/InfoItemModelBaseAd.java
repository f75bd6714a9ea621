/*
 * Base class for ad feed items that carry tracking values, content data, a web link and an
 * optional deep link. getAction builds the navigation action once: a deep link is chosen only when
 * the named package is installed; otherwise the web link is used, with the app's own scheme mapped
 * to "native" and everything else to "innerlink". Concrete subclasses only supply their content
 * type key through getContentType. The result is cached in the inherited action field, so link and
 * deeplink must be set before the first call.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * Ad InfoModel Base
 */

public abstract class InfoItemModelBaseAd extends InfoItemModelBase {

    /**
     * Overrides the base start field for this class; getStart and setStart read and write this
     * copy.
     */
    private String start;
    private String click;
    private String play;
    private String contentTitle;
    private String contentCover;
    private String video;
    private String link;
    private String deeplink;
    /**
     * Stored and returned with no further processing here.
     */
    private String sDKmonitor;


    public String getsDKmonitor() {
        return sDKmonitor;
    }

    public void setsDKmonitor(String sDKmonitor) {
        this.sDKmonitor = sDKmonitor;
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

    /**
     * Each concrete ad subclass returns its own fixed key here.
     */
    protected abstract String getContentType();

    @Override
    public NewsActionModel getAction() {

        // Read on every call, but only used when the action has not been built yet.
        String deeplink = getDeeplink();
        String link = getLink();

        if (action == null) {
            new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            // Without a deep link, the plain link decides the target; null and empty both count as
            // missing.
            if (TextUtils.isEmpty(deeplink)) {
                if (!TextUtils.isEmpty(link)) {
                    if (link.startsWith("pptvsports")) {
                        action.target = "native";
                        action.link = link;
                    } else {
                        action.target = "innerlink";
                        action.link = link;
                    }
                } else {
                    // With neither link set, target and link are empty strings rather than null.
                    action.target = "";
                    action.link = "";
                }
            } else {
                // deeplink is only used when the shopping app is installed
                if (AppUtils.isAppInstalled("com.mivaro.mobile.ebuy")) {
                    action.target = "innerlink";
                    action.link = deeplink;
                } else if (!TextUtils.isEmpty(link)) {
                    // The fallback when the package is missing applies the same scheme check as
                    // the no-deeplink path.
                    if (link.startsWith("pptvsports")) {
                        action.target = "native";
                        action.link = link;
                    } else {
                        action.target = "innerlink";
                        action.link = link;
                    }
                } else {
                    // With a deep link but neither the package nor a plain link, the action falls
                    // back to a fixed web address with the "innerlink" target.
                    action.target = "innerlink";
                    action.link = "https://m.mall.example";
                }
            }
        }
        return action;
    }
}
