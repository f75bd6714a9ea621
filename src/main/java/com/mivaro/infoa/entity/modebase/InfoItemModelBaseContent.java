/*
 * Abstract model for a content item: it holds the item's content, author, match and program fields
 * as plain properties and derives display and navigation values from them. Subclasses supply
 * getContentType, which getAction reads together with programId, matchId, competitionId and the
 * content and video ids to build a native deep link into a NewsActionModel. That model is built
 * once and then reused. getDiffTimes turns nowTimestamp and updateTimestamp into a relative-time
 * label, and getCommentNum shortens large comment counts. Because getAction caches its result, the
 * fields it reads must be set before its first call.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class InfoItemModelBaseContent extends InfoItemModelBase {
    /**
     * Both units are in milliseconds, and getDiffTimes divides the timestamp gap by them with
     * integer division, so a 150000 ms gap counts as 2 whole minutes and 0 whole hours.
     */
    private static final long MINUTE_IN_MILLIS = 1000 * 60;
    private static final long hour = 60 * MINUTE_IN_MILLIS;
    private static final DateFormat FORMATOR_MD_CN = new SimpleDateFormat("MM-dd HH:mm");
    private static final DateFormat FORMATOR_YMD_CN = new SimpleDateFormat("yyyy-MM-dd");

    private boolean isBrowsed = false;//是否浏览过
    /**
     * floorIndex is only stored and returned; nothing in this class reads it.
     */
    private int floorIndex;//临时位置
    private String contentId;//内容ID
    private String contentCover;//内容封面
    private String contentTitle;//内容标题
    private int commentNum;//评论数
    private int playCount;//播放量
    private int isPay;//是否付费
    private String collectionId;//剧集ID
    /**
     * Read only by getDiffTimes and toString; getDiffTimes treats it and nowTimestamp as
     * milliseconds and returns an empty label when either is 0.
     */
    private long updateTimestamp;//更新时间
    private long nowTimestamp;//系统时间
    /**
     * Zero sends getAction down its news detail branch; any other value switches it to the program
     * page branch.
     */
    private long programId;//频道id
    private String programMarked;
    private String matchLabel;
    private String shareUrl;//URL

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    private String matchName;//比赛名称

    public String getContentNum() {
        return contentNum;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    private String contentNum; // 爆料数量

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public int getSourceContentType() {
        return sourceContentType;
    }

    public void setSourceContentType(int sourceContentType) {
        this.sourceContentType = sourceContentType;
    }

    private int sourceContentType;

    /**
     * getAction compares the returned code against "3" and "4" with the constant on the left, so a
     * subclass may return null here.
     */
    public abstract String getContentType();


    public boolean isBrowsed() {
        return isBrowsed;
    }

    public void setBrowsed(boolean browsed) {
        isBrowsed = browsed;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    private String competitionId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    private String matchId;

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProgramMarked(String programMarked) {
        this.programMarked = programMarked;
    }

    public String getProgramMarked() {
        return programMarked;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String version;

    //原作者id
    private String newsAuthorId;

    public String getNewsAuthorId() {
        return newsAuthorId;
    }

    public void setNewsAuthorId(String newsAuthorId) {
        this.newsAuthorId = newsAuthorId;
    }

    private String newsAuthorName;
    private String newsHeadPic;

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

    private int newsAuthorType;

    public String getComJumpUrl() {
        return comJumpUrl;
    }

    public void setComJumpUrl(String comJumpUrl) {
        this.comJumpUrl = comJumpUrl;
    }

    private String comJumpUrl;

    public int getvFlag() {
        return vFlag;
    }

    public void setvFlag(int vFlag) {
        this.vFlag = vFlag;
    }

    private int vFlag;

    public String getAuthentInfo() {
        return authentInfo;
    }

    public void setAuthentInfo(String authentInfo) {
        this.authentInfo = authentInfo;
    }

    private String authentInfo;

    public int getComJumpType() {
        return comJumpType;
    }

    public void setComJumpType(int comJumpType) {
        this.comJumpType = comJumpType;
    }

    private int comJumpType;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    private String authorId;//作者ID
    private String authorLabel;//作者签名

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

    private String authorName;

    public String getPpType() {
        return ppType;
    }

    public void setPpType(String ppType) {
        this.ppType = ppType;
    }

    private String ppType;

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

    private String headPic;//头像
    private List<String> threeCoverList; //三图列表

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public long getNowTimestamp() {
        return nowTimestamp;
    }

    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
    }

    /**
     * Builds a relative-time label from the gap between nowTimestamp and updateTimestamp: under
     * one minute gives the just-now text, under one hour gives whole minutes followed by the
     * minutes-ago text, and one hour or more gives an empty string.
     */
    public String getDiffTimes() {
        String diffStr = "";
        Date date = new Date(updateTimestamp);
        // An unset (0) timestamp on either side yields an empty label instead of a gap measured
        // from the epoch.
        if (nowTimestamp==0||updateTimestamp==0){
            return diffStr;
        }
        // Math.abs gives the same result whether the update time is before or after now.
        long diff = Math.abs(nowTimestamp - updateTimestamp);

        // Example: a gap of 330000 ms is 0 hours and 330000 / 60000 = 5 minutes, giving "5分钟前"; a
        // 45000 ms gap is 0 minutes, giving "刚刚".
        if (diff / hour < 1) {
            if (diff / MINUTE_IN_MILLIS <= 0) {
                diffStr = "刚刚";
            } else {
                diffStr = diff / MINUTE_IN_MILLIS + "分钟前";
            }
        } else if ((diff / hour) >= 1) {
            diffStr = "";
        } else {
            diffStr = FORMATOR_MD_CN.format(date);
        }
        return diffStr;
    }


    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    private String vedioId;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    /**
     * Zero is shown; only a negative count hides the comment number.
     */
    public boolean shouldShowCommentNum() {
        return commentNum >= 0;
    }

    /**
     * Formats commentNum for display: below 10000 it is printed as is (negatives included), from
     * 10000 up to 99999 it is shown in tens of thousands with one decimal and a 万 suffix, and
     * 100000 or more becomes "10万+".
     */
    public String getCommentNum() {
        String showCommentNum = "0";
        if (commentNum < 10000) {
            showCommentNum = String.valueOf(commentNum);
        } else if (commentNum >= 10000 && commentNum < 100000) {
            // Dividing by 10000f, scaling by 10, rounding and dividing by 10f keeps one decimal:
            // 12345 gives 1.2345, then 12.345, then 12, then "1.2万"; 99999 rounds up to "10.0万".
            showCommentNum = String.valueOf(Math.round(commentNum / 10000f * 10) / 10f) + "万";
        } else if (commentNum >= 100000) {
            showCommentNum = "10万+";
        }
        return showCommentNum;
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

    public String getMatchLabel() {
        return matchLabel;
    }

    public void setMatchLabel(String matchLabel) {
        this.matchLabel = matchLabel;
    }


    /**
     * Builds the native deep link on the first call and caches it in action, so later setter calls
     * do not change the returned model.
     */
    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // A zero programId leads to the news detail page; a nonzero one leads to the program
            // page.
            if (getProgramId() == 0) {
                String contentType = getContentType();
                if ("3".equals(contentType) || "4".equals(contentType)) {
                    String matchId = getMatchId();
                    String competitionId = getCompetitionId();
                    // Type "3" takes the video id as vid and type "4" takes the content id.
                    String vid = (("3".equals(contentType)) ? getVedioId() :
                            (("4".equals(contentType)) ? getContentId() : ""));
                    // If the match id, the competition id or the chosen vid is empty, the item
                    // falls back to the same plain detail link used for other types.
                    if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(competitionId) || TextUtils.isEmpty(vid)) {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentType(getContentType())
                                .setContentId(getContentId())
                                .setVid(getVedioId())
                                .setCollectionId(getCollectionId())
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                    } else {
                        // With all three ids present, the link carries the match and competition
                        // ids and content type "19". Example: type "4", matchId "m1",
                        // competitionId "c1" and contentId "42" give vid "42" and type "19".
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setMatchId(matchId)
                                .setContentType("19").setCompetitionId(competitionId)
                                .setVid(vid)
                                .setIsrm(getIsRm())
                                .setAmv(getAmv());
                    }
                } else {
                    builder.setSubjectUrl("pptvsports://page/news/detail/?")
                            .setContentType(getContentType())
                            .setContentId(getContentId())
                            .setVid(getVedioId())
                            .setCollectionId(getCollectionId())
                            .setIsrm(getIsRm())
                            .setAmv(getAmv());
                }
            } else {
                // Only types "3" and "4" set a program link here, using the video id or the
                // content id respectively as contentId; any other type calls no builder setter
                // before build.
                String contentType = getContentType();
                if ("3".equals(contentType)) {
                    String vedioId = getVedioId();
                    builder.setSubjectUrl("pptvsports://page/news/program/?")
                            .setContentId(vedioId)
                            .setProgramId(getProgramId())
                            .setIsrm(getIsRm())
                            .setAmv(getAmv());
                } else if ("4".equals(contentType)) {
                    String contentId = getContentId();
                    builder.setSubjectUrl("pptvsports://page/news/program/?")
                            .setContentId(contentId)
                            .setProgramId(getProgramId())
                            .setIsrm(getIsRm())
                            .setAmv(getAmv());
                }
            }
            // Every action built here is native; the link string comes from the builder's built
            // parameters.
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }

        return action;
    }

    /**
     * Lists only part of the fields, leaving out the author, program and share fields and the
     * match and competition ids.
     */
    @Override
    public String toString() {
        return "InfoItemModelBaseContent{" +
                "commentNum=" + commentNum +
                ", contentCover='" + contentCover + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", isPay=" + isPay +
                ", collectionId='" + collectionId + '\'' +
                ", vedioId='" + vedioId + '\'' +
                ", updateTimestamp=" + updateTimestamp +
                ", nowTimestamp=" + nowTimestamp +
                ", matchLabel='" + matchLabel + '\'' +
                '}';
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
