/*
 * Result that nests MatchLabelEntity items at data.matchList; data or the list stays null when
 * never assigned, so callers check both.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.MatchLabelEntity;

import java.util.List;

public class MatchLabelResult extends BaseResult {

    public MatchLabelList data;

    public static class MatchLabelList {
        public List<MatchLabelEntity> matchList;
    }
}
