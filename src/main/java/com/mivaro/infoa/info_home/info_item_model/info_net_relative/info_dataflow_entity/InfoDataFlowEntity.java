/*
 * Holds a data flow as plain data: channel name, description and logo, timing and index numbers,
 * and several lists, among them the ContentListEntity items and the GmAdvListEntity entries, kept
 * side by side with no link between them. Private fields go through getter and setter pairs that
 * only return or assign. The navigation, column and label lists are public with no accessors, and
 * their elements are the small static nested classes below. Nothing here merges lists or validates
 * values.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import java.util.List;

public class InfoDataFlowEntity {
    private String channelName;
    private String channelDes;
    private String channelLogo;
    private int dataFloorFlag;
    /**
     * dataFloorFlag and dataFloorList are set separately and neither setter reads the other, so
     * the flag can be set while the list is still null.
     */
    private List<DataFloorEntity> dataFloorList;
    private String matchId;
    private String subjectName;
    private String hotSearch;
    /**
     * These three lists are public with no accessors, read and written directly, and null until
     * assigned.
     */
    public List<SpecialColumn> specialColumnList;
    public List<SpecialNavigation> specialNavigationList;
    public List<CompetitonLabelBean> competitonLabelList;
    /**
     * startIndex, refreshInterval and advInterval are ints defaulting to 0; their setters enforce
     * no unit or range.
     */
    private int startIndex;
    /**
     * A String, while nowTimestamp is a long; they are stored separately and nothing converts
     * between them.
     */
    private String versionTimestamp;
    private int refreshInterval;
    private int advInterval;
    private long nowTimestamp;
    private List<RecommendMatchesListEntity> recommendMatchesList;
    private List<CommonContinueEditonListEntity> commonContinueEditonList;
    private List<ContentListEntity> contentList;
    private List<GmAdvListEntity> gmAdvList;

    /**
     * Static nested, so instances need no enclosing InfoDataFlowEntity; its public fields default
     * to null.
     */
    public static class SpecialNavigation {
        public String navigationName;
        public String navigationUrl;
    }

    public static class SpecialColumn {
        public String columnName;
        /**
         * Starts at -1, like ContentListEntity.moveIndex, so an unset column index differs from 0.
         */
        public int moveIndex = -1;
    }

    public static class CompetitonLabelBean {
        public String labelId;
        public String labelName;
        public String labelLogo;
    }

    /**
     * InfoDataFlowSubjectEntity overrides this pair and setHotSearch/getHotSearch to use its own
     * fields, so on such an instance this class's subjectName and hotSearch are never written
     * through them.
     */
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

    public int getDataFloorFlag() {
        return dataFloorFlag;
    }

    public void setDataFloorFlag(int dataFloorFlag) {
        this.dataFloorFlag = dataFloorFlag;
    }

    public List<DataFloorEntity> getDataFloorList() {
        return dataFloorList;
    }

    public void setDataFloorList(List<DataFloorEntity> dataFloorList) {
        this.dataFloorList = dataFloorList;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getAdvInterval() {
        return advInterval;
    }

    public void setAdvInterval(int advInterval) {
        this.advInterval = advInterval;
    }

    public String getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(String hotSearch) {
        this.hotSearch = hotSearch;
    }

    public long getNowTimestamp() {
        return nowTimestamp;
    }

    public void setNowTimestamp(long nowTimestamp) {
        this.nowTimestamp = nowTimestamp;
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

    public List<CommonContinueEditonListEntity> getCommonContinueEditonList() {
        return commonContinueEditonList;
    }

    public void setCommonContinueEditonList(List<CommonContinueEditonListEntity> commonContinueEditonList) {
        this.commonContinueEditonList = commonContinueEditonList;
    }

    /**
     * Returns the stored list itself, not a copy, as every List getter here does; it is null if
     * setContentList was never called.
     */
    public List<ContentListEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListEntity> contentList) {
        this.contentList = contentList;
    }

    public List<GmAdvListEntity> getGmAdvList() {
        return gmAdvList;
    }

    public void setGmAdvList(List<GmAdvListEntity> gmAdvList) {
        this.gmAdvList = gmAdvList;
    }

    public List<RecommendMatchesListEntity> getRecommendMatchesList() {
        return recommendMatchesList;
    }

    public void setRecommendMatchesList(List<RecommendMatchesListEntity> recommendMatchesList) {
        this.recommendMatchesList = recommendMatchesList;
    }
}
