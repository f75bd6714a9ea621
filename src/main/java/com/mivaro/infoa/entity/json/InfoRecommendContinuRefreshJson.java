/*
 * Carries one recommend-page refresh response as plain Serializable beans with no behaviour. The
 * outer class adds a single DataBean to the inherited InfoResponseJson fields. DataBean holds a
 * few scalar values plus lists of CommonContinueEditon, RecommendMatch and Content items. Content
 * is the widest node and nests picture, video, collection, match and colour beans, including the
 * imported MatchVideoListBean and two list types taken from
 * InfoRecommendFirstCategoryPageJson.DataBean. Every method reads or writes exactly one field, so
 * nothing is validated, converted, defaulted or copied. Some nested classes are static and others
 * are inner classes, which decides how each can be constructed.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐页连续刷新数据
 */
public class InfoRecommendContinuRefreshJson extends InfoResponseJson implements Serializable {
    /**
     * Null until setData assigns it, and getData returns it as stored, so any caller must check
     * for null before reading DataBean values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole reference; nothing from a previously set DataBean is merged or kept.
     */
    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested, so it can be built without an enclosing response object. Content,
     * CommonContinueEditon and RecommendMatch, which it lists, are inner classes and do need one.
     * Its members are independent values with no cross-checks between them.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored as one raw String; nothing in this class splits or parses it.
         */
        private String hotSearch;
        /**
         * Not tied to recommendMatchesList: nothing here keeps it equal to that list's size. As an
         * int it reads 0 when never set, so take list lengths from the list itself.
         */
        private int matcheCount;
        /**
         * A long that reads 0 when unset, while versionTimestamp is a String, so comparing the two
         * needs an explicit conversion by the caller.
         */
        private long nowTimestamp;
        /**
         * This list and the other two default to null rather than to an empty list. Each getter
         * returns the stored List object itself, so a caller that adds or removes items through a
         * getter changes this bean.
         */
        private List<CommonContinueEditon> commonContinueEditonList;
        private List<RecommendMatch> recommendMatchesList;
        private String versionTimestamp;
        private List<Content> contentList;
        /**
         * A plain int with no constants defined here; the default 0 cannot be told apart from an
         * explicit 0.
         */
        private int sourceType;

        public String getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(String hotSearch) {
            this.hotSearch = hotSearch;
        }

        public List<CommonContinueEditon> getCommonContinueEditonList() {
            return commonContinueEditonList;
        }

        public void setCommonContinueEditonList(List<CommonContinueEditon> commonContinueEditonList) {
            this.commonContinueEditonList = commonContinueEditonList;
        }

        public List<Content> getContentList() {
            return contentList;
        }

        public void setContentList(List<Content> contentList) {
            this.contentList = contentList;
        }

        public int getMatcheCount() {
            return matcheCount;
        }

        public void setMatcheCount(int matcheCount) {
            this.matcheCount = matcheCount;
        }

        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }

        /**
         * May return null when the list was never set; check before iterating, as with
         * getContentList and getCommonContinueEditonList.
         */
        public List<RecommendMatch> getRecommendMatchesList() {
            return recommendMatchesList;
        }

        public void setRecommendMatchesList(List<RecommendMatch> recommendMatchesList) {
            this.recommendMatchesList = recommendMatchesList;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getVersionTimestamp() {
            return versionTimestamp;
        }

        public void setVersionTimestamp(String versionTimestamp) {
            this.versionTimestamp = versionTimestamp;
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a hidden reference to an enclosing
     * InfoRecommendContinuRefreshJson. Code outside the outer class must write outer.new
     * Content(), and Java serialization of a Content also writes that enclosing object. The fields
     * form a flat union of article, video, match, author and ad data, and none of them depends on
     * another.
     */
    public class Content implements Serializable {
        /**
         * Kept exactly as given, with no interpretation in this class; like every String field
         * here it is null until set.
         */
        private String amv;
        private String authentInfo;
        /**
         * authorId, authorLabel and authorName are one author set. newsAuthorId, newsAuthorName,
         * newsAuthorType and newsHeadPic below are a second, separate set, and nothing copies
         * values between them.
         */
        private String authorId;
        private String authorLabel;
        private String authorName;
        private String collectionId;
        /**
         * A single ColorControlBean, not a list. It is null unless set, so check it before reading
         * its colours.
         */
        private ColorControlBean colorControlBean;
        /**
         * comJumpType and comJumpUrl are stored independently; nothing checks that a URL
         * accompanies any particular type value.
         */
        private int comJumpType;
        private String comJumpUrl;
        /**
         * An int count, whereas contentNum further down is a String, so the two are not
         * interchangeable.
         */
        private int commentNum;
        private String contentCover;
        private String contentId;
        private String contentTitle;
        /**
         * An int here and in SpecialCollection and VideoCollection, but a String in
         * SpecialCollectionBeanNew, so moving a value between those beans needs an explicit
         * conversion.
         */
        private int contentType;
        /**
         * Stored as a String with no parsing, and independent of the author fields around it.
         */
        private String fromCircle;
        private String headPic;
        /**
         * isBigImg and isPay are int flags, not booleans: any int is stored unchanged, and an
         * unset flag reads 0.
         */
        private int isBigImg;
        private int isPay;
        /**
         * picCount is a separate int and is not computed from this list, so the count and
         * picCollection.size() can differ, for example a count of 3 with a list of 1 item or a
         * null list.
         */
        private List<PicCollection> picCollection;
        private int picCount;
        /**
         * showLabel and showLabelColour are separate Strings, so either may be set without the
         * other.
         */
        private String showLabel;
        /**
         * Two independent lists. specialCollection holds inner SpecialCollection items with six
         * fields, while specialCollectionNew holds static SpecialCollectionBeanNew items with many
         * more. Either, both or neither may be set.
         */
        private List<SpecialCollection> specialCollection;
        private List<SpecialCollectionBeanNew> specialCollectionNew;
        /**
         * shareUrl and guideStr are raw Strings that this class neither checks nor builds.
         */
        private String shareUrl;
        private String guideStr;
        /**
         * A long that reads 0 when unset; it sits beside the String videoTime and the long
         * matchDatetime, with no conversion among them.
         */
        private long updateTimestamp;
        /**
         * Spelled vedioId, which fixes the accessor names getVedioId and setVedioId.
         * VideoCollection names its own id videoId, so the two are different properties.
         */
        private String vedioId;
        private List<VideoCollection> videoCollection;
        private String videoTime;
        private String showLabelColour;
        /**
         * The accessors are getvFlag and setvFlag, which keep the lowercase v; any renaming must
         * change the field and both methods together.
         */
        private int vFlag;
        /**
         * collectionExpress and programPreview reuse nested types of
         * InfoRecommendFirstCategoryPageJson.DataBean, so editing those types changes this bean's
         * shape as well.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean> collectionExpress;
        /**
         * An int, whereas liveProgramId is a String, so the two ids cannot be compared without
         * conversion.
         */
        private int programId;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean> programPreview;
        /**
         * competitionId and competitionName are stored separately; setting the id does not fill in
         * the name.
         */
        private String competitionId;
        private String matchId;
        /**
         * Null by default; holds plain strings with no link to homeTeamName or guestTeamName.
         */
        private List<String> logoList;//球队logo
        /**
         * An int with no constants here; 0 is both the default and a possible explicit value.
         */
        private int specialShowType;
        /**
         * A long that has a String twin, matchDatetimeStr, declared further down; setting one
         * never updates the other.
         */
        private long matchDatetime;
        private int matchStatus;
        /**
         * Scores are Strings in Content, CommonContinueEditon and MatchInfoBean but ints in
         * RecommendMatch, so code that moves scores between these beans must convert them.
         */
        private String guestScore;
        private String homeScore;
        private String guestTeamName;
        private String homeTeamName;
        private String competitionName;
        private int floorIndex;
        private String liveProgramId;
        /**
         * Items are MatchVideoListBean, imported from another package, while matchInfoList uses
         * this file's static MatchInfoBean.
         */
        private List<MatchVideoListBean> matchVideoList;
        private List<MatchInfoBean> matchInfoList;
        /**
         * Separate from competitionName and from the team names; nothing composes it from them.
         */
        private String matchName;
        /**
         * gmAdvUrl, gmAdvJumpType and gmAdvJumpUrl form a trio apart from comJumpType and
         * comJumpUrl; neither group falls back to the other.
         */
        private String gmAdvUrl;
        private int gmAdvJumpType;
        private String gmAdvJumpUrl;
        private String newsAuthorId;
        private String newsAuthorName;
        private int newsAuthorType;
        private String newsHeadPic;
        /**
         * threeFlag is a standalone int and is not checked against threeCoverList, which may hold
         * any number of entries or be null.
         */
        private int threeFlag;
        private List<String> threeCoverList;//三图的图片
        /**
         * A String count, unlike the int commentNum and playCount, so arithmetic on it needs
         * parsing first.
         */
        private String contentNum;
        /**
         * czType and ppType are Strings here and in SpecialCollectionBeanNew, so values copy
         * across without conversion.
         */
        private String czType;
        /**
         * An int flag that reads 0 when unset, like isBigImg and isPay.
         */
        private int isRm;
        private String version;
        /**
         * Its setter sits just below matchDatetimeStr and its getter at the end of the class; the
         * pair still reads and writes this one field.
         */
        private int playCount;
        private String ppType;
        /**
         * moreUrlType and moreUrl are stored as a pair with no check between them.
         */
        private int moreUrlType;
        private String moreUrl;

        public String getMatchDatetimeStr() {
            return matchDatetimeStr;
        }

        public void setMatchDatetimeStr(String matchDatetimeStr) {
            this.matchDatetimeStr = matchDatetimeStr;
        }

        /**
         * Declared between accessors rather than in the main field block. Java allows this because
         * a field's scope covers the whole class body, so its position changes nothing.
         */
        private String matchDatetimeStr;
        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }

        public int getMoreUrlType() {
            return moreUrlType;
        }

        public void setMoreUrlType(int moreUrlType) {
            this.moreUrlType = moreUrlType;
        }

        public String getCzType() {
            return czType;
        }

        public void setCzType(String czType) {
            this.czType = czType;
        }

        public String getContentNum() {
            return contentNum;
        }

        public void setContentNum(String contentNum) {
            this.contentNum = contentNum;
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

        public List<InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean> getCollectionExpress() {
            return collectionExpress;
        }

        public void setCollectionExpress(List<InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean> collectionExpress) {
            this.collectionExpress = collectionExpress;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean> getProgramPreview() {
            return programPreview;
        }

        public void setProgramPreview(List<InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean> programPreview) {
            this.programPreview = programPreview;
        }

        public int getFloorIndex() {
            return floorIndex;
        }

        public void setFloorIndex(int floorIndex) {
            this.floorIndex = floorIndex;
        }

        public String getLiveProgramId() {
            return liveProgramId;
        }

        public void setLiveProgramId(String liveProgramId) {
            this.liveProgramId = liveProgramId;
        }

        public String getCompetitionName() {
            return competitionName;
        }

        public void setCompetitionName(String competitionName) {
            this.competitionName = competitionName;
        }

        public String getGuestScore() {
            return guestScore;
        }

        public void setGuestScore(String guestScore) {
            this.guestScore = guestScore;
        }

        public String getGuestTeamName() {
            return guestTeamName;
        }

        public void setGuestTeamName(String guestTeamName) {
            this.guestTeamName = guestTeamName;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public long getMatchDatetime() {
            return matchDatetime;
        }

        public void setMatchDatetime(long matchDatetime) {
            this.matchDatetime = matchDatetime;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public int getSpecialShowType() {
            return specialShowType;
        }

        public void setSpecialShowType(int specialShowType) {
            this.specialShowType = specialShowType;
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

        public List<MatchVideoListBean> getMatchVideoList() {
            return matchVideoList;
        }

        public void setMatchVideoList(List<MatchVideoListBean> matchVideoList) {
            this.matchVideoList = matchVideoList;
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

        public List<SpecialCollectionBeanNew> getSpecialCollectionNew() {
            return specialCollectionNew;
        }

        public void setSpecialCollectionNew(List<SpecialCollectionBeanNew> specialCollectionNew) {
            this.specialCollectionNew = specialCollectionNew;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getGuideStr() {
            return guideStr;
        }

        public void setGuideStr(String guideStr) {
            this.guideStr = guideStr;
        }

        public String getPpType() {
            return ppType;
        }

        public void setPpType(String ppType) {
            this.ppType = ppType;
        }

        public String getGmAdvUrl() {
            return gmAdvUrl;
        }

        public void setGmAdvUrl(String gmAdvUrl) {
            this.gmAdvUrl = gmAdvUrl;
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

        public String getAuthentInfo() {
            return authentInfo;
        }

        public void setAuthentInfo(String authentInfo) {
            this.authentInfo = authentInfo;
        }

        public int getvFlag() {
            return vFlag;
        }

        public void setvFlag(int vFlag) {
            this.vFlag = vFlag;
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

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public ColorControlBean getColorControlBean() {
            return colorControlBean;
        }

        public void setColorControlBean(ColorControlBean colorControlBean) {
            this.colorControlBean = colorControlBean;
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

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getIsBigImg() {
            return isBigImg;
        }

        public void setIsBigImg(int isBigImg) {
            this.isBigImg = isBigImg;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public List<PicCollection> getPicCollection() {
            return picCollection;
        }

        public void setPicCollection(List<PicCollection> picCollection) {
            this.picCollection = picCollection;
        }

        public int getPicCount() {
            return picCount;
        }

        public void setPicCount(int picCount) {
            this.picCount = picCount;
        }

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }

        public List<SpecialCollection> getSpecialCollection() {
            return specialCollection;
        }

        public void setSpecialCollection(List<SpecialCollection> specialCollection) {
            this.specialCollection = specialCollection;
        }

        public List<String> getThreeCoverList() {
            return threeCoverList;
        }

        public void setThreeCoverList(List<String> threeCoverList) {
            this.threeCoverList = threeCoverList;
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

        /**
         * Getter for playCount, placed apart from its setter; it returns the int as stored, or 0
         * if it was never set.
         */
        public int getPlayCount() {
            return playCount;
        }
    }

    /**
     * Static nested, so it needs no enclosing instance. Both colours are raw Strings, and nothing
     * here checks or parses their format.
     */
    public static class ColorControlBean implements Serializable {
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
     * Inner class, so each instance needs an enclosing response object. One picture of
     * Content.picCollection: a URL String plus an int gifFlag that reads 0 when unset.
     */
    public class PicCollection implements Serializable {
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
     * Inner class whose six fields repeat Content's names and types for contentCover, contentId,
     * contentTitle, contentType, isPay and videoTime, so values copy across without conversion.
     */
    public class SpecialCollection implements Serializable {
        private String contentCover;
        private String contentId;
        private String contentTitle;
        private int contentType;
        private int isPay;
        private String videoTime;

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

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }
    }


    /**
     * Inner class that names its fields cover, time, title and videoId instead of Content's
     * contentCover, videoTime, contentTitle and vedioId, so code mapping between them must pair
     * the names by hand.
     */
    public class VideoCollection implements Serializable {
        private String collectionId;
        private int contentType;
        private String cover;
        private String time;
        private String title;
        private String videoId;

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
     * Static nested item of Content.specialCollectionNew. Most fields share names and types with
     * Content, except contentType, which is a String, and createTime, which Content lacks.
     * SpecialCollection is a different, smaller type.
     */
    public static class SpecialCollectionBeanNew implements Serializable {

        private String collectionId;
        private int comJumpType;
        private String comJumpUrl;
        private int commentNum;
        private String contentCover;
        private String contentId;
        private String contentTitle;
        private String createTime;
        private String fromCircle;
        private String newsAuthorName;
        /**
         * A String here but an int in Content; String.equals against an Integer is always false,
         * so convert before comparing.
         */
        private String contentType;
        /**
         * Its setter is the first method of the class and its getter the last; both touch only
         * this field.
         */
        private int playCount;
        private int newsAuthorType;
        private String czType;
        private String showLabel;
        private String competitionId;
        private String matchId;
        private long updateTimestamp;
        private String contentNum;
        private int programId;
        private String ppType;
        private String vedioId;
        private String videoTime;
        private String moreUrl;
        private int moreUrlType;

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }

        public int getMoreUrlType() {
            return moreUrlType;
        }

        public void setMoreUrlType(int moreUrlType) {
            this.moreUrlType = moreUrlType;
        }

        public String getCzType() {
            return czType;
        }

        public void setCzType(String czType) {
            this.czType = czType;
        }

        public String getContentNum() {
            return contentNum;
        }

        public void setContentNum(String contentNum) {
            this.contentNum = contentNum;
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

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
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
     * Inner class that combines ad fields (the adv-prefixed ones) with match fields in one bean;
     * nothing here says which group is filled for a given item. Unlike RecommendMatch, the team
     * scores here are Strings.
     */
    public class CommonContinueEditon implements Serializable {
        private int advId;//广告id
        private String advImgUrl;//广告图片地址
        /**
         * The values listed beside the field are not enforced: the setter stores any int, and an
         * unset field reads 0.
         */
        private int advJumpType;// 广告跳转类型  0:跳转图库；1:跳转文章;2:跳转视频;3:跳转专题；9：跳转外链
        private String advJumpUrl;//广告跳转地址
        private String advTitle;//广告位标题
        private String awayLogo; //客队logo
        private String awayTeam; //客队名称
        /**
         * The listed values are documentation only; any int is accepted and stored unchanged.
         */
        private int bestVedioFlag;//0:没有视频；1：回放；2：视频直播
        private String endTime; //结束时间
        private String guestTeamScore; //客队得分
        private String homeLogo; //主队logo
        private String homeTeam; //主队名称
        private String homeTeamScore; //主队得分
        private String matchDes;
        /**
         * A long, while startTime and endTime are Strings; the bean keeps both forms and never
         * derives one from the other.
         */
        private long matchStartTime;
        /**
         * matchitemId and matchitemShowId are two separate ids, and neither is derived from the
         * other.
         */
        private String matchitemId;
        private String matchitemShowId; //赛事id
        private String matchitemShowName; //赛事名称
        /**
         * As with the other int codes, values outside those listed are stored without complaint.
         */
        private int newsType; //1：图文 ；2：视频
        private String showLabel;
        private String startTime; // 开始时间
        /**
         * A plain int with no constants in this file; it reads 0 when unset and selects nothing by
         * itself.
         */
        private int type;
        private String vedioSetId;
        /**
         * Declared last, yet its accessors come first in the class; order has no effect on
         * behaviour.
         */
        private String shareUrl;//分享视频
        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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
     * Inner class, so building one needs an enclosing response object. It shares many names with
     * CommonContinueEditon, but here guestTeamScore and homeTeamScore are ints and a separate
     * String score exists. An unset score reads 0, the same as a real zero.
     */
    public class RecommendMatch implements Serializable {
        private String awayLogo; //客队logo
        private String awayTeam; //客队名称
        /**
         * Any int is stored here, not only the listed values.
         */
        private int bestVedioFlag;//0:没有视频；1：回放；2：视频直播
        private String endTime; //结束时间
        private int guestTeamScore; //客队得分
        private String homeLogo; //主队logo
        private String homeTeam; //主队名称
        private int homeTeamScore; //主队得分
        /**
         * An int, while matchLogo is a String; nothing here links the two.
         */
        private int icon;
        private String matchDes;
        private String matchLogo;
        private long matchStartTime;
        private String matchitemId;
        private String matchitemShowId; //赛事id
        private String matchitemShowName; //赛事名称
        /**
         * A boolean whose getter is isMiddle rather than getMiddle; it reads false when unset.
         */
        private boolean middle;
        /**
         * Independent of the two int score fields; nothing derives it from them or checks it
         * against them.
         */
        private String score;
        private String startTime; // 开始时间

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

        public int getGuestTeamScore() {
            return guestTeamScore;
        }

        public void setGuestTeamScore(int guestTeamScore) {
            this.guestTeamScore = guestTeamScore;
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

        public int getHomeTeamScore() {
            return homeTeamScore;
        }

        public void setHomeTeamScore(int homeTeamScore) {
            this.homeTeamScore = homeTeamScore;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getMatchLogo() {
            return matchLogo;
        }

        public void setMatchLogo(String matchLogo) {
            this.matchLogo = matchLogo;
        }

        public long getMatchStartTime() {
            return matchStartTime;
        }

        public void setMatchStartTime(long matchStartTime) {
            this.matchStartTime = matchStartTime;
        }

        public String getMatchDes() {
            return matchDes;
        }

        public void setMatchDes(String matchDes) {
            this.matchDes = matchDes;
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

        public boolean isMiddle() {
            return middle;
        }

        public void setMiddle(boolean middle) {
            this.middle = middle;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Static nested item of Content.matchInfoList. Its fields have no access modifier, so code in
     * this package can read or write them directly and skip the accessors.
     */
    public static class MatchInfoBean implements Serializable{
        /**
         * Ids, logos, names and scores are separate Strings for each side, paired only by their
         * guest or home prefix.
         */
        String guestTeamId;
        String guestTeamLogo;
        String guestTeamName;
        String guestTeamScore;
        String homeTeamId;
        String homeTeamLogo;
        String homeTeamName;
        String homeTeamScore;
        /**
         * A long, like Content.matchDatetime, while the ids and scores around it are Strings.
         */
        long matchDatetime;
        String matchId;
        /**
         * An int like Content.matchStatus, reading 0 when unset.
         */
        int matchStatus;
        /**
         * A String id that is independent of matchId; nothing here relates the two.
         */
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
}
