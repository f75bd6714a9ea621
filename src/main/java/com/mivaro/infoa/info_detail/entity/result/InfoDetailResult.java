/*
 * Article detail response: the base result plus its InfoBean payload in data.
 */
package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;

import java.io.Serializable;

/**
 * Describe: 资讯详情页result
 */

public class InfoDetailResult extends BaseResult implements Serializable {

    public InfoBean data;
}
