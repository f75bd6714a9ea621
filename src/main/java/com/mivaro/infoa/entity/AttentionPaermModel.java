/*
 * Response wrapper whose data holds the single flag value.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

public class AttentionPaermModel extends BaseResult {
    public AttentionPaermData data;
}
