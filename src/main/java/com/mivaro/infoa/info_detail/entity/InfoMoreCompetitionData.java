/*
 * Holds the other matches of a competition: a count and a list of InfoCompetitionData. size is set
 * separately from the list, so it can differ from competitionList.size() unless callers keep the
 * two in step.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;
import java.util.List;

/** The other matches of a competition, with their count. */
public class InfoMoreCompetitionData implements Serializable {
    private int size;
    private List<InfoCompetitionData> competitionList;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<InfoCompetitionData> getCompetitionList() {
        return competitionList;
    }

    public void setCompetitionList(List<InfoCompetitionData> competitionList) {
        this.competitionList = competitionList;
    }
}
