/*
 * Holds the parsed reply listing recommended programmes for one competition: it extends
 * BaseResult, and data wraps the competition's short name with its programme list. Each getter
 * returns what parsing set, so any of them may be null.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoHotProgramData;

import java.io.Serializable;
import java.util.List;

/** The hot programmes of a competition. */
public class InfoHotProgramResult extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String competitionShortName;
        private List<InfoHotProgramData> recProgramList;

        public String getCompetitionShortName() {
            return competitionShortName;
        }

        public List<InfoHotProgramData> getRecProgramList() {
            return recProgramList;
        }
    }
}
