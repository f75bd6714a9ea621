/*
 * Holds a recommended-club reply: the BaseResult fields plus a data wrapper whose teamList carries
 * TeamOrStarEntity items.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.TeamOrStarEntity;

import java.util.List;

/**
 * 推荐俱乐部
 */

public class RecommendTeamResult extends BaseResult {
    public RecommendTeamList data;

    public static class RecommendTeamList {
        public List<TeamOrStarEntity> teamList;
    }

}
