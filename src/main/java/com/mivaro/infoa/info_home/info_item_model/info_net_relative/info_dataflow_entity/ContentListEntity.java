/*
 * Holds one content-list item as plain mutable data: scalar fields, lists of nested item types and
 * one FixedPositionBean. Each field has a getter and setter that only return or assign it. No
 * method computes, validates or copies anything, so a getter returns the very List object stored
 * and a setter keeps whatever reference it is given, null included. Fields never set stay at Java
 * defaults (null, 0, 0L), except tabName and moveIndex. Most fields are protected, so subclasses
 * and classes in this package can also reach them without the accessors.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.CollectionExpressBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.FixedPositionBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchInfoListItem;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.PicCollection;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.ProgramPreviewBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.RecommendAuth;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.SpecialCollectionNew;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.VideoCollection;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance with every field
 * at its initial value. All later state arrives through setters or direct field access.
 */
public class ContentListEntity {
    protected String amv;
    protected String vedioId;
    /**
     * authorId, authorName and headPic are a separate set from newsAuthorId, newsAuthorName and
     * newsHeadPic further down. Setting one set never fills the other.
     */
    protected String authorId;
    protected String authorName;
    protected String headPic;
    /**
     * Kept as a long, unlike the String scores and counts nearby. No unit or epoch is fixed by
     * this code, and an unset value reads as 0L.
     */
    protected long updateTimestamp;
    /**
     * List fields start as null, not as empty lists, so a reader must handle null before
     * iterating. The setters accept null too.
     */
    protected List<RecommendAuth> recommendAuth;
    protected List<MatchVideoListBean> matchVideoList;
    protected String moreUrl;
    /**
     * Stored apart from moreUrl: setting one never changes the other, so keeping the pair
     * consistent is up to the caller.
     */
    protected int moreUrlType;
    protected String matchId;
    protected List<ProgramPreviewBean> programPreview;
    protected String competitionId;
    protected String competitionName;
    /**
     * Both scores are Strings, so no numeric check or range applies. Comparing them as numbers
     * needs parsing by the caller, and an empty or non-numeric value is kept exactly as given.
     */
    protected String guestScore;
    protected String guestTeamName;
    protected String homeScore;
    protected String homeTeamName;
    /**
     * Defaults to 0, which cannot be told apart from a floor index explicitly set to 0.
     */
    protected int floorIndex;
    /**
     * Public and initialised to the empty string, so unlike the protected String fields it is not
     * null unless null is assigned. It has no getter or setter and is read and written directly.
     */
    public String tabName = "";
    /**
     * Starts at -1 instead of Java's default 0, so a freshly built item differs from one whose
     * index was set to 0. Like tabName, it is public and has no accessors.
     */
    public int moveIndex = -1;
    /**
     * czType is a String, while every other field here whose name ends in Type is an int. Its
     * accessor pair is declared setter first but behaves like the others.
     */
    protected String czType;
    protected int specialShowType;
    protected String showLabel;
    protected String contentCover;
    protected String contentId;
    protected String contentTitle;
    protected int contentType;
    /**
     * isBigImg, threeFlag, isRm, isPay and vFlag are ints, not booleans. Nothing here limits them
     * to 0 and 1, so any int is stored and returned unchanged.
     */
    protected int isBigImg;
    protected String shareUrl;
    protected String showLabelColour;
    protected int threeFlag;
    protected int comJumpType;
    protected String comJumpUrl;
    protected String guideStr;
    /**
     * playCount is a long, commentNum an int and contentNum a String. Each keeps its own type, and
     * none is derived from another.
     */
    protected long playCount;
    protected String contentNum;
    protected String newsAuthorId;//作者id
    protected int newsAuthorType;//作者类型
    protected String newsAuthorName;//作者名称
    protected String newsHeadPic;//头像地址
    protected int commentNum;//评论数
    protected String fromCircle;
    protected List<CollectionExpressBean> collectionExpress;
    protected String authorLabel;
    protected String videoTime;
    protected String collectionId;
    protected int isRm;
    /**
     * The three gmAdv fields are independent of comJumpType and comJumpUrl, and each setter
     * touches only its own field.
     */
    protected String gmAdvUrl;
    protected int gmAdvJumpType;
    protected String gmAdvJumpUrl;
    protected int isPay;
    protected String programId;
    protected String programMarked;
    protected int vFlag;
    protected String authentInfo;
    protected String matchLabel;
    /**
     * This field and matchStatus, matchDatetime and matchName are private, unlike the protected
     * fields above, so subclasses reach them only through their getters and setters.
     */
    private String matchDatetimeStr;
    protected int picCount;
    protected String version;
    protected List<SpecialCollectionNew> specialCollectionNew;
    protected List<VideoCollection> videoCollection;
    protected List<PicCollection> picCollection;
    /**
     * Held apart from threeFlag and contentCover: setting the list changes neither of them, and
     * its length is not checked here.
     */
    protected List<String> threeCoverList;
    protected List<String> logoList;
    protected List<MatchInfoListItem> matchInfoList;
    /**
     * A single nested bean, not a list, and null until setFixedPositionBean is called.
     */
    protected FixedPositionBean fixedPositionBean;

    public String getMatchDatetimeStr() {
        return matchDatetimeStr;
    }

    /**
     * Stored apart from matchDatetime: setting the string form never updates the long, and the
     * reverse also holds. A caller changing one must set both to keep them matching.
     */
    public void setMatchDatetimeStr(String matchDatetimeStr) {
        this.matchDatetimeStr = matchDatetimeStr;
    }

    /**
     * Declared between methods rather than with the other fields. Its position has no effect in
     * Java, and it reads 0 until setMatchStatus runs.
     */
    private int matchStatus;

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * A long defaulting to 0L, kept apart from matchDatetimeStr as described at
     * setMatchDatetimeStr.
     */
    private long matchDatetime;

    public long getMatchDatetime() {
        return matchDatetime;
    }

    public void setMatchDatetime(long matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    private String matchName;

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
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

    public String getProgramMarked() {
        return programMarked;
    }

    public void setProgramMarked(String programMarked) {
        this.programMarked = programMarked;
    }

    public String getAuthentInfo() {
        return authentInfo;
    }

    public void setAuthentInfo(String authentInfo) {
        this.authentInfo = authentInfo;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Reads liveProgramId, which is declared at the end of the class. A method body may use a
     * field declared later, and this one stays null until set.
     */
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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * entity's list. The same holds for every List getter in this class.
     */
    public List<MatchVideoListBean> getMatchVideoList() {
        return matchVideoList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show through getMatchVideoList.
     */
    public void setMatchVideoList(List<MatchVideoListBean> matchVideoList) {
        this.matchVideoList = matchVideoList;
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

    public void setCzType(String czType) {
        this.czType = czType;
    }

    public String getCzType() {
        return czType;
    }

    public List<CollectionExpressBean> getCollectionExpress() {
        return collectionExpress;
    }

    public void setCollectionExpress(List<CollectionExpressBean> collectionExpress) {
        this.collectionExpress = collectionExpress;
    }

    public List<ProgramPreviewBean> getProgramPreview() {
        return programPreview;
    }

    public void setProgramPreview(List<ProgramPreviewBean> programPreview) {
        this.programPreview = programPreview;
    }

    public String getMatchLabel() {
        return matchLabel;
    }

    public void setMatchLabel(String matchLabel) {
        this.matchLabel = matchLabel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public String getContentNum() {
        return contentNum;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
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

    public int getIsBigImg() {
        return isBigImg;
    }

    public void setIsBigImg(int isBigImg) {
        this.isBigImg = isBigImg;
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

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getShowLabelColour() {
        return showLabelColour;
    }

    public void setShowLabelColour(String showLabelColour) {
        this.showLabelColour = showLabelColour;
    }

    public int getThreeFlag() {
        return threeFlag;
    }

    public void setThreeFlag(int threeFlag) {
        this.threeFlag = threeFlag;
    }

    public String getNewsAuthorId() {
        return newsAuthorId;
    }

    public void setNewsAuthorId(String newsAuthorId) {
        this.newsAuthorId = newsAuthorId;
    }

    public int getNewsAuthorType() {
        return newsAuthorType;
    }

    public void setNewsAuthorType(int newsAuthorType) {
        this.newsAuthorType = newsAuthorType;
    }

    public String getComJumpUrl() {
        return comJumpUrl;
    }

    public void setComJumpUrl(String comJumpUrl) {
        this.comJumpUrl = comJumpUrl;
    }

    public int getComJumpType() {
        return comJumpType;
    }

    public void setComJumpType(int comJumpType) {
        this.comJumpType = comJumpType;
    }

    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getFromCircle() {
        return fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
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

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * Reads ppType, declared with liveProgramId at the bottom of the class; an unset value reads
     * as 0.
     */
    public int getPpType() {
        return ppType;
    }

    public void setPpType(int ppType) {
        this.ppType = ppType;
    }

    /**
     * The pair is spelled getvFlag and setvFlag, keeping the field's lowercase v, so callers must
     * use that exact spelling.
     */
    public int getvFlag() {
        return vFlag;
    }

    public void setvFlag(int vFlag) {
        this.vFlag = vFlag;
    }

    public String getNewsAuthorName() {
        return newsAuthorName;
    }

    public void setNewsAuthorName(String newsAuthorName) {
        this.newsAuthorName = newsAuthorName;
    }

    public String getNewsHeadPic() {
        return newsHeadPic;
    }

    public void setNewsHeadPic(String newsHeadPic) {
        this.newsHeadPic = newsHeadPic;
    }

    public String getAuthorLabel() {
        return authorLabel;
    }

    public void setAuthorLabel(String authorLabel) {
        this.authorLabel = authorLabel;
    }

    public int getSpecialShowType() {
        return specialShowType;
    }

    public void setSpecialShowType(int specialShowType) {
        this.specialShowType = specialShowType;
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

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public FixedPositionBean getFixedPositionBean() {
        return fixedPositionBean;
    }

    public void setFixedPositionBean(FixedPositionBean fixedPositionBean) {
        this.fixedPositionBean = fixedPositionBean;
    }

    public List<RecommendAuth> getRecommendAuth() {
        return recommendAuth;
    }

    public void setRecommendAuth(List<RecommendAuth> recommendAuth) {
        this.recommendAuth = recommendAuth;
    }

    public List<SpecialCollectionNew> getSpecialCollectionNew() {
        return specialCollectionNew;
    }

    public void setSpecialCollectionNew(List<SpecialCollectionNew> specialCollectionNew) {
        this.specialCollectionNew = specialCollectionNew;
    }

    public List<VideoCollection> getVideoCollection() {
        return videoCollection;
    }

    public void setVideoCollection(List<VideoCollection> videoCollection) {
        this.videoCollection = videoCollection;
    }

    public List<PicCollection> getPicCollection() {
        return picCollection;
    }

    public void setPicCollection(List<PicCollection> picCollection) {
        this.picCollection = picCollection;
    }

    /**
     * Returns the same List<String> passed to setThreeCoverList, or null if none was set. The
     * number of entries is not checked or fixed here.
     */
    public List<String> getThreeCoverList() {
        return threeCoverList;
    }

    public void setThreeCoverList(List<String> threeCoverList) {
        this.threeCoverList = threeCoverList;
    }

    public List<String> getLogoList() {
        return logoList;
    }

    public void setLogoList(List<String> logoList) {
        this.logoList = logoList;
    }

    public List<MatchInfoListItem> getMatchInfoList() {
        return matchInfoList;
    }

    public void setMatchInfoList(List<MatchInfoListItem> matchInfoList) {
        this.matchInfoList = matchInfoList;
    }

    /**
     * Declared after all methods. Neither field has an initialiser, so their position changes
     * nothing: liveProgramId starts as null and ppType as 0.
     */
    protected String liveProgramId;
    protected int ppType;
}
