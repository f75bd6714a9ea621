package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;

/**
 * 收藏资讯返回结果
 */
public class CollectInfoResult extends BaseResult {

}
