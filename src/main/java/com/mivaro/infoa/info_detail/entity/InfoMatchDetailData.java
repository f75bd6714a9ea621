/*
 * Gathers what a match detail page shows for one competition: an introduction, lists of current
 * and earlier matches, hot programs and video modules, an ad, and counters and flags for praise,
 * comments, collection and like. It extends the empty InfoBaseDetailData, so it can be handled
 * through that base type together with the other detail-data classes. Every field is plain storage
 * with no validation, and lists are kept as the references passed in.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.IntellectVideoModule;

import java.util.List;

public class InfoMatchDetailData extends InfoBaseDetailData {
    private InfoIntroductionData infoIntroductionData;
    private List<InfoCurrentMatchData> currentMatchDataList;
    /**
     * Its elements are InfoCompetitionData, a different type from the InfoCurrentMatchData
     * elements of currentMatchDataList.
     */
    private List<InfoCompetitionData> beforeMatchDataList;
    private List<InfoHotProgramData> hotProgramList;
    private List<IntellectVideoModule> intellectVideoModules;
    private AdDetailEntity adDetailEntity;
    private String competitionShortName;
    /**
     * Starts at -1, which is outside any list index, so code that indexes a list with playIndex
     * has to handle -1 before calling get.
     */
    private int playIndex = -1;
    private int praiseNum;
    private int commentNum;
    private String contentCover;
    /**
     * collectionFlag and likeFlag are ints, not booleans; they stay 0 until set, and nothing here
     * limits them to 0 or 1.
     */
    private int collectionFlag;
    private int likeFlag;
    private int firstSize;
    private boolean isOpen;

    public int getFirstSize() {
        return firstSize;
    }

    public void setFirstSize(int firstSize) {
        this.firstSize = firstSize;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public String getCompetitionShortName() {
        return competitionShortName;
    }

    public void setCompetitionShortName(String competitionShortName) {
        this.competitionShortName = competitionShortName;
    }

    public InfoIntroductionData getInfoIntroductionData() {
        return infoIntroductionData;
    }

    public void setInfoIntroductionData(InfoIntroductionData infoIntroductionData) {
        this.infoIntroductionData = infoIntroductionData;
    }

    public List<InfoHotProgramData> getHotProgramList() {
        return hotProgramList;
    }

    public void setHotProgramList(List<InfoHotProgramData> hotProgramList) {
        this.hotProgramList = hotProgramList;
    }

    /**
     * Named isOpen()/setOpen(boolean), so the JavaBeans property is "open", not "isOpen".
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public List<IntellectVideoModule> getIntellectVideoModules() {
        return intellectVideoModules;
    }

    public void setIntellectVideoModules(List<IntellectVideoModule> intellectVideoModules) {
        this.intellectVideoModules = intellectVideoModules;
    }

    public AdDetailEntity getAdDetailEntity() {
        return adDetailEntity;
    }

    public void setAdDetailEntity(AdDetailEntity adDetailEntity) {
        this.adDetailEntity = adDetailEntity;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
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

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public List<InfoCurrentMatchData> getCurrentMatchDataList() {
        return currentMatchDataList;
    }

    public void setCurrentMatchDataList(List<InfoCurrentMatchData> currentMatchDataList) {
        this.currentMatchDataList = currentMatchDataList;
    }

    public List<InfoCompetitionData> getBeforeMatchDataList() {
        return beforeMatchDataList;
    }

    public void setBeforeMatchDataList(List<InfoCompetitionData> beforeMatchDataList) {
        this.beforeMatchDataList = beforeMatchDataList;
    }
}
