package com.mivaro.infoa.entity.modebase;

/** The quick entry to the data of a competition. */
public class InfoItemModelMatchDataQuickEntry extends InfoItemModelBase {

    /**
     * This is the only data the row carries, and it is null until setCompetition_id is called.
     */
    private String competition_id;

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }
}
