/*
 * Extends InfoDataFlowEntity with a group name and two ranking lists. It also re-declares
 * hotSearch and subjectName as its own private fields, and its overriding accessors read and write
 * these instead of the inherited ones.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity;

import java.util.List;

public class InfoDataFlowSubjectEntity extends InfoDataFlowEntity {

    private String groupName;
    /**
     * Shadows the private superclass field. After setHotSearch("a") on this class, getHotSearch
     * returns "a" while the inherited field stays null, since none of these methods calls super.
     */
    private String hotSearch;
    private String subjectName;
    private List<ScheduleRankBean> scheduleRanks;
    private List<IntegralRankBean> integralRanks;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getHotSearch() {
        return hotSearch;
    }

    @Override
    public void setHotSearch(String hotSearch) {
        this.hotSearch = hotSearch;
    }

    @Override
    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<ScheduleRankBean> getScheduleRanks() {
        return scheduleRanks;
    }

    public void setScheduleRanks(List<ScheduleRankBean> scheduleRanks) {
        this.scheduleRanks = scheduleRanks;
    }

    public List<IntegralRankBean> getIntegralRanks() {
        return integralRanks;
    }

    public void setIntegralRanks(List<IntegralRankBean> integralRanks) {
        this.integralRanks = integralRanks;
    }

}
