/*
 * Holds one item of a special collection as a flat mutable bean on top of
 * InfoItemSubPolymerizeModel, adding content, author, jump, media, match and timing fields. Each
 * added field has one getter and one setter that store and return the value unchanged, with no
 * validation, so unset strings read null and unset numbers read 0. The collection, content,
 * program, video, match and competition ids are all held as strings side by side. This class does
 * not tie any of them to contentType or comJumpType.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemSubPolymerizeModel;

public class SpecialCollectionNew extends InfoItemSubPolymerizeModel {

    private String collectionId;
    /**
     * comJumpType and comJumpUrl form a pair that is stored independently; neither setter checks
     * or clears the other.
     */
    private int comJumpType;
    private String comJumpUrl;
    /**
     * commentNum is an int but playCount is a long, so play counts above Integer.MAX_VALUE
     * (2147483647) fit, while comment counts that large would not.
     */
    private int commentNum;
    private String contentCover;
    private String contentId;
    private String contentTitle;
    private int contentType;
    /**
     * createTime is a String and updateTimestamp is a long, and neither is derived from the other,
     * so the two can disagree if only one is set.
     */
    private String createTime;
    private String fromCircle;
    private String newsAuthorId;
    private String newsAuthorName;
    private int newsAuthorType;
    private long playCount;
    private int ppType;
    private String programId;
    private long updateTimestamp;
    /**
     * vedioId and videoTime are independent strings; videoTime is not parsed or checked here.
     */
    private String vedioId;
    private String videoTime;
    private String matchId;
    private String competitionId;
    /**
     * showLabel, matchId and competitionId are plain strings stored alongside the content fields
     * and are null until their setters run.
     */
    private String showLabel;

    public String getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getPpType() {
        return ppType;
    }

    public void setPpType(int ppType) {
        this.ppType = ppType;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * Returns the stored long unchanged; 0 means no value was set, since nothing here assigns a
     * default.
     */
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
}
