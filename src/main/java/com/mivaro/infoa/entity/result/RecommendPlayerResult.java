/*
 * Holds a recommended-player reply: the BaseResult fields plus a data wrapper whose playerList
 * carries TeamOrStarEntity items.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.TeamOrStarEntity;

import java.util.List;

/**
 * 推荐球星
 */

public class RecommendPlayerResult extends BaseResult {
    public RecommendPlayerList data;

    public static class RecommendPlayerList {
        public List<TeamOrStarEntity> playerList;
    }
}
