/*
 * Holds the string fields of one item in a hot-program module: program, content, match,
 * competition and video ids, plus content type, cover and title. Each value is stored and returned
 * exactly as given, so null or empty strings pass through unchanged.
 */
package com.mivaro.infoa.info_detail.entity;

/**
 * 热门赛事模块数据类
 */
public class InfoHotProgramData {
    private String programId;
    private String contentId;
    /**
     * Kept as text, with no parsing or validation on set, so any check against type codes has to
     * compare strings.
     */
    private String contentType;
    private String contentCover;
    private String contentTitle;
    private String matchId;
    private String competitionId;
    /**
     * The field and both accessors are spelled vedioId, so renaming only one of them changes the
     * bean property name.
     */
    private String vedioId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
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

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }
}
