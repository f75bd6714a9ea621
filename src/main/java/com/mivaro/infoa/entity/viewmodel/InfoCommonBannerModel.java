/*
 * Single scrolling-banner image whose tap target is encoded as a jump type code plus an id or URL.
 * getAction converts these into a native action with a link built by ContentConstants' link
 * builder, choosing the page path and parameters by jump type and, for news items, by news type
 * and program id. The action is built on first access and cached, so fields should be filled
 * before getAction is called. This class keeps its own programId and showLabel fields behind
 * overridden accessors.
 */
package com.mivaro.infoa.entity.viewmodel;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 单条滚动图片
 */
public class InfoCommonBannerModel extends InfoItemBannerModel {

    private int advId;              //广告id
    private String advImgUrl;       //广告图片地址
    private int advJumpType;        //1.直播详情
                                    //2.资讯详情(1.纯文本 2.组图 3.视频 8.H5 10.视频【新详情页】）
                                    //3.发帖
                                    //4.球迷圈
                                    //5.视频文章详情
                                    //6.专题详情页
                                    /**
                                     * 7 外链界面，H5 或者app链接 。
                                     * 8 h5详情页
                                     * 9 独家转载页面
                                     * 10 视频帖详情页
                                     */
    private String advJumpUrl;      //跳转id或链接
    /**
     * Read by getAction only when advJumpType is 2; values 1, 2, 3, 8 and 10 select a page, any
     * other leaves the builder without a subject URL.
     */
    private int newsType;           //资讯类型，advJumpType为2时使用
    private String vedioSetId;      //专辑id
    /**
     * Shadows the base class's programId; getAction decides between program pages and plain detail
     * pages by whether this is non-zero.
     */
    private int programId;
    private boolean isRecommendCategory;
    private String showLabel;       //角标
    private String videoId;         //视频id
    private String advTitle;        //标题

    @Override
    public int getProgramId() {
        return programId;
    }

    @Override
    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isRecommendCategory() {
        return isRecommendCategory;
    }

    public void setRecommendCategory(boolean recommendCategory) {
        isRecommendCategory = recommendCategory;
    }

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

    /**
     * Starts with target native and switches on advJumpType; each case sets the builder's subject
     * URL and parameters, and the builder's output becomes the link. Example: advJumpType 2,
     * newsType 1 and advJumpUrl as an id give the news detail path with that content id and
     * content type 1.
     */
    @Override
    public NewsActionModel getAction() {
        // Built once; later field changes do not alter a cached action.
        if (action == null) {

            ContentConstants.LinkParams.LinkParamsBuilder linkBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            action.target = "native";

            switch (advJumpType) {
                case 1:
                    linkBuilder.setSubjectUrl("pptvsports://page/live/detail/?").setSectionId(advJumpUrl);
                    break;
                case 2:
                    // News type picks the detail page; a news type 3 item with a program id goes
                    // to the program page instead of the video detail.
                    if (newsType == 1) {//阅读资讯
                        linkBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("1");
                    } else if (newsType == 2) {//图集资讯
                        linkBuilder.setSubjectUrl("pptvsports://page/news/atlas/?").setImageId(advJumpUrl);
                    } else if (newsType == 3) {
                        if (getProgramId() != 0) {
                            linkBuilder.setSubjectUrl("pptvsports://page/news/program/?").setContentId(advJumpUrl).setProgramId(getProgramId()).setIsrm(getIsRm()).setAmv(getAmv());
                        } else {//视频资讯
                            linkBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("3");
                        }
                    } else if (newsType == 8) {//外链资讯
                        linkBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("6");
                    } else if (newsType == 10) {//视频资讯新详情页
                        linkBuilder.setSubjectUrl("pptvsports://page/news/video/?").setContentId(advJumpUrl).setContentType("10");
                    }
                    break;
                case 3://发帖
                    String advContent = advJumpUrl;
                    linkBuilder.setSubjectUrl("pptvsports://page/post/show/?");
                    // advJumpUrl must hold exactly two comma-separated parts, club id then item
                    // id; for any other count only the base post path is set.
                    if (advContent != null) {
                        String[] parmas = null;
                        parmas = advContent.split(",");
                        if (parmas.length == 2) {
                            linkBuilder.setClubId(parmas[0]).setItemId(parmas[1]);
                        }
                    }
                    break;
                case 4://球迷圈
                    linkBuilder.setSubjectUrl("pptvsports://page/fanclub/?").setFanclubId(advJumpUrl);
                    break;
                case 5://视频文章详情
                    // Same program-id test as news type 3: non-zero opens the program page with
                    // isRm and amv from the base class.
                    if (getProgramId() != 0) {
                        linkBuilder.setSubjectUrl("pptvsports://page/news/program/?").setContentId(advJumpUrl).setProgramId(getProgramId()).setIsrm(getIsRm()).setAmv(getAmv());
                    } else {
                        linkBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl);

                        // Content type 4 without an album id, 5 with the album id attached as
                        // collection id.
                        if (TextUtils.isEmpty(vedioSetId)) {
                            linkBuilder.setContentType("4");
                        } else {
                            linkBuilder.setContentType("5").setCollectionId(vedioSetId);
                        }
                    }

                    break;
                case 6://专题详情页
                    linkBuilder.setSubjectUrl("pptvsports://page/news/subject/?").setSubjectId(advJumpUrl);
                    break;
                case 7://外链
                    String url = advJumpUrl;
                    // A link already in the app's own scheme is used verbatim with target native,
                    // skipping the builder and returning early.
                    if (!TextUtils.isEmpty(url) && url.startsWith("pptvsports")){//自己的deeplink
                        action.link = advJumpUrl;
                        return action;
                    }
                    linkBuilder.setSubjectUrl(url);
                    // Any other external URL is handed to the builder as subject and opened as
                    // innerlink.
                    action.target = "innerlink";
                    break;
                case 8://app h5页面
                    linkBuilder.setSubjectUrl(advJumpUrl);
                    // App H5 pages use target outlink, unlike the innerlink of type 7.
                    action.target = "outlink";
                    break;
                case 9://独家转载
                    linkBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(advJumpUrl).setContentType("9");
                    break;
                case 10://视频贴详情
                    linkBuilder.setSubjectUrl("pptvsports://page/videopost/detail/show/?");
                    String advContentVideo = advJumpUrl;
                    if (advContentVideo != null) {
                        String[] parmasVideo = null;
                        parmasVideo = advContentVideo.split(",");
                        if (parmasVideo.length == 2) {
                            // Same two-part club id and item id format as type 3, with this item's
                            // video id added.
                            linkBuilder.setClubId(parmasVideo[0]).setItemId(parmasVideo[1]).setVideoId(getVideoId());
                        }
                    }
                    break;
                // Unknown jump types leave the builder without a subject URL but still reach the
                // build step below with target native.
                default:
                    break;
            }
            // Every case except an own-scheme type 7 link ends here, so the link always comes from
            // the builder.
            action.link = linkBuilder.build().buildUrl();
        }

        return action;
    }
}
