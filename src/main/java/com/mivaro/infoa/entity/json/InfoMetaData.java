/*
 * Plain holders for one feed response, with no parsing, validation or computed values: every
 * method only stores or returns a field. InfoMetaData adds one DataBean to what it inherits from
 * InfoResponseJson. DataBean holds channel-wide values plus lists of content items, ads, floors,
 * schedule and standings rows, recommended matches, special columns, navigation links and
 * continue-edition entries. Each ContentListBean can in turn hold match rows, picture, video and
 * special collections, recommended authors and a FixedPositionList, which points at an
 * author-column block and a location-ad block. Reading a value means walking this graph from data
 * downward, and any link in it may be null.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 文章、图片、视频新闻对象，广告对象实体类
 */

public class InfoMetaData extends InfoResponseJson implements Serializable {

    /**
     * Root of everything below. It stays null until setData runs, so callers must null-check data,
     * then the list they want, then each element, before walking further. No getter here
     * substitutes an empty object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Two colour strings attached to a content item through ContentListBean.colorControlBean.
     * Neither value is checked for format, so code that turns them into real colours has to handle
     * null and text that will not parse.
     */
    public static class ColorControlBean implements Serializable{
        private String borderColor;
        private String contentColor;

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public String getContentColor() {
            return contentColor;
        }

        public void setContentColor(String contentColor) {
            this.contentColor = contentColor;
        }
    }

    /**
     * Entry type of DataBean.contentList and the widest type here. It carries fields for several
     * kinds of entry at once (article or video data, author data, match data, jump targets,
     * picture, video and special collections, a fixed-position block), and no method checks which
     * group applies. Unset ints read as 0 and unset references as null, so a 0 cannot be told
     * apart from a value that never arrived.
     */
    public static class ContentListBean implements Serializable{
        /**
         * Kept as an int, while ChannelFixedFloorLocationAdParam and CommonContinueEditon hold the
         * same-named value as an int too. Any equality check against those classes therefore
         * compares plain ints.
         */
        private int programId;
        /**
         * Match rows shown with this entry. The list is stored and returned by reference through
         * the accessors, so changes made by the caller to the list are visible to every holder of
         * this item.
         */
        private List<MatchInfoBean> matchInfoList;
        private List<MatchVideoListBean> matchVideoList;
        private String amv;
        /**
         * Integer kind code for this entry. SpecialCollectionBeanNew holds its contentType as a
         * String, so comparing the two needs a conversion, for example Integer.parseInt on the
         * String side, which throws on null or non-numeric text.
         */
        private int contentType;
        private String contentId;
        /**
         * Two author groups coexist here: newsAuthorId, newsAuthorType, newsAuthorName and
         * newsHeadPic on one side, and authorId, authorName, authorLabel and headPic on the other.
         * They are separate fields, so setting one group never fills the other.
         */
        private String newsAuthorId;
        private int newsAuthorType;
        private String newsAuthorName;
        private String contentTitle;
        private String contentCover;
        private int commentNum;
        /**
         * Spelled vedioId, and this spelling is what getVedioId and setVedioId use.
         * VideoCollection and ChannelFixedFloorLocationAdParam use videoId, so a rename must keep
         * the two spellings apart.
         */
        private String vedioId;
        private String fromCircle;
        /**
         * Duration or time text kept as a String, not a number. Sorting or summing durations needs
         * parsing by the caller.
         */
        private String videoTime;
        /**
         * Int flag rather than a boolean. Any non-zero value is a distinct state here, because
         * nothing restricts it to 0 or 1.
         */
        private int isBigImg;
        private int isPay;
        private String collectionId;
        private ColorControlBean colorControlBean;
        private String matchLabel;
        private String headPic;
        /**
         * Int flag stored independently of threeCoverList. Nothing here ties a set flag to the
         * list actually holding entries, so a reader that indexes threeCoverList should check the
         * list size as well as the flag.
         */
        private int threeFlag;
        private String version;
        private String authorLabel;
        private String authorId;
        private String authorName;
        /**
         * Public and without accessors, so it is read and written directly as a field. tabName and
         * moveIndex below follow the same pattern.
         */
        public String channelId;
        public String channelName;
        /**
         * Jump target given as a type code plus a URL. comJumpType and comJumpUrl form a second,
         * independent pair, and no method picks between the pairs or checks that the URL matches
         * the type.
         */
        private int gmAdvJumpType;
        private String gmAdvJumpUrl;
        private int comJumpType;
        /**
         * Each element carries one picture URL and a gif flag. picCount further down is a separate
         * int, so it need not equal picCollection.size() unless whoever fills both keeps them in
         * step.
         */
        private List<PicCollection> picCollection;
        private List<VideoCollection> videoCollection;
        private List<SpecialCollectionBean> specialCollection;
        private List<SpecialCollectionBeanNew> specialCollectionNew;
        private String comJumpUrl;
        private String guideStr;//引导文案
        private List<String> threeCoverList;
        private List<String> logoList;
        private String ppType;
        /**
         * Its accessors are getvFlag and setvFlag, with a lowercase v after get and set. Tools
         * that derive property names from accessor names can read this differently from the field
         * name, so keep the pair as written when renaming.
         */
        private int vFlag;
        private String gmAdvUrl;
        private String shareUrl;
        private String showLabel;
        private String showLabelColour;
        private String authentInfo; // 用户认证信息
        private int isRm;
        private int specialShowType;
        /**
         * A single FixedPositionList object despite the type name. It is the only link from a
         * content item to the author-column and location-ad blocks.
         */
        private FixedPositionList fixedPositionBean;
        private String competitionId;
        private String matchId;
        /**
         * Elements are instances of the inner (non-static) RecommendAuthBean, so creating one from
         * outside needs an enclosing InfoMetaData instance, for example outer.new
         * RecommendAuthBean().
         */
        private List<RecommendAuthBean> recommendAuth;
        /**
         * Only getPlayCount is declared for this field. Code that uses the class's methods can
         * read the count but has no method here to change it.
         */
        private int playCount;/*视频播放次数*/
        /**
         * Held as a long. The unit and epoch are not fixed by this class, so any comparison with
         * DataBean.nowTimestamp assumes both sides use the same unit.
         */
        private long updateTimestamp;
        /**
         * Starts as an empty string, so reads never see null unless something assigns null
         * explicitly.
         */
        public String tabName = "";
        /**
         * Defaults to -1 rather than 0. If valid positions are zero or greater, a caller can tell
         * "never set" (-1) from position 0.
         */
        public int moveIndex = -1;

        public List<RecommendAuthBean> getRecommendAuth() {
            return recommendAuth;
        }

        public void setRecommendAuth(List<RecommendAuthBean> recommendAuth) {
            this.recommendAuth = recommendAuth;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getCompetitionId() {
            return competitionId;
        }

        public void setCompetitionId(String competitionId) {
            this.competitionId = competitionId;
        }

        public FixedPositionList getFixedPositionBean() {
            return fixedPositionBean;
        }

        public void setFixedPositionBean(FixedPositionList fixedPositionBean) {
            this.fixedPositionBean = fixedPositionBean;
        }

        public int getSpecialShowType() {
            return specialShowType;
        }

        public void setSpecialShowType(int specialShowType) {
            this.specialShowType = specialShowType;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<String> getLogoList() {
            return logoList;
        }

        public void setLogoList(List<String> logoList) {
            this.logoList = logoList;
        }

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }

        public List<MatchInfoBean> getMatchInfoList() {
            return matchInfoList;
        }

        public void setMatchInfoList(List<MatchInfoBean> matchInfoList) {
            this.matchInfoList = matchInfoList;
        }

        public String getAmv() {
            return amv;
        }

        public void setAmv(String amv) {
            this.amv = amv;
        }

        public int getIsRm() {
            return isRm;
        }

        public void setIsRm(int isRm) {
            this.isRm = isRm;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getGuideStr() {
            return guideStr;
        }

        public void setGuideStr(String guideStr) {
            this.guideStr = guideStr;
        }

        public List<SpecialCollectionBeanNew> getSpecialCollectionNew() {
            return specialCollectionNew;
        }

        public void setSpecialCollectionNew(List<SpecialCollectionBeanNew> specialCollectionNew) {
            this.specialCollectionNew = specialCollectionNew;
        }

        public int getGmAdvJumpType() {
            return gmAdvJumpType;
        }

        public void setGmAdvJumpType(int gmAdvJumpType) {
            this.gmAdvJumpType = gmAdvJumpType;
        }

        public String getGmAdvJumpUrl() {
            return gmAdvJumpUrl;
        }

        public void setGmAdvJumpUrl(String gmAdvJumpUrl) {
            this.gmAdvJumpUrl = gmAdvJumpUrl;
        }

        public String getNewsAuthorId() {
            return newsAuthorId;
        }

        public void setNewsAuthorId(String newsAuthorId) {
            this.newsAuthorId = newsAuthorId;
        }

        public String getNewsAuthorName() {
            return newsAuthorName;
        }

        public void setNewsAuthorName(String newsAuthorName) {
            this.newsAuthorName = newsAuthorName;
        }

        public int getNewsAuthorType() {
            return newsAuthorType;
        }

        public void setNewsAuthorType(int newsAuthorType) {
            this.newsAuthorType = newsAuthorType;
        }

        /**
         * Reads newsHeadPic, which is declared further down. Java allows an instance field to be
         * used in a method that appears before the field's declaration.
         */
        public String getNewsHeadPic() {
            return newsHeadPic;
        }

        public void setNewsHeadPic(String newsHeadPic) {
            this.newsHeadPic = newsHeadPic;
        }

        public int getThreeFlag() {
            return threeFlag;
        }

        public void setThreeFlag(int threeFlag) {
            this.threeFlag = threeFlag;
        }

        public String getGmAdvUrl() {
            return gmAdvUrl;
        }

        public void setGmAdvUrl(String gmAdvUrl) {
            this.gmAdvUrl = gmAdvUrl;
        }

        /**
         * Lowercase v after get matches the setter below. Both must stay in step with the field
         * name vFlag.
         */
        public int getvFlag() {
            return vFlag;
        }

        public void setvFlag(int vFlag) {
            this.vFlag = vFlag;
        }

        /**
         * Separate from headPic declared near the top. The two picture fields are never copied
         * into each other, so a reader must pick the one its content kind uses.
         */
        private String newsHeadPic;

        public void setComJumpType(int comJumpType) {
            this.comJumpType = comJumpType;
        }

        public int getComJumpType() {
            return comJumpType;
        }

        public String getComJumpUrl() {
            return comJumpUrl;
        }

        public void setComJumpUrl(String comJumpUrl) {
            this.comJumpUrl = comJumpUrl;
        }

        public String getAuthentInfo() {
            return authentInfo;
        }

        public void setAuthentInfo(String authentInfo) {
            this.authentInfo = authentInfo;
        }

        public String getShowLabelColour() {
            return showLabelColour;
        }

        public void setShowLabelColour(String showLabelColour) {
            this.showLabelColour = showLabelColour;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getAuthorLabel() {
            return authorLabel;
        }

        public void setAuthorLabel(String authorLabel) {
            this.authorLabel = authorLabel;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getPpType() {
            return ppType;
        }

        public void setPpType(String ppType) {
            this.ppType = ppType;
        }


        public List<String> getThreeCoverList() {
            return threeCoverList;
        }

        public void setThreeCoverList(List<String> threeCoverList) {
            this.threeCoverList = threeCoverList;
        }


        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getMatchLabel() {
            return matchLabel;
        }

        public void setMatchLabel(String matchLabel) {
            this.matchLabel = matchLabel;
        }

        public long getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setUpdateTimestamp(long updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public ColorControlBean getColorControlBean() {
            return colorControlBean;
        }

        public void setColorControlBean(ColorControlBean colorControlBean) {
            this.colorControlBean = colorControlBean;
        }

        public String getVedioId() {
            return vedioId;
        }

        public void setVedioId(String vedioId) {
            this.vedioId = vedioId;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getContentCover() {
            return contentCover;
        }

        public void setContentCover(String contentCover) {
            this.contentCover = contentCover;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getFromCircle() {
            return fromCircle;
        }

        public void setFromCircle(String fromCircle) {
            this.fromCircle = fromCircle;
        }

        public int getIsBigImg() {
            return isBigImg;
        }

        public void setIsBigImg(int isBigImg) {
            this.isBigImg = isBigImg;
        }

        public List<PicCollection> getPicCollection() {
            return picCollection;
        }

        public void setPicCollection(List<PicCollection> picCollection) {
            this.picCollection = picCollection;
        }

        /**
         * Returns the stored count only. It is not computed from picCollection, so for example a
         * list of 3 pictures can sit beside a picCount of 0 if only the list was set.
         */
        public int getPicCount() {
            return picCount;
        }

        public void setPicCount(int picCount) {
            this.picCount = picCount;
        }

        private int picCount;

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }

        public List<VideoCollection> getVideoCollection() {
            return videoCollection;
        }

        public void setVideoCollection(List<VideoCollection> videoCollection) {
            this.videoCollection = videoCollection;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public List<SpecialCollectionBean> getSpecialCollection() {
            return specialCollection;
        }

        public void setSpecialCollection(List<SpecialCollectionBean> specialCollection) {
            this.specialCollection = specialCollection;
        }

        /**
         * No setPlayCount exists beside this getter, so inside this class playCount changes only
         * by direct field access.
         */
        public int getPlayCount() {
            return playCount;
        }

    }


    /**
     * Static and serializable, so it can be created with no enclosing instance. Its fields have no
     * access modifier, which lets code in the same package read and write them directly as well as
     * through the accessors.
     */
    public static class MatchInfoBean implements Serializable{
        String guestTeamId;
        String guestTeamLogo;
        String guestTeamName;
        /**
         * Scores are Strings here, while ScheduleRankBean holds int scores. Arithmetic on these,
         * such as a goal difference, needs parsing, for example "3" and "1" giving 2, and fails on
         * null or non-numeric text.
         */
        String guestTeamScore;
        String homeTeamId;
        String homeTeamLogo;
        String homeTeamName;
        String homeTeamScore;
        /**
         * A long, unlike the String matchDateTime in ScheduleRankBean. Formatting for display is
         * left to callers.
         */
        long matchDatetime;
        String matchId;
        /**
         * Int status code with no range check. Unknown codes are stored as they arrive.
         */
        int matchStatus;
        String sectionId;
        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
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

    }

    /**
     * One entry of ContentListBean.videoCollection. It carries its own collectionId and
     * contentType, so each entry can point at a different collection from the parent item's
     * collectionId.
     */
    public static class VideoCollection implements Serializable {
        private String videoId;
        private int contentType;
        private String cover;
        private String time;
        private String title;
        private String collectionId;

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }

    /**
     * A reduced copy of the ContentListBean content fields (cover, id, title, kind, duration, pay
     * flag). Values are not shared with the parent item, so a change in one does not show up in
     * the other.
     */
    public static class SpecialCollectionBean implements Serializable {
        private String contentCover;
        private String contentId;
        private String contentTitle;
        private int contentType;
        private String videoTime;
        /**
         * Int pay flag as in ContentListBean.isPay. Nothing limits it to 0 or 1.
         */
        private int isPay;

        public String getContentCover() {
            return contentCover;
        }

        public void setContentCover(String contentCover) {
            this.contentCover = contentCover;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }
    }

    /**
     * Smallest element type: one picture URL plus an int gif flag, which is stored as an int
     * rather than a boolean.
     */
    public static class PicCollection implements Serializable {
        private String picUrl;
        private int gifFlag;

        public int getGifFlag() {
            return gifFlag;
        }

        public void setGifFlag(int gifFlag) {
            this.gifFlag = gifFlag;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * Richer element type used by ContentListBean.specialCollectionNew beside the older
     * SpecialCollectionBean list. Both lists can be set at once, and nothing here chooses between
     * them.
     */
    public static class SpecialCollectionBeanNew implements Serializable{
        private String matchId;
        private String competitionId;
        private String collectionId;
        private String contentId;
        /**
         * A String, while ContentListBean and SpecialCollectionBean hold contentType as an int.
         * Code shared across these types must convert before comparing.
         */
        private String contentType;
        private String ppType;
        private int comJumpType;
        private String comJumpUrl;
        private int commentNum;
        /**
         * Creation time as text, while updateTimestamp is a long. The two are never compared or
         * converted here.
         */
        private String createTime;
        private String contentTitle;
        private String contentCover;
        private String fromCircle;
        /**
         * Read-only through the methods, as in ContentListBean: there is a getPlayCount but no
         * setter.
         */
        private int playCount;
        private String newsAuthorName;
        private int newsAuthorType;
        private int programId;
        private long updateTimestamp;
        private String vedioId;
        private String videoTime;

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getCompetitionId() {
            return competitionId;
        }

        public void setCompetitionId(String competitionId) {
            this.competitionId = competitionId;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getPpType() {
            return ppType;
        }

        public void setPpType(String ppType) {
            this.ppType = ppType;
        }

        public int getComJumpType() {
            return comJumpType;
        }

        public void setComJumpType(int comJumpType) {
            this.comJumpType = comJumpType;
        }

        public String getComJumpUrl() {
            return comJumpUrl;
        }

        public void setComJumpUrl(String comJumpUrl) {
            this.comJumpUrl = comJumpUrl;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getContentCover() {
            return contentCover;
        }

        public void setContentCover(String contentCover) {
            this.contentCover = contentCover;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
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

        public String getNewsAuthorName() {
            return newsAuthorName;
        }

        public void setNewsAuthorName(String newsAuthorName) {
            this.newsAuthorName = newsAuthorName;
        }

        public int getNewsAuthorType() {
            return newsAuthorType;
        }

        public void setNewsAuthorType(int newsAuthorType) {
            this.newsAuthorType = newsAuthorType;
        }

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }

        public long getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setUpdateTimestamp(long updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public String getVedioId() {
            return vedioId;
        }

        public void setVedioId(String vedioId) {
            this.vedioId = vedioId;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public int getPlayCount() {
            return playCount;
        }

    }

    /**
     * Inner (non-static) class, so each instance is bound to an enclosing InfoMetaData and is
     * built from outside as outer.new CommonContinueEditon(). It mixes ad fields (advId through
     * advTitle), video fields and match fields, and no method checks which group a given entry
     * fills.
     */
    public class CommonContinueEditon {

        private int advId;
        private String advImgUrl;
        private int advJumpType;
        private String advJumpUrl;
        private String advTitle;
        private int programId;
        private String vedioSetId;
        /**
         * Int kind code, kept apart from newsType further down. The two are independent fields,
         * and neither is checked against the other.
         */
        private int type;
        private String videoId;
        private String awayLogo;
        private int bestVedioFlag;
        private String awayTeam;
        private String endTime;
        private String homeTeamScore;
        private String guestTeamScore;
        /**
         * The start moment appears twice: as a long here and as a String in startTime. Nothing
         * keeps them consistent, so callers should pick one source.
         */
        private long matchStartTime;
        private String homeLogo;
        private String matchitemId;
        private String homeTeam;
        private String matchDes;//比赛名称
        private String matchitemShowId;
        private String matchitemShowName;//比赛项目名
        private String showLabel;
        private String startTime;
        private int newsType;
        /**
         * Plain string with ordinary accessors.
         */
        private String cid;

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }


        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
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

        public String getAwayLogo() {
            return awayLogo;
        }

        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }

        public String getAwayTeam() {
            return awayTeam;
        }

        public void setAwayTeam(String awayTeam) {
            this.awayTeam = awayTeam;
        }

        public int getBestVedioFlag() {
            return bestVedioFlag;
        }

        public void setBestVedioFlag(int bestVedioFlag) {
            this.bestVedioFlag = bestVedioFlag;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGuestTeamScore() {
            return guestTeamScore;
        }

        public void setGuestTeamScore(String guestTeamScore) {
            this.guestTeamScore = guestTeamScore;
        }

        public String getHomeTeamScore() {
            return homeTeamScore;
        }

        public void setHomeTeamScore(String homeTeamScore) {
            this.homeTeamScore = homeTeamScore;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getMatchDes() {
            return matchDes;
        }

        public void setMatchDes(String matchDes) {
            this.matchDes = matchDes;
        }

        public long getMatchStartTime() {
            return matchStartTime;
        }

        public void setMatchStartTime(long matchStartTime) {
            this.matchStartTime = matchStartTime;
        }

        public String getMatchitemId() {
            return matchitemId;
        }

        public void setMatchitemId(String matchitemId) {
            this.matchitemId = matchitemId;
        }

        public String getMatchitemShowId() {
            return matchitemShowId;
        }

        public void setMatchitemShowId(String matchitemShowId) {
            this.matchitemShowId = matchitemShowId;
        }

        public String getMatchitemShowName() {
            return matchitemShowName;
        }

        public void setMatchitemShowName(String matchitemShowName) {
            this.matchitemShowName = matchitemShowName;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVedioSetId() {
            return vedioSetId;
        }

        public void setVedioSetId(String vedioSetId) {
            this.vedioSetId = vedioSetId;
        }

    }

    /**
     * Static holder of a column name and a position. It does not implement Serializable, unlike
     * several sibling types, and its fields are public as well as having accessors.
     */
    public static class SpecialColumn{
        public String columnName;
        /**
         * Defaults to -1 as ContentListBean.moveIndex does, so the two can share the same "unset"
         * check, for example moveIndex < 0.
         */
        public int moveIndex = -1;
        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getMoveIndex() {
            return moveIndex;
        }

        public void setMoveIndex(int moveIndex) {
            this.moveIndex = moveIndex;
        }
    }

    /**
     * Name and URL pair for DataBean.specialNavigationList. The fields are public, so direct
     * writes skip the setters, which here only assign anyway.
     */
    public static class SpecialNavigation{
        public String navigationName;
        public String navigationUrl;

        public String getNavigationName() {
            return navigationName;
        }

        public void setNavigationName(String navigationName) {
            this.navigationName = navigationName;
        }

        public String getNavigationUrl() {
            return navigationUrl;
        }

        public void setNavigationUrl(String navigationUrl) {
            this.navigationUrl = navigationUrl;
        }
    }

    //赛程排名
    public class ScheduleRankBean{
        /**
         * Fields are public and some of them (groupName, matchitemShowId) have no accessors, so
         * they are only reachable as fields. As an inner class, an instance needs an enclosing
         * InfoMetaData, created as outer.new ScheduleRankBean().
         */
        public String groupName;
        /**
         * Penalty scores are held apart from the regular scores. For example, with homeTeamScore
         * 1, guestTeamScore 1, homePenaltyScore 4 and guestPenaltyScore 3, a caller must compare
         * the penalty pair itself, because nothing here combines them.
         */
        public int guestPenaltyScore;
        public String guestTeamId;
        public String guestTeamLogo;
        public String guestTeamName;
        public int guestTeamScore;
        public int homePenaltyScore;
        public String homeTeamId;
        public String homeTeamLogo;
        public String homeTeamName;
        public int homeTeamScore;
        public String matchDateTime;
        /**
         * An int here, while MatchInfoBean, DataBean and ContentListBean hold matchId as a String.
         * Matching a row to those objects needs a conversion such as String.valueOf.
         */
        public int matchId;
        public String matchName;
        public int matchStatus;
        public String sectionId;
        public String matchitemShowId;

        public int getGuestPenaltyScore() {
            return guestPenaltyScore;
        }

        public void setGuestPenaltyScore(int guestPenaltyScore) {
            this.guestPenaltyScore = guestPenaltyScore;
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

        public int getGuestTeamScore() {
            return guestTeamScore;
        }

        public void setGuestTeamScore(int guestTeamScore) {
            this.guestTeamScore = guestTeamScore;
        }

        public int getHomePenaltyScore() {
            return homePenaltyScore;
        }

        public void setHomePenaltyScore(int homePenaltyScore) {
            this.homePenaltyScore = homePenaltyScore;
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

        public int getHomeTeamScore() {
            return homeTeamScore;
        }

        public void setHomeTeamScore(int homeTeamScore) {
            this.homeTeamScore = homeTeamScore;
        }

        public String getMatchDateTime() {
            return matchDateTime;
        }

        public void setMatchDateTime(String matchDateTime) {
            this.matchDateTime = matchDateTime;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }
    }


    /**
     * Standings row, as an inner class needing an enclosing InfoMetaData. Nothing here enforces
     * matchNum == winNum + drawNum + loseNum, for example 6 + 2 + 2 = 10. No goal difference is
     * stored; a caller can derive it as goalsNum minus loseGoalsNum, for example 18 - 9 = 9.
     */
    public class IntegralRankBean{
        /**
         * Position as supplied. The class does not re-sort or recompute it from score.
         */
        public int rank;
        public String teamId;
        public String teamLogo;
        public String teamName;
        public int matchNum;
        public int winNum;
        public int drawNum;
        public int loseNum;
        public int loseGoalsNum;
        public int goalsNum;
        /**
         * Points total as supplied. It is stored, not derived from the win and draw counts.
         */
        public int score;

        public int getDrawNum() {
            return drawNum;
        }

        public void setDrawNum(int drawNum) {
            this.drawNum = drawNum;
        }

        public int getGoalsNum() {
            return goalsNum;
        }

        public void setGoalsNum(int goalsNum) {
            this.goalsNum = goalsNum;
        }

        public int getLoseGoalsNum() {
            return loseGoalsNum;
        }

        public void setLoseGoalsNum(int loseGoalsNum) {
            this.loseGoalsNum = loseGoalsNum;
        }

        public int getLoseNum() {
            return loseNum;
        }

        public void setLoseNum(int loseNum) {
            this.loseNum = loseNum;
        }

        public int getMatchNum() {
            return matchNum;
        }

        public void setMatchNum(int matchNum) {
            this.matchNum = matchNum;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getWinNum() {
            return winNum;
        }

        public void setWinNum(int winNum) {
            this.winNum = winNum;
        }
    }

    /**
     * Link tile for DataBean.dataFloorList, declared as an inner class, so building one needs an
     * enclosing InfoMetaData. The list and the DataBean.dataFloorFlag switch are separate fields,
     * so a reader should check both.
     */
    public class FloorBean {
        public String linkUrl;
        public String logoUrl;
        public String name;
        /**
         * Colour kept as a String with no format check, like ColorControlBean.
         */
        public String nameColor;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameColor() {
            return nameColor;
        }

        public void setNameColor(String nameColor) {
            this.nameColor = nameColor;
        }
    }

    /**
     * Ad element of DataBean.gmAdvList. A jump type and URL say where a tap leads, and indexType
     * is an int code that no method here interprets.
     */
    public static class GmAdBean implements Serializable{
        private int advJumpType;
        private String advJumpUrl;
        private String advInfo;
        private String advPic;
        private int indexType;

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

        public String getAdvInfo() {
            return advInfo;
        }

        public void setAdvInfo(String advInfo) {
            this.advInfo = advInfo;
        }

        public String getAdvPic() {
            return advPic;
        }

        public void setAdvPic(String advPic) {
            this.advPic = advPic;
        }

        public int getIndexType() {
            return indexType;
        }

        public void setIndexType(int indexType) {
            this.indexType = indexType;
        }
    }

    /**
     * Match card element of DataBean.recommendMatchesList. The score appears both as score and as
     * the public homeTeamScore and guestTeamScore, and nothing keeps these in step.
     */
    public static class RecommendMatchesListBean implements Serializable{
        private String homeTeam;
        private String awayTeam;
        private String matchDes;
        /**
         * Int code, not an image reference, despite sharing a name with picture fields elsewhere.
         */
        private int icon;
        private String matchitemId;
        private String matchitemShowId;
        private String matchitemShowName;
        /**
         * A long start moment alongside the String startTime and endTime, with no conversion
         * between them.
         */
        private long matchStartTime;
        private String homeLogo;
        private String endTime;
        private String advImgUrl;
        private String matchLogo;
        private String startTime;
        private String awayLogo;
        private int bestVedioFlag;
        private String score;
        public String homeTeamScore;             // 主队比分
        public String guestTeamScore;          //客队比分

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public long getMatchStartTime() {
            return matchStartTime;
        }

        public void setMatchStartTime(long matchStartTime) {
            this.matchStartTime = matchStartTime;
        }

        public String getMatchLogo() {
            return matchLogo;
        }

        public void setMatchLogo(String matchLogo) {
            this.matchLogo = matchLogo;
        }

        public String getMatchitemShowId() {
            return matchitemShowId;
        }

        public void setMatchitemShowId(String matchitemShowId) {
            this.matchitemShowId = matchitemShowId;
        }

        public String getMatchitemShowName() {
            return matchitemShowName;
        }

        public void setMatchitemShowName(String matchitemShowName) {
            this.matchitemShowName = matchitemShowName;
        }

        public String getMatchitemId() {
            return matchitemId;
        }

        public void setMatchitemId(String matchitemId) {
            this.matchitemId = matchitemId;
        }

        public String getMatchDes() {
            return matchDes;
        }

        public void setMatchDes(String matchDes) {
            this.matchDes = matchDes;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAdvImgUrl() {
            return advImgUrl;
        }

        public void setAdvImgUrl(String advImgUrl) {
            this.advImgUrl = advImgUrl;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getAwayTeam() {
            return awayTeam;
        }

        public void setAwayTeam(String awayTeam) {
            this.awayTeam = awayTeam;
        }

        /**
         * Returns the raw int flag, not a boolean, even though the name starts with "is". Callers
         * test it numerically, for example isBestVedioFlag() != 0.
         */
        public int isBestVedioFlag() {
            return bestVedioFlag;
        }

        public void setBestVedioFlag(int bestVedioFlag) {
            this.bestVedioFlag = bestVedioFlag;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAwayLogo() {
            return awayLogo;
        }

        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        /**
         * These two booleans and userLabelRecommendedMatch below default to false and are only
         * changed through their setters. They are not derived from any other field.
         */
        private boolean middle;
        private boolean top;



        public boolean isMiddle() {
            return middle;
        }

        public void setMiddle(boolean middle) {
            this.middle = middle;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        private boolean userLabelRecommendedMatch;

        public boolean isUserLabelRecommendedMatch() {
            return userLabelRecommendedMatch;
        }

        public void setUserLabelRecommendedMatch(boolean userLabelRecommendedMatch) {
            this.userLabelRecommendedMatch = userLabelRecommendedMatch;
        }
    }

    /**
     * Container for one channel page. It holds channel-wide values and the lists every other type
     * here hangs off. Lists are stored by reference, and each may be null when not set.
     */
    public static class DataBean {
        private long infoChannelId;
        /**
         * Version held as a String, while nowTimestamp is a long. Neither is converted or compared
         * here.
         */
        private String versionTimestamp;
        private long nowTimestamp;
        private String subjectName;
        private String matchId;
        private String groupName;

        private String hotSearch;
        private List<GmAdBean> gmAdvList;
        private List<ContentListBean> contentList;
        /**
         * Int spacing for ads and a start index for the list. No method here inserts ads or slices
         * contentList, so their meaning is applied by callers, and both read 0 when unset.
         */
        private int advInterval;
        private int startIndex;
        private List<FloorBean> dataFloorList;
        /**
         * Elements are instances of the inner ScheduleRankBean and IntegralRankBean classes.
         * DataBean is static, so it has no enclosing instance of its own, and building elements
         * for these lists needs an InfoMetaData instance, for example outer.new
         * ScheduleRankBean().
         */
        private List<ScheduleRankBean> scheduleRanks;
        private List<IntegralRankBean> integralRanks;
        private List<RecommendMatchesListBean> recommendMatchesList; //推荐比赛
        private int dataFloorFlag; //楼层显示的开关标识

        private String channelDes;//频道描述
        private String channelLogo; //频道log
        private String channelName; //频道名称
        /**
         * Int index with no default other than 0. Unlike moveIndex it has no -1 sentinel, so
         * "unset" and position 0 look the same.
         */
        private int nonColumnIndex;
        /**
         * Public and also exposed through accessors. The unit is not fixed by this class.
         */
        public int refreshInterval;
        public List<SpecialColumn> specialColumnList;
        public List<SpecialNavigation> specialNavigationList;

        /**
         * Elements are instances of the inner CommonContinueEditon class, with the same
         * enclosing-instance rule as the rank lists above.
         */
        private List<CommonContinueEditon> commonContinueEditonList;

        public int getAdvInterval() {
            return advInterval;
        }

        public void setAdvInterval(int advInterval) {
            this.advInterval = advInterval;
        }

        public List<CommonContinueEditon> getCommonContinueEditonList() {
            return commonContinueEditonList;
        }

        public void setCommonContinueEditonList(List<CommonContinueEditon> commonContinueEditonList) {
            this.commonContinueEditonList = commonContinueEditonList;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public int getDataFloorFlag() {
            return dataFloorFlag;
        }

        public void setDataFloorFlag(int dataFloorFlag) {
            this.dataFloorFlag = dataFloorFlag;
        }

        public List<FloorBean> getDataFloorList() {
            return dataFloorList;
        }

        public void setDataFloorList(List<FloorBean> dataFloorList) {
            this.dataFloorList = dataFloorList;
        }

        public List<GmAdBean> getGmAdvList() {
            return gmAdvList;
        }

        public void setGmAdvList(List<GmAdBean> gmAdvList) {
            this.gmAdvList = gmAdvList;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(String hotSearch) {
            this.hotSearch = hotSearch;
        }


        public List<IntegralRankBean> getIntegralRanks() {
            return integralRanks;
        }

        public void setIntegralRanks(List<IntegralRankBean> integralRanks) {
            this.integralRanks = integralRanks;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }

        public List<RecommendMatchesListBean> getRecommendMatchesList() {
            return recommendMatchesList;
        }

        public void setRecommendMatchesList(List<RecommendMatchesListBean> recommendMatchesList) {
            this.recommendMatchesList = recommendMatchesList;
        }

        public List<ScheduleRankBean> getScheduleRanks() {
            return scheduleRanks;
        }

        public void setScheduleRanks(List<ScheduleRankBean> scheduleRanks) {
            this.scheduleRanks = scheduleRanks;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public String getVersionTimestamp() {
            return versionTimestamp;
        }

        public void setVersionTimestamp(String versionTimestamp) {
            this.versionTimestamp = versionTimestamp;
        }

        public long getInfoChannelId() {
            return infoChannelId;
        }

        public void setInfoChannelId(long infoChannelId) {
            this.infoChannelId = infoChannelId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getChannelDes() {
            return channelDes;
        }

        public void setChannelDes(String channelDes) {
            this.channelDes = channelDes;
        }

        public String getChannelLogo() {
            return channelLogo;
        }

        public void setChannelLogo(String channelLogo) {
            this.channelLogo = channelLogo;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getNonColumnIndex() {
            return nonColumnIndex;
        }

        public void setNonColumnIndex(int nonColumnIndex) {
            this.nonColumnIndex = nonColumnIndex;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public List<SpecialNavigation> getSpecialNavigationList() {
            return specialNavigationList;
        }

        public void setSpecialNavigationList(List<SpecialNavigation> specialNavigationList) {
            this.specialNavigationList = specialNavigationList;
        }
        public List<SpecialColumn> getSpecialColumnList() {
            return specialColumnList;
        }

        public void setSpecialColumnList(List<SpecialColumn> specialColumnList) {
            this.specialColumnList = specialColumnList;
        }
    }

    /**
     * Holds one object, not a list. It carries an author-column block and a location-ad block side
     * by side, plus floorType, floorContentId and indexs. No method selects a block from
     * floorType, so either, both or neither may be set.
     */
    public static class FixedPositionList implements Serializable {
        /**
         * These two references have no access modifier, so code in the same package can read them
         * directly as well as through the accessors.
         */
        ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam;
        ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam;
        private int floorContentId;
        private int floorType;
        /**
         * Int position, spelled indexs as in its accessors. It defaults to 0 when unset.
         */
        private int indexs;

        public ChannelFixedFloorAuthorColumnParam getChannelFixedFloorAuthorColumnParam() {
            return channelFixedFloorAuthorColumnParam;
        }

        public void setChannelFixedFloorAuthorColumnParam(ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam) {
            this.channelFixedFloorAuthorColumnParam = channelFixedFloorAuthorColumnParam;
        }

        public ChannelFixedFloorLocationAdParam getChannelFixedFloorLocationAdParam() {
            return channelFixedFloorLocationAdParam;
        }

        public void setChannelFixedFloorLocationAdParam(ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam) {
            this.channelFixedFloorLocationAdParam = channelFixedFloorLocationAdParam;
        }

        public int getFloorContentId() {
            return floorContentId;
        }

        public void setFloorContentId(int floorContentId) {
            this.floorContentId = floorContentId;
        }

        public int getFloorType() {
            return floorType;
        }

        public void setFloorType(int floorType) {
            this.floorType = floorType;
        }

        public int getIndexs() {
            return indexs;
        }

        public void setIndexs(int indexs) {
            this.indexs = indexs;
        }

    }

    /**
     * Author block for a fixed floor: author identity, a picture, an introduction and that
     * author's news entries. It has no link back to the content item that holds it.
     */
    public static class ChannelFixedFloorAuthorColumnParam implements Serializable {
        private  String authorId;
        private  String headPic;
        private String introduction;
        private  String authorName;
        /**
         * Elements are NewsList objects, each describing a single news entry despite the type
         * name.
         */
        private List<NewsList> newsList;


        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public List<NewsList> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<NewsList> newsList) {
            this.newsList = newsList;
        }
    }

    /**
     * Ad block for a fixed floor with up to three image URLs (advImgUrl, advImgUrlTwo,
     * advImgUrlThree). Each is independent and may be null, so a reader that uses all three must
     * check each.
     */
    public static class ChannelFixedFloorLocationAdParam implements Serializable {
        private String advImgUrl;
        private String advImgUrlThree;
        private String advImgUrlTwo;
        private int advJumpType;
        private String advJumpUrl;
        private String advTitle;
        /**
         * Int flag with no range check. Any value, not only 0 or 1, is stored as given.
         */
        private int showFlag;
        private String showLabel;
        /**
         * Spelled vedioSetId, matching CommonContinueEditon. The videoId below uses the other
         * spelling, and the two are separate values.
         */
        private String vedioSetId;
        private int newsType;
        private String videoId;
        private int programId;

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getAdvImgUrlThree() {
            return advImgUrlThree;
        }

        public void setAdvImgUrlThree(String advImgUrlThree) {
            this.advImgUrlThree = advImgUrlThree;
        }

        public String getAdvImgUrlTwo() {
            return advImgUrlTwo;
        }

        public void setAdvImgUrlTwo(String advImgUrlTwo) {
            this.advImgUrlTwo = advImgUrlTwo;
        }

        public String getAdvTitle() {
            return advTitle;
        }

        public void setAdvTitle(String advTitle) {
            this.advTitle = advTitle;
        }

        public int getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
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

        public String getVedioSetId() {
            return vedioSetId;
        }

        public void setVedioSetId(String vedioSetId) {
            this.vedioSetId = vedioSetId;
        }
    }

    /**
     * One news entry, not a collection. newsId is a long, while ContentListBean.contentId is a
     * String, so linking the two needs a conversion.
     */
    public static class NewsList implements Serializable{
        private String cover;
        private long newsId;
        private int newsType;
        private String title;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getNewsId() {
            return newsId;
        }

        public void setNewsId(long newsId) {
            this.newsId = newsId;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Recommended author row for ContentListBean.recommendAuth. As an inner class, instances need
     * an enclosing InfoMetaData, created as outer.new RecommendAuthBean().
     */
    public class RecommendAuthBean {
        private String authorId;
        private String authorName;
        private String headPic;
        private String introductionRemark;

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getIntroductionRemark() {
            return introductionRemark;
        }

        public void setIntroductionRemark(String introductionRemark) {
            this.introductionRemark = introductionRemark;
        }
    }

    /**
     * Element type of ContentListBean.matchVideoList, declared as an inner class, so each instance
     * needs an enclosing InfoMetaData. Event time and type are kept as Strings, so ordering by
     * time needs parsing by the caller.
     */
    public class MatchVideoListBean {
        private String eventTime;
        private String eventType;
        private String id;
        private String picUrl;
        private String title;

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
