/*
 * Result that nests a list of LabelBean at data.userLabelList, the same element type that
 * InfoResult uses for its labels.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.LabelBean;

import java.util.List;

public class QryTeamAttentionStatusResult extends BaseResult {

    public TeamAttentionStatusEntity data;

    public static class TeamAttentionStatusEntity {
        public List<LabelBean> userLabelList;
    }
}
