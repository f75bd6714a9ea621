/*
 * Result that carries one InfoCommentDetialModel object in its public data field.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.InfoCommentDetialModel;

public class InfoCommentDetialData extends BaseResult {
    public InfoCommentDetialModel data;
}
