/*
 * Result that exposes one boolean, data.bFlag; reading it when data is null throws
 * NullPointerException.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class QryAttentionStatusResult extends BaseResult {

    public AttentionEntity data;

    public static class AttentionEntity {
        public boolean bFlag;
    }
}
