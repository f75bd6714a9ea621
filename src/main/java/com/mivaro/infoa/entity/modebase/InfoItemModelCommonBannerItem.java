/*
 * Banner entry whose tap action is chosen by advJumpType, with advJumpUrl carrying the id or
 * address the target page needs. getAction builds a native deep link for the page types and an
 * innerlink or outlink for web addresses. It also reads newsType, programId, vedioSetId and
 * videoId to refine some of the types. The result is built on the first call and cached, so all
 * adv fields must be set before then. showLabel is held in this class's own field behind the
 * overridden accessors.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelCommonBannerItem extends InfoItemModelBannerItem {
    private String advTitle;
    private int advJumpType;
    private String advJumpUrl;
    private String advImgUrl;
    private int advId;

    /**
     * Stored as int here and widened to long for the link builder; a nonzero value routes video
     * jumps (newsType 3 and case 5) to the program page.
     */
    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    private int programId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private String videoId;

    public boolean isRecommendCategory() {
        return isRecommendCategory;
    }

    public void setRecommendCategory(boolean recommendCategory) {
        isRecommendCategory = recommendCategory;
    }

    private boolean isRecommendCategory;


    public int getAdvId() {
        return advId;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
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
    public String getShowLabel() {
        return showLabel;
    }

    @Override
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    private String showLabel;
    private String vedioSetId;

    public String getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(String vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    private int newsType;

    @Override
    public NewsActionModel getAction() {
        // The target starts as native; only cases 7 and 8 replace it.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            action.target = "native";
            // advJumpUrl carries a different value in each case: a section id for 1, a content or
            // image id for 2, a comma-joined pair of ids for 3 and 10, a fanclub id for 4, a video
            // id for 5 and 9, a channel id for 6 and a whole address for 7 and 8.
            switch (advJumpType) {
                case 1://sectionId直播id
                    builder.setSubjectUrl("pptvsports://page/live/detail/?")
                            .setSectionId(advJumpUrl);
                    break;
                // newsType picks the page; values other than 1, 2, 3, 8 and 10 call no builder
                // setter before the build.
                case 2:
                    //图文:1,  图集集:2, 视频: 3
                    if (newsType == 1) {//跳转到资讯详情
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentId(advJumpUrl)
                                .setContentType("1");
                    } else if (newsType == 2) {//跳转到图集详情页
                        builder.setSubjectUrl("pptvsports://page/news/atlas/?")
                                .setImageId(advJumpUrl);
                    } else if (newsType == 3) {//普通视频
                        // With a program id, the video opens on the program page with the isrm and
                        // amv flags; without one, it opens as a type "3" detail page.
                        if (getProgramId() != 0) {
                            builder.setSubjectUrl("pptvsports://page/news/program/?")
                                    .setContentId(advJumpUrl)
                                    .setProgramId((long) getProgramId())
                                    .setIsrm(getIsRm())
                                    .setAmv(getAmv());
                        } else {
                            builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                    .setContentId(advJumpUrl)
                                    .setContentType("3");
                        }
                    } else if (newsType == 8) {// 专辑视频
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentId(advJumpUrl)
                                .setContentType("6");
                    } else if (newsType == 10) {//Vr视频跳转
                        builder.setSubjectUrl("pptvsports://page/news/video/?")
                                .setContentId(advJumpUrl)
                                .setContentType("10");
                    }
                    break;
                case 3:
                    builder.setSubjectUrl("pptvsports://page/post/show/?");
                    //app帖子详情
                    if (advJumpUrl != null) {
                        // The value must be exactly "clubId,itemId": "12,345" sets club 12 and
                        // item 345, while one part or three parts set only the subject URL.
                        // String.split drops trailing empty parts, so "12," counts as one part.
                        String s[] = advJumpUrl.split(",");

                        if (s.length == 2) {
                            builder.setClubId(s[0]).setItemId(s[1]);
                        }
                    }

                    break;
                case 4:
                    builder.setSubjectUrl("pptvsports://page/fanclub/?")
                            .setFanclubId(advJumpUrl);
                    break;
                case 5:
                    //一级详情 (视频id vid)
                    if (getProgramId() != 0) {
                        builder.setSubjectUrl("pptvsports://page/news/program/?")
                                .setContentId(advJumpUrl)
                                .setProgramId((long) getProgramId())
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                    } else {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setVid(advJumpUrl);
                        // Both branches set content type "4"; the collection id is added only when
                        // vedioSetId is non-empty.
                        if (TextUtils.isEmpty(vedioSetId)) {
                            builder.setContentType("4");
                        } else {
                            builder.setContentType("4")
                                    .setCollectionId(vedioSetId);
                        }
                    }
                    break;
                case 6:
                    //专题
                    //视频专题页专题id为advJumpUrl
                    builder.setSubjectUrl("pptvsports://page/news/subject/?")
                            .setChannelId(advJumpUrl);
                    break;
                case 7:
                    // A value that already starts with "pptvsports" is used directly as the link
                    // and returned, skipping the builder; anything else, null included, becomes an
                    // innerlink subject URL.
                    if (!TextUtils.isEmpty(advJumpUrl) && advJumpUrl.startsWith("pptvsports")) {
                        action.link = advJumpUrl;
                        return action;
                    } else {
                        builder.setSubjectUrl(advJumpUrl);
                        action.target = "innerlink";
                    }
                    break;
                case 8://外链
                    // Outlink uses advJumpUrl unchanged as the subject URL.
                    builder.setSubjectUrl(advJumpUrl);
                    action.target = "outlink";
                    break;

                case 9: //短视频跳转
                    builder.setSubjectUrl("pptvsports://page/news/detail/?")
                            .setVid(advJumpUrl)
                            .setContentType("9");
                    break;

                case 10:// 跳转到视频贴详情

                    builder.setSubjectUrl("pptvsports://page/videopost/detail/show/?");

                    if (advJumpUrl != null) {
                        // Same pair format as case 3, and the video id is added only when the pair
                        // is valid.
                        String strings[] = advJumpUrl.split(",");
                        if (strings.length == 2) {
                            builder.setClubId(strings[0])
                                    .setItemId(strings[1])
                                    .setVideoId(this.getVideoId());
                        }
                    }
                    break;
                // Unknown jump types keep the native target and call no builder setter.
                default:
                    break;
            }
            // Reached by every case except the early return in case 7; the action is cached, so
            // later field changes are ignored.
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
