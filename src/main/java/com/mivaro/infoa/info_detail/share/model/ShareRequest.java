/*
 * Sends any request parameter through RxRequests.requestData with the flag true and returns an
 * RxJava 1 observable; the like request uses it.
 */
package com.mivaro.infoa.info_detail.share.model;

import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.utils.RxRequests;

import rx.Observable;

public class ShareRequest {

    public Observable<IResult> request (IParams params) {
        return RxRequests.requestData(params, true);
    }
}
