package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

/** The floor that leads to the team data of a competition. */
public class InfoItemLiveTeamDataModel extends InfoItemCommonModel {
    /**
     * The id of the competition whose team data the floor opens; a string, unchecked.
     */
    private String competition_id;

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }
}
