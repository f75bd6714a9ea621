/*
 * Video detail response: the base result plus an InfoVideoDetailData payload, read and written
 * through a getter and setter.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoVideoDetailData;

/**
 * Describe: 视频详情返回结果
 */

public class InfoVideoDetailResult extends BaseResult {

    private InfoVideoDetailData data;

    public InfoVideoDetailData getData() {
        return data;
    }

    public void setData(InfoVideoDetailData data) {
        this.data = data;
    }
}
