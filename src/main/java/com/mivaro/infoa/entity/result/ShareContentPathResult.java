/*
 * Reply type that carries the share data for one piece of content in its data field.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoShareData;

/**
     * @classname ShareContentPathResult
     */
    public class ShareContentPathResult extends BaseResult {

        public InfoShareData data;

    }
