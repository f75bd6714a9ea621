/*
 * A feed item that adds only a competition id, held as a string.
 */
package com.mivaro.infoa.entity.viewmodel;

public class InfoMatchDataQuickEntryModel extends InfoBaseModel {
    private String competitionId;

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }
}
