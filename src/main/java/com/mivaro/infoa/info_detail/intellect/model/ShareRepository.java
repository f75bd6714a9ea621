/*
 * Declares the share content request, which takes a path parameter and a test flag.
 */
package com.mivaro.infoa.info_detail.intellect.model;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.param.ShareContentPathParam;

import io.reactivex.Observable;

public interface ShareRepository {
    Observable<IResult> getShareContent (ShareContentPathParam param, boolean isTest);
}
