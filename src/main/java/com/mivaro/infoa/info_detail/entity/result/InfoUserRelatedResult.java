/*
 * Collect and like status response: the base result plus one InfoUserRelatedEntity in data.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoUserRelatedEntity;

/**
 * Describe: 收藏点赞返回数据
 */

public class InfoUserRelatedResult extends BaseResult {

    public InfoUserRelatedEntity data;
}
