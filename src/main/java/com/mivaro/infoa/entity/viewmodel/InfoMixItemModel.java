/*
 * Models one mixed feed item that is either content (itemType 1, the default) or a match (itemType
 * 2), and turns it into a NewsActionModel jump link. getAction parses contentType into an
 * InfoDataTypeEnum code and chooses an app page URL built with LinkParamsBuilder; several kinds go
 * through getBaseAction, and the content type put into links comes from getBuilderContentType. The
 * result is kept in the inherited action field, and branches guarded by a null check reuse it on
 * later calls while the others rebuild it every time.
 */
package com.mivaro.infoa.entity.viewmodel;

import android.text.TextUtils;

import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.utils.ContentConstants.LinkParams;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * Many InfoItemModelBaseContent accessors are overridden to read and write this class's own
 * fields, so the parent's copies are bypassed except where getAction calls
 * super.getContentTitle().
 */
public class InfoMixItemModel extends InfoItemModelBaseContent {
    private String collectionId;
    private int comJumpType;
    private String comJumpUrl;
    private String contentCover;
    private String contentId;
    private String contentTitle;
    private String contentType;
    private String createTime;
    private String fromCircle;
    private String guestTeamId;
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestTeamScore;
    private String homeTeamId;
    private String homeTeamLogo;
    private String homeTeamName;
    private String homeTeamScore;
    /**
     * getAction builds links only for 1 and 2; with any other value it returns the inherited
     * action field untouched.
     */
    private int itemType = 1;
    private int matchStatus;
    private String newsAuthorName;
    private int newsAuthorType;
    private long programId;
    private long updateTimestamp;
    private String videoTime;
    /**
     * Spelled vedioId to match the overridden accessors; it is sent as vid in detail links and as
     * the content id in program links.
     */
    private String vedioId;
    private String matchId;//比赛Id
    private String sectionId;//赛事SectionId
    /**
     * Read only by getBuilderContentType, and only when contentType is "9".
     */
    private String ppType;//PP音集二级分类
    private long matchDatetime;//赛事开始时间

    public long getMatchDatetime() {
        return matchDatetime;
    }

    public void setMatchDatetime(long matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    @Override
    public String getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public String getCollectionId() {
        return this.collectionId;
    }

    @Override
    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public int getComJumpType() {
        return this.comJumpType;
    }

    @Override
    public void setComJumpType(int comJumpType) {
        this.comJumpType = comJumpType;
    }

    @Override
    public String getComJumpUrl() {
        return this.comJumpUrl;
    }

    @Override
    public void setComJumpUrl(String comJumpUrl) {
        this.comJumpUrl = comJumpUrl;
    }

    /**
     * Changing the type after getAction has cached an action does not rebuild it for the
     * null-guarded branches, which keep returning the earlier link.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public long getProgramId() {
        return this.programId;
    }

    @Override
    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    @Override
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public String getVedioId() {
        return this.vedioId;
    }

    @Override
    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public void setNewsAuthorName(String newsAuthorName) {
        this.newsAuthorName = newsAuthorName;
    }

    @Override
    public int getNewsAuthorType() {
        return this.newsAuthorType;
    }

    @Override
    public void setNewsAuthorType(int newsAuthorType) {
        this.newsAuthorType = newsAuthorType;
    }

    public String getGuestTeamId() {
        return this.guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamLogo() {
        return this.guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return this.guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamScore() {
        return this.guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHomeTeamId() {
        return this.homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamLogo() {
        return this.homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getHomeTeamName() {
        return this.homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamScore() {
        return this.homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public int getMatchStatus() {
        return this.matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    @Override
    public String getContentCover() {
        return this.contentCover;
    }

    @Override
    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    @Override
    public String getContentId() {
        return this.contentId;
    }

    @Override
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String getContentTitle() {
        return this.contentTitle;
    }

    @Override
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }

    /**
     * Maps the raw contentType to the type value written into links. Tracing: "8" gives "6"; "9"
     * with empty ppType gives ""; "9" with ppType "1", "3", "8" or "10" gives "1", "3", "6" or
     * "10"; "9" with ppType "2" or any unlisted value gives null; every other contentType, null
     * included, passes through unchanged.
     */
    public String getBuilderContentType() {
        String conType = null;
        if ("8".equals(contentType)) {
            conType = "6";
        } else if ("9".equals(contentType)) {
            if (TextUtils.isEmpty(ppType)) {
                // Empty rather than null, so the PP branch of getAction yields an empty link
                // instead of the atlas page.
                conType = "";
            } else
                switch (ppType) {
                    case "1":
                        conType = "1";
                        break;
                    // Falls out with conType still null, which the PP branch of getAction turns
                    // into an atlas link.
                    case "2":
                        break;
                    case "3":
                        conType = "3";
                        break;
                    case "8":
                        conType = "6";
                        break;
                    case "10":
                        conType = "10";
                        break;
                }
        } else {
            conType = contentType;
        }
        return conType;
    }

    @Override
    public String getPpType() {
        return ppType;
    }

    @Override
    public void setPpType(String ppType) {
        this.ppType = ppType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromCircle() {
        return this.fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
    }

    @Override
    public String getNewsAuthorName() {
        return this.newsAuthorName;
    }

    public String getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Builds the jump action for this item and stores it in the inherited action field before
     * returning it. For content items the parsed contentType picks the branch; a missing or
     * unparsable type instead writes a fresh action first and then matches no case. For match
     * items a live page link is rebuilt on every call.
     */
    @Override
    public NewsActionModel getAction() {
        if (itemType == 1) {
            // Holds the parsed type code; it stays 0 when contentType is empty or not a number,
            // and 0 matches no case below, so the action set in these first branches is what gets
            // returned.
            int contentId = 0;
            if (!TextUtils.isEmpty(this.contentType)) {
                try {
                    // For example "12" yields 12 and the video paste branch; "abc" throws
                    // NumberFormatException, which is caught so the item gets an empty native link
                    // instead of the exception propagating.
                    contentId = Integer.valueOf(this.contentType);
                } catch (NumberFormatException e) {
                    this.action = new NewsActionModel();
                    this.action.target = "native";
                    this.action.link = "";
                }
            } else if (!TextUtils.isEmpty(this.getVedioId())) {
                LinkParams.LinkParamsBuilder params = new LinkParams.LinkParamsBuilder();
                params.setSubjectUrl("pptvsports://page/news/program/?").setContentId(this.getVedioId()).setProgramId(this.getProgramId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                this.action = new NewsActionModel();
                this.action.target = "native";
                this.action.link = params.build().buildUrl();
            } else {
                this.action = new NewsActionModel();
                this.action.target = "native";
                this.action.link = "";
            }

            switch (contentId) {
                // Built once; later calls find action set and return it unchanged.
                case InfoDataTypeEnum.INFO_ATLAS_TYPE:
                    if (this.action == null) {
                        LinkParams.LinkParamsBuilder linkParamsBuilder = new LinkParams.LinkParamsBuilder();
                        linkParamsBuilder.setSubjectUrl("pptvsports://page/news/atlas/?").setImageId(getContentId()).setImageId(getContentId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                        this.action = new NewsActionModel();
                        this.action.target = "native";
                        this.action.link = linkParamsBuilder.build().buildUrl();
                    }
                    break;
                case InfoDataTypeEnum.INFO_VIDEO_TYPE:
                    // The three video kinds share getBaseAction, which also builds only while
                    // action is still null.
                    this.action = getBaseAction();
                    break;
                case InfoDataTypeEnum.INFO_MIP_VIDEO_TYPE:
                    this.action = getBaseAction();
                    break;
                case InfoDataTypeEnum.INFO_MIP_VIDEOS_TYPE:
                    this.action = getBaseAction();
                    break;
                // contentId is expected as "clubId,itemId": "12,345" sets club 12 and item 345; a
                // null id or one that does not split into exactly two parts leaves both unset but
                // still yields a post link.
                case InfoDataTypeEnum.INFO_POST_TYPE:
                    if (this.action == null) {
                        LinkParams.LinkParamsBuilder subUrl = new LinkParams.LinkParamsBuilder();
                        subUrl.setSubjectUrl("pptvsports://page/post/show/?");
                        String valStr = this.getContentId();
                        if (valStr != null) {
                            String[] indexArr = valStr.split(",");
                            if (indexArr.length == 2) {
                                subUrl.setClubId(indexArr[0]).setItemId(indexArr[1]);
                            }
                        }

                        subUrl.setAmv(getAmv()).setIsrm(this.getIsRm());
                        this.action = new NewsActionModel();
                        this.action.target = "native";
                        this.action.link = subUrl.build().buildUrl();
                    }
                    break;
                // Rebuilt on every call regardless of any cached action; the content type sent is
                // "6", since getBuilderContentType maps "8" to it.
                case InfoDataTypeEnum.INFO_DAILY_TYPE:
                    LinkParams.LinkParamsBuilder dailyParams = new LinkParams.LinkParamsBuilder();
                    dailyParams.setSubjectUrl("pptvsports://page/news/detail/?").setContentType(getBuilderContentType()).setContentId(getContentId()).setVid(getVedioId()).setCollectionId(getCollectionId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                    this.action = new NewsActionModel();
                    this.action.target = "native";
                    this.action.link = dailyParams.build().buildUrl();
                    break;
                case InfoDataTypeEnum.INFO_PP_TYPE:
                    // getBuilderContentType has several outcomes here, checked in order: null
                    // opens the atlas page, empty gives an empty link, "10" opens the video page,
                    // and "1", "3" or "6" go to getBaseAction.
                    String ppContentType = getBuilderContentType();
                    if (ppContentType == null) {
                        if (this.action == null) {
                            LinkParams.LinkParamsBuilder atlasParams = new LinkParams.LinkParamsBuilder();
                            atlasParams.setSubjectUrl("pptvsports://page/news/atlas/?").setImageId(getContentId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                            this.action = new NewsActionModel();
                            this.action.target = "native";
                            this.action.link = atlasParams.build().buildUrl();
                        }
                    } else if (TextUtils.isEmpty(ppContentType)) {
                        this.action = new NewsActionModel();
                        this.action.target = "native";
                        this.action.link = "";
                    } else if (ppContentType.equals("10")) {
                        LinkParams.LinkParamsBuilder videoParams = new LinkParams.LinkParamsBuilder();
                        videoParams.setSubjectUrl("pptvsports://page/news/video/?").setContentType(getBuilderContentType()).setContentId(this.getContentId()).setVid(getVedioId()).setCollectionId(this.getCollectionId()).setAmv(getAmv()).setIsrm(this.getIsRm());
                        this.action = new NewsActionModel();
                        this.action.target = "native";
                        this.action.link = videoParams.build().buildUrl();
                    } else {
                        this.action = getBaseAction();
                    }
                    break;
                // Built once; the content type sent is "10", which getBuilderContentType passes
                // through unchanged.
                case InfoDataTypeEnum.INFO_SHORT_VIDEO_TYPE:
                    if (this.action == null) {
                        LinkParams.LinkParamsBuilder linkParams = new LinkParams.LinkParamsBuilder();
                        linkParams.setSubjectUrl("pptvsports://page/news/video/?").setContentType(getBuilderContentType()).setContentId(this.getContentId()).setVid(getVedioId()).setCollectionId(this.getCollectionId()).setAmv(getAmv()).setIsrm(this.getIsRm());
                        this.action = new NewsActionModel();
                        this.action.target = "native";
                        this.action.link = linkParams.build().buildUrl();
                    }
                    break;
                // Rebuilt each call: the link is comJumpUrl as given, and comJumpType 1, 2 or 3
                // selects native, innerlink or outlink.
                case InfoDataTypeEnum.INFO_CURRENCY_TYPE:
                    this.action = new NewsActionModel();
                    this.action.link = this.getComJumpUrl();
                    switch (this.getComJumpType()) {
                        case 1:
                            this.action.target = "native";
                            break;
                        case 2:
                            this.action.target = "innerlink";
                            break;
                        case 3:
                            this.action.target = "outlink";
                            break;
                        default:
                            // Any other jump type returns null, while the action field keeps the
                            // new model with its link set and target unset.
                            return null;
                    }
                    break;
                // Same "clubId,itemId" format as posts, but here a content id that does not split
                // into two parts gives a link with only the subject URL, without content type,
                // video id, isrm or amv.
                case InfoDataTypeEnum.INFO_VIDEO_PASTE_TYPE:
                    if (this.action == null) {
                        LinkParams.LinkParamsBuilder linkParams = new LinkParams.LinkParamsBuilder();
                        linkParams.setSubjectUrl("pptvsports://page/videopost/detail/show/?");

                        String contentId1 = this.getContentId();
                        if (!TextUtils.isEmpty(contentId1)) {
                            String[] indexArr1 = contentId1.split(",");
                            if (indexArr1.length == 2) {
                                linkParams.setContentType(getBuilderContentType()).setClubId(indexArr1[0]).setItemId(indexArr1[1]).setVideoId(this.getVedioId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                            }
                        }
                        this.action = new NewsActionModel();
                        this.action.target = "native";
                        this.action.link = linkParams.build().buildUrl();
                    }
                    break;
                // Rebuilt each call as a theme page with theme type "4". super.getContentTitle()
                // skips this class's override, so the title comes from the parent's implementation
                // rather than the contentTitle field here.
                case InfoDataTypeEnum.INFO_PROGRAM_TYPE:
                    LinkParams.LinkParamsBuilder linkParams = new LinkParams.LinkParamsBuilder();
                    linkParams.setSubjectUrl("pptvsports://page/news/theme/?").setThemeId(this.getContentId()).setThemeType("4").setVid(this.getVedioId()).setMatchTitle(super.getContentTitle());

                    this.action = new NewsActionModel();
                    this.action.target = "native";
                    this.action.link = linkParams.build().buildUrl();
                    break;
                // Last case, so no break is needed; it shares getBaseAction with the video kinds.
                case InfoDataTypeEnum.INFO_CEEFAX_TYPE:
                    this.action = getBaseAction();
            }
        } else if (itemType == 2) {
            String link;
            String sectionId = getSectionId();
            if (!TextUtils.isEmpty(sectionId)) {
                link = "pptvsports://page/live/detail/?section_id=" + sectionId;
            } else {
                link = "pptvsports://page/live/matchdetail/?match_id=" + getMatchId();
            }
            this.action = new NewsActionModel();
            this.action.target = "native";
            this.action.link = link;
        }
        return this.action;
    }

    /**
     * Builds a detail or program link once and caches it in action. With programId 0 it targets
     * the news detail page; with a nonzero programId, contentType "3" sends the video id and "4"
     * sends the content id to the program page, and any other type builds from a builder whose
     * subject URL was never set.
     */
    public NewsActionModel getBaseAction() {
        if (this.action == null) {
            LinkParams.LinkParamsBuilder linkParamsBuilder = new LinkParams.LinkParamsBuilder();
            if (getProgramId() == 0) {
                linkParamsBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentType(getBuilderContentType()).setContentId(getContentId()).setVid(getVedioId()).setCollectionId(getCollectionId())
                        .setIsrm(this.getIsRm()).setAmv(getAmv());
            } else {
                String curContentType = this.getContentType();
                // contentType is compared as an exact string, so values such as " 3" or "03" fall
                // through to the unset builder.
                if ("3".equals(curContentType)) {
                    String videoId = this.getVedioId();
                    linkParamsBuilder.setSubjectUrl("pptvsports://page/news/program/?").setContentId(videoId).setProgramId(this.getProgramId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                } else if ("4".equals(curContentType)) {
                    String video2Id = this.getContentId();
                    linkParamsBuilder.setSubjectUrl("pptvsports://page/news/program/?").setContentId(video2Id).setProgramId(this.getProgramId()).setIsrm(this.getIsRm()).setAmv(getAmv());
                }
            }
            this.action = new NewsActionModel();
            this.action.target = "native";
            this.action.link = linkParamsBuilder.build().buildUrl();
        }
        return this.action;
    }

}
