/*
 * Models one mixed feed entry, either a content item or a live match, and maps its fields to a
 * native navigation action. getAction first branches on itemType. For content items it parses
 * contentType into a numeric case that picks the page route and query keys; several cases defer to
 * getBaseAction, and getBuilderContentType remaps the content type sent in links. Results are
 * cached in the inherited action field, but only some branches check that cache. Fields should
 * therefore be set before the first getAction call if the link is to reflect them.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants.LinkParams;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

@SuppressWarnings("unused")
public class InfoModelMixItem extends InfoItemModelBaseContent
{
    private String vedioId;
    /**
     * 1 routes getAction through the content-type switch and 2 builds a live page link; any other
     * value returns the action field unchanged, possibly null.
     */
    private int itemType = 1;
    private long matchDatetime;
    private int matchStatus;
    //客队
    private String guestTeamId;
    private String guestTeamName;
    private String guestTeamLogo;
    //主队
    private String homeTeamId;
    private String homeTeamName;
    private String homeTeamLogo;
    //比分
    private String guestTeamScore;
    private String homeTeamScore;
    private String createTime;
    private String contentCover;
    private String contentId;
    private String contentTitle;
    /**
     * Kept as text; getAction parses it with Integer.valueOf, and a non-numeric value yields an
     * action with an empty link.
     */
    private String contentType;
    private String fromCircle;
    private String newsAuthorName;
    private int newsAuthorType;
    private String matchId;
    private String collectionId;
    private String videoTime;
    /**
     * Read only when contentType is "9", where getBuilderContentType maps it to the content type
     * placed in the link.
     */
    private String ppType;
    /**
     * When non-empty, a live item links by section rather than by match id.
     */
    private String sectionId;
    /**
     * Zero means the item is not part of a program; getBaseAction switches to the program page
     * route for any other value.
     */
    private long programId;
    /**
     * Used as-is as the link for content type 11.
     */
    private String comJumpUrl;
    /**
     * Used only for content type 11: 1 native, 2 inner link, 3 out link; any other value makes
     * getAction return null.
     */
    private int comJumpType;
    private long updateTimestamp;
    private String showLabel;

    @Override
    public String getShowLabel() {
        return showLabel;
    }

    @Override
    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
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
        return collectionId;
    }

    @Override
    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public int getComJumpType() {
        return comJumpType;
    }

    @Override
    public void setComJumpType(int comJumpType) {
        this.comJumpType = comJumpType;
    }

    @Override
    public String getComJumpUrl() {
        return comJumpUrl;
    }

    @Override
    public void setComJumpUrl(String comJumpUrl) {
        this.comJumpUrl = comJumpUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public String getVedioId() {
        return vedioId;
    }

    @Override
    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public int getItemType() {
        return itemType;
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
        return newsAuthorType;
    }

    @Override
    public void setNewsAuthorType(int newsAuthorType) {
        this.newsAuthorType = newsAuthorType;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public long getMatchDatetime() {
        return matchDatetime;
    }

    public void setMatchDatetime(long matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    @Override
    public String getContentCover() {
        return contentCover;
    }

    @Override
    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String getContentTitle() {
        return contentTitle;
    }

    @Override
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * Translates the stored content type into the one placed in link parameters. "8" becomes "6".
     * For "9" the value comes from ppType ("1" stays "1", "3" stays "3", "8" becomes "6", "10"
     * stays "10"), giving null for any other ppType and "" for an empty one. Every other stored
     * value, null included, passes through. Example: contentType "9" with ppType "2" returns null,
     * which case 9 of getAction treats as a gallery.
     */
    public String getBuilderContentType()
        {
            String contentType = null;
            if ("8".equals(this.contentType)) {
                contentType = "6";
            } else if ("9".equals(this.contentType)) {
                if (!TextUtils.isEmpty(ppType)) {
                    switch (ppType) {
                        case "1":
                            contentType = "1";
                            break;
                        case "3":
                            contentType = "3";
                            break;
                        case "8":
                            contentType = "6";
                            break;
                        case "10":
                            contentType = "10";
                            break;
                    }
                } else {
                    // This returns empty rather than null, so case 9 in getAction can tell an
                    // empty ppType (empty link) from an unrecognised one (gallery).
                    contentType = "";
                }
            } else {
                contentType = this.contentType;
            }
            return contentType;
        }

    @Override
    public String getPpType()
        {
            return ppType;
        }


    @Override
    public void setPpType(String ppType)
        {
            this.ppType = ppType;
        }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromCircle() {
        return fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
    }

    @Override
    public String getNewsAuthorName() {
        return newsAuthorName;
    }

    public String getVideoTime()
        {
            return videoTime;
        }

    public void setVideoTime(String videoTime)
        {
            this.videoTime = videoTime;
        }


    @Override
    public NewsActionModel getAction()
        {
            // Stays 0 unless contentType parses, so parse failures and the vedioId-only path fall
            // to the default case and keep the action set just above.
            int type = 0;
            if (itemType == 1)//新闻数据
            {
                if (!TextUtils.isEmpty(contentType)) {
                    try {
                        // For example "7" gives 7, the post page case. The action field is not
                        // reset here, so cases that check for null keep an action cached by an
                        // earlier call.
                        type = Integer.valueOf(contentType);
                    } catch (NumberFormatException e) {
                        action = new NewsActionModel();
                        action.target = "native";
                        action.link = "";
                    }
                } else if (!TextUtils.isEmpty(getVedioId())) {
                    // With no contentType but a vedioId, the item opens the program page keyed by
                    // vedioId and programId; type stays 0, so the switch leaves this action in
                    // place.
                    LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                    builder.setSubjectUrl("pptvsports://page/news/program/?")
                            .setContentId(getVedioId())
                            .setProgramId(getProgramId())
                            .setIsrm(getIsRm())
                            .setAmv(getAmv());
                    action = new NewsActionModel();
                    action.target = "native";
                    action.link = builder.build().buildUrl();
                } else {
                    // With neither contentType nor vedioId, an action with an empty link is
                    // produced and replaces any cached one.
                    action = new NewsActionModel();
                    action.target = "native";
                    action.link = "";
                }
                // Cases that test action == null reuse an action left from the branches above or
                // from an earlier call; cases 8, 16 and 11 always build a fresh one.
                switch (type) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    {
                        if (action == null) {
                            // Delegates to getBaseAction, which picks the detail or program route
                            // from programId and contentType.
                            action = getBaseAction();
                        }
                        break;
                    }

                    case 2: {
                        if (action == null) {
                            // Gallery page keyed by the content id as image id.
                            LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                            builder.setSubjectUrl("pptvsports://page/news/atlas/?")
                                    .setImageId(getContentId())
                                    .setImageId(getContentId())
                                    .setIsrm(getIsRm())
                                    .setAmv(getAmv());
                            action = new NewsActionModel();
                            action.target = "native";
                            action.link = builder.build().buildUrl();
                        }

                        break;
                    }

                    case 9://流式稿件


                        // The local variable shadows the contentType field. For a stored "9" it is
                        // null, empty, or a remapped value such as "1", "3", "6" or "10".
                        String contentType = getBuilderContentType();
                        // Null means ppType was set but is not 1, 3, 8 or 10; such items open as a
                        // gallery unless an action is already cached.
                        if (contentType == null) //若值为空
                        {
                            if (action == null) { //图集
                                LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                                builder.setSubjectUrl("pptvsports://page/news/atlas/?")
                                        .setImageId(getContentId())
                                        .setIsrm(getIsRm())
                                        .setAmv(getAmv());
                                action = new NewsActionModel();
                                action.target = "native";
                                action.link = builder.build().buildUrl();

                            }
                        } else {
                            // Empty means ppType was empty: the item gets an empty link, replacing
                            // any cached action.
                            if (TextUtils.isEmpty(contentType)) {
                                action = new NewsActionModel();
                                action.target = "native";
                                action.link = "";
                                break;
                            }
                            // ppType "10" routes to the video page with both the content id and
                            // vedioId. Other mapped values go through getBaseAction, which returns
                            // any cached action as-is.
                            if (contentType.equals("10")) {
                                LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                                builder.setSubjectUrl("pptvsports://page/news/video/?")
                                        .setContentType(getBuilderContentType())
                                        .setContentId(getContentId())
                                        .setVid(getVedioId())
                                        .setCollectionId(getCollectionId())
                                        .setAmv(getAmv())
                                        .setIsrm(getIsRm());
                                action = new NewsActionModel();
                                action.target = "native";
                                action.link = builder.build().buildUrl();
                            } else {
                                action = getBaseAction();
                            }

                        }

                        break;

                    case 10:
                        if (action == null) {
                            LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                            // Video page; the content type sent comes from getBuilderContentType,
                            // which passes a stored "10" through unchanged.
                            builder.setSubjectUrl("pptvsports://page/news/video/?")
                                    .setContentType(getBuilderContentType())
                                    .setContentId(getContentId())
                                    .setVid(getVedioId())
                                    .setCollectionId(getCollectionId())
                                    .setAmv(getAmv())
                                    .setIsrm(getIsRm())
                            ;
                            action = new NewsActionModel();
                            action.target = "native";
                            action.link = builder.build().buildUrl();
                        }
                        break;

                    case 8: {
                        // Always rebuilt, ignoring any cached action; getBuilderContentType sends
                        // "6" for a stored "8".
                        LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentType(getBuilderContentType())
                                .setContentId(getContentId())
                                .setVid(getVedioId())
                                .setCollectionId(getCollectionId())
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                        action = new NewsActionModel();
                        action.target = "native";
                        action.link = builder.build().buildUrl();
                        break;
                    }
                    case 7:
                        if (action == null) {
                            LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                            builder.setSubjectUrl("pptvsports://page/post/show/?");
                            String id = getContentId();
                            if (id != null) {
                                // contentId is read as two comma-separated ids, club then item.
                                // For example, "12,345" sets club 12 and item 345, while "12" or
                                // "1,2,3" sets neither but still builds the post link.
                                String[] ids = id.split(",");
                                if (ids.length == 2) {
                                    builder.setClubId(ids[0]).setItemId(ids[1]);
                                }
                            }

                            builder
                                    .setAmv(getAmv())
                                    .setIsrm(getIsRm());
                            action = new NewsActionModel();
                            action.target = "native";
                            action.link = builder.build().buildUrl();

                        }
                        break;
                    case 12:
                        if (action == null) {
                            LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                            builder.setSubjectUrl("pptvsports://page/videopost/detail/show/?");
                            String id = getContentId();
                            // Unlike case 7, the content type, vedioId, isrm and amv are added
                            // only when the id splits into exactly two parts; otherwise the link
                            // carries just the subject URL.
                            if (!TextUtils.isEmpty(id)) {
                                String[] ids = id.split(",");
                                if (ids.length == 2) {
                                    builder.setContentType(getBuilderContentType())
                                            .setClubId(ids[0])
                                            .setItemId(ids[1])
                                            .setVideoId(getVedioId())
                                            .setIsrm(getIsRm()).setAmv(getAmv());
                                }
                            }
                            action = new NewsActionModel();
                            action.target = "native";
                            action.link = builder.build().buildUrl();
                        }
                        break;
                    case 16:
                        LinkParams.LinkParamsBuilder builder;
                        builder = new LinkParams.LinkParamsBuilder();
                        // Theme page with the theme type fixed at "4"; the title comes from the
                        // superclass getContentTitle, not from this class's contentTitle field.
                        builder.setSubjectUrl("pptvsports://page/news/theme/?")
                                .setThemeId(getContentId())
                                .setThemeType("4")
                                .setVid(getVedioId())
                                .setMatchTitle(super.getContentTitle());
                        action = new NewsActionModel();
                        action.target = "native";
                        action.link = builder.build().buildUrl();

                        break;
                    case 11:

                        // The link is comJumpUrl verbatim, and comJumpType picks the target.
                        action = new NewsActionModel();
                        action.link = getComJumpUrl();
                        switch (getComJumpType()) {
                            case 1:
                                action.target =
                                        "native";
                                break;
                            case 2:
                                action.target = "innerlink";
                                break;
                            case 3:
                                action.target = "outlink";
                                break;
                            default:
                                // Returns null for this call, though the action field already
                                // holds the new model with only its link set. The next call
                                // rebuilds it, since this case does not check the cache.
                                return null;
                        }
                        break;


                    default:
                        break;
                }

            } else if (itemType == 2)
                { //如果是直播需要跳转到详情页
                    // Live items always rebuild. A non-empty section id wins: section 77 gives a
                    // link ending in section_id=77. Otherwise the match id is appended to the
                    // match detail route.
                    String link;
                    String sectionId = getSectionId();
                    if (!TextUtils.isEmpty(sectionId)) {
                        link = "pptvsports://page/live/detail/?section_id="+sectionId;
                    } else {
                        link = "pptvsports://page/live/matchdetail/?match_id=" + getMatchId();
                    }

                    action = new NewsActionModel();
                    action.target = "native";
                    action.link = link;
                }

            // For an itemType other than 1 or 2 nothing above runs, so the previously cached
            // action, or null, is returned.
            return action;
        }

    /**
     * Builds and caches the default link used by several content cases, returning any existing
     * action untouched. With programId 0 it targets the detail page. There, types "3" and "4" take
     * the video id from vedioId and contentId respectively, and if match id, competition id and
     * that video id are all non-empty the link switches to content type "19" with match
     * parameters. With a non-zero programId only types "3" and "4" get the program page route.
     */
    public NewsActionModel getBaseAction()
        {
            if (action == null) {

                LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                if (getProgramId() == 0) //非专辑跳转
                {
                    String type = getContentType();
                    if ("3".equals(type) || "4".equals(type))//短视频或视频
                    {
                        String matchId = getMatchId();
                        String matchStageId = getCompetitionId();
                        String vid = "";
                        if ("3".equals(type)) {
                            vid = getVedioId();
                        } else if ("4".equals(type)) {
                            vid = getContentId();
                        }
                        // If any of the three values is empty, for example a missing competition
                        // id, the plain detail link below is used instead.
                        if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(matchStageId) && !TextUtils.isEmpty(vid)) //三个值都有时
                        {
                            builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                    .setContentType("19")
                                    .setMatchId(matchId)
                                    .setCompetitionId(matchStageId)
                                    .setVid(vid)
                                    .setIsrm(getIsRm())
                                    .setAmv(getAmv());

                        } else { //普通播放
                            builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                    .setContentType(getBuilderContentType())
                                    .setContentId(getContentId())
                                    .setVid(vid)
                                    .setCollectionId(getCollectionId())
                                    .setIsrm(getIsRm())
                                    .setAmv(getAmv());

                        }
                    } else {
                        // Any other type links to the detail page with vedioId as the video id and
                        // the remapped content type.
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentType(getBuilderContentType())
                                .setContentId(getContentId())
                                .setVid(getVedioId())
                                .setCollectionId(getCollectionId())
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                    }
                } else {
                    // For types other than "3" and "4", the builder gets no subject URL or
                    // parameters before build.
                    String type = getContentType();
                    if ("3".equals(type)) {
                        String vid = getVedioId();
                        builder.setSubjectUrl("pptvsports://page/news/program/?")
                                .setContentId(vid)
                                .setProgramId(getProgramId())
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                    } else if ("4".equals(type)) {
                        String id = getContentId();
                        builder.setSubjectUrl("pptvsports://page/news/program/?")
                                .setContentId(id)
                                .setProgramId(getProgramId())
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                    }
                }
                // Caches the result; the same object is returned until getAction replaces the
                // action field.
                action = new NewsActionModel();
                action.target = "native";
                action.link = builder.build().buildUrl();
            }
            return action;
        }

}
