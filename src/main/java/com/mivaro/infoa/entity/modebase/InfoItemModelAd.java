/*
 * Holds an advertisement feed item's image, title, jump type and jump target, and turns them into
 * a navigation action the first time one is requested. getAction reads advJumpType and, for some
 * types, newsType, programId, vedioSetId and videoId, passes them to a LinkParamsBuilder and
 * stores the built link in the inherited action field. The action is built once and then cached,
 * so every setter that affects routing must run before the first getAction call; later changes are
 * not reflected while action stays non-null. getContentType returns null for this type.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelAd extends InfoItemModelBaseContent {
    private String advImgUrl;
    /**
     * Selects the branch in getAction; a value with no matching case goes through default, which
     * sets nothing on the builder.
     */
    private int advJumpType;
    /**
     * Read differently per jump type: a full link for types 7 and 8, a single id for types 1, 2,
     * 4, 5, 6 and 9, and a comma-separated pair for types 3 and 10.
     */
    private String advJumpUrl;
    private String advTitle;
    //针对视频
    private String vedioSetId;
    //针对图集和文章的资讯类别 1图文资讯 2图集资讯    3视频资讯
    private int newsType;
    /**
     * When nonzero, video news (jump type 2 with newsType 3) and jump type 5 go to the program
     * page instead of the detail page.
     */
    private long programId;
    /**
     * Only reaches the link for jump type 10, and only when advJumpUrl splits into exactly two
     * parts.
     */
    private String videoId;
    private String showLabel;

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public void setProgramId(long programId) {
        this.programId = programId;
    }

    @Override
    public String getShowLabel() {
        return showLabel;
    }

    @Override
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    @Override
    public String getContentType() {
        // Returns null instead of a type key.
        return null;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

        // The first call builds and caches the action; every later call returns that same object
        // without rereading the fields.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            // Every jump type starts with the "native" target; only types 8 and 7 replace it.
            action.target = "native";
            switch (advJumpType) {
                case 8:
                    builder.setSubjectUrl(advJumpUrl);
                    action.target = "outlink";
                    break;
                //	新闻文章
                case 2:
                    // newsType picks the page and content type; a newsType not listed here, for
                    // example 0, leaves the builder without a subject URL before buildUrl runs.
                    if (newsType == 1) {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("1");
                    } else if (newsType == 2) {
                        builder.setSubjectUrl("pptvsports://page/news/atlas/?").setImageId(advJumpUrl);
                    } else if (newsType == 3) {
                        // Same program-page rule as jump type 5, so both paths pass the same
                        // programId, isRm and amv values.
                        if (getProgramId() != 0){
                            builder.setSubjectUrl("pptvsports://page/news/program/?").setContentId(advJumpUrl).setProgramId(getProgramId()).setIsrm(getIsRm()).setAmv(getAmv());
                        } else{
                            builder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("3");
                        }
                    } else if (newsType == 8) {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("6");
                    } else if (newsType == 10) {
                        builder.setSubjectUrl("pptvsports://page/news/video/?").setContentId(advJumpUrl).setContentType("10");
                    }
                    break;
                case 3:
                    builder.setSubjectUrl("pptvsports://page/post/show/?");
                    if (advJumpUrl != null) {
                        // For example, "12,34" gives clubId "12" and itemId "34"; "12" and
                        // "12,34,56" set no ids, and because Java's split drops trailing empty
                        // strings, "12," also has length 1.
                        String[] split = advJumpUrl.split(",");
                        if (split.length == 2) {
                            builder.setClubId(split[0]).setItemId(split[1]);
                        }
                    }
                    break;
                case 10:
                    builder.setSubjectUrl("pptvsports://page/videopost/detail/show/?");
                    if (advJumpUrl != null) {
                        // Same pairing rule as jump type 3, with videoId added to the pair.
                        String[] split = advJumpUrl.split(",");
                        if (split.length == 2) {
                            builder.setClubId(split[0]).setItemId(split[1]).setVideoId(getVideoId());
                        }
                    }
                    break;
                case 9:
                    builder.setSubjectUrl("pptvsports://page/news/detail/?").setVid(advJumpUrl).setContentType("9");
                    break;
                //跳转专题
                case 6:
                    builder.setSubjectUrl("pptvsports://page/news/subject/?").setChannelId(advJumpUrl);
                    break;
                case 4:
                    builder.setSubjectUrl("pptvsports://page/fanclub/?").setFanclubId(advJumpUrl);
                    break;
                case 5:
                    if (getProgramId() != 0){
                        builder.setSubjectUrl("pptvsports://page/news/program/?").setContentId(advJumpUrl).setProgramId(getProgramId()).setIsrm(getIsRm()).setAmv(getAmv());
                    } else{
                        builder.setSubjectUrl("pptvsports://page/news/detail/?").setVid(advJumpUrl);
                        // isEmpty treats null and "" alike, so either gives content type "4".
                        if (TextUtils.isEmpty(vedioSetId)) {
                            builder.setContentType("4");
                        } else {
                            // With a collection the content type becomes "5".
                            builder.setContentType("5").setCollectionId(vedioSetId);
                        }
                    }
                    break;
                case 7:
                    // A link already in the app's own scheme is stored unchanged and returned
                    // early, skipping the builder; anything else, empty included, goes through the
                    // builder with the "innerlink" target.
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
            // Every branch except the early return in case 7 ends here, so for unknown jump types
            // the link is still whatever the builder produces.
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
