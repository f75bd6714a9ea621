/*
 * Holds a fixed-position ad with three image URLs, a title and a jump target, and builds its
 * navigation action lazily on the first getAction call. The routing switch matches
 * InfoItemModelAdPicText: advJumpType picks the page, newsType refines jump type 2, and vedioSetId
 * refines jump type 5. The built action is cached in the inherited action field, so routing fields
 * must be set before the first call. The image URLs and title are plain holders and play no part
 * in routing.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelAdPicsText extends InfoItemModelFixedPosition {
    /**
     * One of three independent image slots; none is read by getAction.
     */
    private String advImgUrl1;
    private String advImgUrl2;
    private String advImgUrl3;
    /**
     * Drives the switch in getAction; type 9 and any unlisted value fall through to default.
     */
    private int advJumpType;
    /**
     * Its meaning depends on the jump type: a link for 7 and 8, an id for most others, a
     * "club,item" pair for 3 and 10.
     */
    private String advJumpUrl;
    private String advTitle;
    //针对视频
    private String vedioSetId;
    //针对图集和文章的资讯类别 1图文资讯 2图集资讯    3视频资讯
    private int newsType;
    /**
     * Shadows the base class showLabel; the overrides read and write this copy.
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

    public String getAdvImgUrl1() {
        return advImgUrl1;
    }

    public void setAdvImgUrl1(String advImgUrl1) {
        this.advImgUrl1 = advImgUrl1;
    }

    public String getAdvImgUrl2() {
        return advImgUrl2;
    }

    public void setAdvImgUrl2(String advImgUrl2) {
        this.advImgUrl2 = advImgUrl2;
    }

    public String getAdvImgUrl3() {
        return advImgUrl3;
    }

    public void setAdvImgUrl3(String advImgUrl3) {
        this.advImgUrl3 = advImgUrl3;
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
        // Built once; later calls return the cached object even if the fields have changed.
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
                    // newsType values other than 1, 2 and 3 leave the builder without a subject
                    // URL.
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
                        // Exactly two comma-separated parts are required, for example "12,34";
                        // "12," splits to one part in Java and sets no ids.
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
                    builder.setSubjectUrl("pptvsports://page/news/detail/?").setVid(advJumpUrl);
                    // Null and empty both count as "no collection" and give content type "4".
                    if (TextUtils.isEmpty(vedioSetId)) {
                        builder.setContentType("4");
                    } else {
                        // A non-empty vedioSetId switches the content type to "5" and adds the
                        // collection id.
                        builder.setContentType("5").setCollectionId(vedioSetId);
                    }
                    break;
                case 7:
                    // Scheme links skip the builder and return at once; other values, empty ones
                    // included, are built with the "innerlink" target.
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
            // Every branch except the early return in case 7 reaches this line.
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
