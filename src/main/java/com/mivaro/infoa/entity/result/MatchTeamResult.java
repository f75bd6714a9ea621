/*
 * Result that nests TeamOrStarEntity items at data.matchTeamList inside a static holder class;
 * either level may be null.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.TeamOrStarEntity;

import java.util.List;

public class MatchTeamResult extends BaseResult {

    public MatchTeamList data;

    public static class MatchTeamList {
        public List<TeamOrStarEntity> matchTeamList;
    }
}
