/*
 * Holds a fixed-position picture-and-text ad and builds its navigation action from advJumpType,
 * newsType and vedioSetId on the first getAction call, then caches it. The routing follows the
 * same jump-type switch as InfoItemModelAd but is narrower: there is no programId or videoId here,
 * newsType only covers 1 to 3, and jump type 9 has no case, so it reaches default. Fields that
 * steer routing must be set before the first getAction call.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelAdPicText extends InfoItemModelFixedPosition {
    private String advImgUrl;
    /**
     * Chooses the switch branch in getAction; unlisted values leave the builder untouched.
     */
    private int advJumpType;
    /**
     * Holds a link for types 7 and 8, an id for most others, and a "club,item" pair for types 3
     * and 10.
     */
    private String advJumpUrl;
    private String advTitle;
    //针对视频
    private String vedioSetId;
    //针对图集和文章的资讯类别 1图文资讯 2图集资讯    3视频资讯
    private int newsType;
    /**
     * Shadows the base class field; the overridden getter and setter use this copy.
     */
    private String showLabel;

    @Override
    public String getShowLabel() {
        return showLabel;
    }

    @Override
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }


    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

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

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }


    @Override
    public NewsActionModel getAction() {

        // The action is created once and reused, so later field changes do not alter it while it
        // is non-null.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            action.target = "native";
            switch (advJumpType) {
                case 8:
                    builder.setSubjectUrl(advJumpUrl);
                    action.target = "outlink";
                    break;
                //	新闻文章
                case 2:
                    // Only newsType 1, 2 and 3 are handled; any other value leaves the builder
                    // without a subject URL.
                    if (newsType == 1) {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("1");
                    } else if (newsType == 2) {
                        builder.setSubjectUrl("pptvsports://page/news/atlas/?").setImageId(advJumpUrl);
                    } else if (newsType == 3) {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("3");
                    }
                    break;
                case 3:
                    builder.setSubjectUrl("pptvsports://page/post/show/?");
                    if (advJumpUrl != null) {
                        // "12,34" yields clubId "12" and itemId "34"; any count other than two
                        // parts, including "12," after Java's trailing-empty removal, sets no ids.
                        String[] split = advJumpUrl.split(",");
                        if (split.length == 2) {
                            builder.setClubId(split[0]).setItemId(split[1]);
                        }
                    }
                    break;
                case 10:
                    builder.setSubjectUrl("pptvsports://page/videopost/detail/show/?");
                    if (advJumpUrl != null) {
                        String[] split = advJumpUrl.split(",");
                        if (split.length == 2) {
                            // Unlike InfoItemModelAd, no videoId is added for this jump type.
                            builder.setClubId(split[0]).setItemId(split[1]);
                        }
                    }
                    break;
                //跳转专题
                case 6:
                    builder.setSubjectUrl("pptvsports://page/news/subject/?").setChannelId(advJumpUrl);
                    break;
                case 4:
                    builder.setSubjectUrl("pptvsports://page/fanclub/?").setFanclubId(advJumpUrl);
                    break;
                case 5:
                    // Without a programId this always targets the detail page by vid.
                    builder.setSubjectUrl("pptvsports://page/news/detail/?").setVid(advJumpUrl);
                    if (TextUtils.isEmpty(vedioSetId)) {
                        builder.setContentType("4");
                    } else {
                        // With a collection the content type becomes "5", as in InfoItemModelAd.
                        builder.setContentType("5").setCollectionId(vedioSetId);
                    }
                    break;
                case 7:
                    // A link in the app's own scheme is returned as-is without building; other
                    // values, empty ones included, become the builder's subject URL with the
                    // "innerlink" target.
                    if (!TextUtils.isEmpty(advJumpUrl) && advJumpUrl.startsWith("pptvsports")) {
                        action.link = advJumpUrl;
                        return action;
                    } else {
                        builder.setSubjectUrl(advJumpUrl);
                        action.target = "innerlink";
                    }
                    break;
                case 1:
                    builder.setSubjectUrl("pptvsports://page/live/detail/?").setSectionId(advJumpUrl);
                    break;
                default:
            }
            // Reached by every path except the early return in case 7, including the default
            // branch.
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
