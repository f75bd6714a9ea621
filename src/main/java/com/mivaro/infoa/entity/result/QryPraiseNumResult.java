/*
 * Result that exposes one int count, data.likeNum, which is 0 when never set.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class QryPraiseNumResult extends BaseResult {

    public PraiseNumEntity data;

    public static class PraiseNumEntity {
        public int likeNum;
    }
}
