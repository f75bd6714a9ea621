/*
 * Carries the fields of a single content entry in the feed, such as ids, titles, cover images,
 * author data, counts and two timestamps, and adds two methods that read them. baseJump chooses
 * which screen to open through InfoItemJump. It decides from the program id, match id, competition
 * id and either the video id or the content id, depending on the type passed in. getDiffTimes
 * turns the gap between nowTimestamp and updateTimestamp into a short relative-time text. Both
 * methods only read fields, so the setters must be called first. InfoItemBannerSubBaseModel builds
 * on this class.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoItemEntityUseInModel;

import java.util.List;

public class InfoItemCommonModel extends InfoItemEntityUseInModel {

    private String matchName;
    private String videoTime;
    private String fromCircle;

    private int commentNum;

    private String contentCover;

    private String contentId;

    private String contentTitle;

    private int isPay;//是否付费

    public int getSourceContentType() {
        return sourceContentType;
    }

    public void setSourceContentType(int sourceContentType) {
        this.sourceContentType = sourceContentType;
    }

    /**
     * Declared after its accessors; it is kept apart from contentType further down, which has its
     * own getter and setter.
     */
    private int sourceContentType;//资讯类型

    private String collectionId;

    private String vedioId;

    private long playCount;

    private String shareUrl;

    private String programMarked;

    private String programId;

    private String contentNum;

    private String matchId;

    private int floorIndex;

    private String competitionId;

    /**
     * Starts false, so an entry counts as not yet browsed until setBrowsed(true) is called.
     */
    private boolean isBrowsed = false;

    private long updateTimestamp;

    /**
     * Read with updateTimestamp by getDiffTimes, which treats both as milliseconds; a value of 0
     * in either makes that method return an empty string.
     */
    private long nowTimestamp;

    private String authorId;//作者编码

    private String authentInfo;//作者认证

    private String authorLabel;//作者标签

    private String authorName;//作者名称

    private int ppType;

    /**
     * Null until setThreeCoverList is called; the setter keeps the caller's list reference.
     */
    private List<String> threeCoverList;

    private String headPic;
    private int vFlag;
    private int comJumpType;
    private String comJumpUrl;
    private String newsAuthorId;
    private String newsAuthorName;
    private int newsAuthorType;
    private String newsHeadPic;
    private String version;
    private String matchLabel;
    private int contentType;


    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getFromCircle() {
        return fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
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

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getProgramMarked() {
        return programMarked;
    }

    public void setProgramMarked(String programMarked) {
        this.programMarked = programMarked;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getContentNum() {
        return contentNum;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    /**
     * 浏览标识
     */
    public boolean isBrowsed() {
        return isBrowsed;
    }

    /**
     * 浏览标识
     */
    public void setBrowsed(boolean isBrowsed) {
        this.isBrowsed = isBrowsed;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public long getNowTimestamp() {
        return nowTimestamp;
    }

    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthentInfo() {
        return authentInfo;
    }

    public void setAuthentInfo(String authentInfo) {
        this.authentInfo = authentInfo;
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

    public void setPpType (int mPpType){
        this.ppType = mPpType;
    }

    public int getPpType (){
        return ppType;
    }

    public List<String> getThreeCoverList(){
        return threeCoverList;
    }

    public void setThreeCoverList(List<String> mThreeCoverList){
        this.threeCoverList = mThreeCoverList;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getvFlag() {
        return vFlag;
    }

    public void setvFlag(int vFlag) {
        this.vFlag = vFlag;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMatchLabel() {
        return matchLabel;
    }

    public void setMatchLabel(String matchLabel) {
        this.matchLabel = matchLabel;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    /**
     * 3,600,000 ms; the product 1000*60*60 fits in an int before it is widened to long.
     */
    private static final long hour = 1000 * 60 * 60;
    /**
     * 60,000 ms, the divisor for whole minutes in getDiffTimes.
     */
    private static final long minuteMillis = 1000 * 60;

    /**
     * Only types 3 and 4 lead to a jump; any other type falls through both switches and does
     * nothing. The isRm value is turned into text by concatenation, so 1 becomes "1". The amv
     * value is passed along as it stands; both come from inherited getters.
     */
    public void baseJump(Context context, int type){
        // A program id of exactly "0" means the entry is not tied to a program, so it is routed by
        // match or content. TextUtils.equals treats null as unequal to "0", so a null program id
        // takes the else branch and openProgram receives null.
        if (TextUtils.equals("0", getProgramId())) {
            String matchId = getMatchId();
            String competitionId = getCompetitionId();
            switch (type) {
                case 3://VIDEO
                    String vedioIdTmp = getVedioId();
                    // Opens the match video only when the match id, competition id and video id
                    // are all non-empty. TextUtils.isEmpty treats null and "" alike, so one
                    // missing id sends the jump to the video detail screen instead.
                    if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty
                            (competitionId) && !TextUtils.isEmpty(vedioIdTmp)) {
                        InfoItemJump.openMatchVideo(context, matchId,
                                competitionId, vedioIdTmp, getIsRm() + "", getAmv());
                    } else {
                        // This fallback passes the content id, collection id and video id even if
                        // some of them are empty.
                        InfoItemJump.openVideoDetail(context, getContentId(),
                                getCollectionId(), vedioIdTmp, getIsRm() + "", getAmv());
                    }

                    break;
                case 4://SHORTVIDEO
                    String contentIdTmp = getContentId();
                    // The same three-id check, but the content id takes the place of the video id
                    // for short videos.
                    if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty
                            (competitionId) && !TextUtils.isEmpty(contentIdTmp)) {
                        InfoItemJump.openMatchVideo(context, matchId,
                                competitionId, contentIdTmp, getIsRm() + "", getAmv());
                    } else {
                        // The fallback for short videos, with no video id argument.
                        InfoItemJump.openShortVideo(context, contentIdTmp,
                                getCollectionId(), getIsRm() + "", getAmv());
                    }
                    break;
            }
        } else {
            // For a real program the only difference between the two types is the second argument:
            // the video id for 3, the content id for 4.
            switch (type) {
                case 3://VIDEO
                    InfoItemJump.openProgram(context, getProgramId(),
                            getVedioId(), getIsRm() + "", getAmv());
                    break;
                case 4://SHORTVIDEO
                    InfoItemJump.openProgram(context, getProgramId(),
                            getContentId(), getIsRm() + "", getAmv());
                    break;
            }
        }
    }
    /**
     * Returns text only for gaps under one hour, and "" otherwise, including when either timestamp
     * is 0. Example: now 1,000,000 and update 850,000 give a gap of 150,000 ms, which is 0 hours
     * and 2 minutes, so the result is "2分钟前". A gap of 3,600,000 ms gives 1 hour and so "".
     */
    public String getDiffTimes(){
        String diffTime = "";
        // A 0 in either field is taken as unset.
        if (nowTimestamp != 0 && updateTimestamp !=0) {
            // Math.abs makes the order of the two times irrelevant, so an update time later than
            // now still gives a positive gap.
            long diff = Math.abs(nowTimestamp - updateTimestamp);
            long diffHour = diff / hour;//小时数
            // Integer division truncates, so a gap of 3,599,999 ms still counts as 0 hours.
            if (diffHour < 1) {//一小时内
                long diffMinute = diff / minuteMillis;//分钟数
                // A gap below 60,000 ms gives 0 minutes and falls through to the 刚刚 text.
                if (diffMinute > 0) {
                    diffTime = diffMinute + "分钟前";
                } else {//刚刚
                    diffTime = "刚刚";
                }
            }
        }
        return diffTime;
    }
}
