/*
 * Requests the share path for a piece of content and returns the raw IResult. The param is filled
 * on the computation scheduler and sent with RxRequestHelper.fetchResultAsync, so callers must
 * check the result type themselves.
 */
package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ShareContentPathRequest {

    public static Observable<IResult> fetchSharePath(final String contentId, final String contentType, final String matchId) {

        return Observable.create(new ObservableOnSubscribe<ShareContentPathParam>() {
            @Override
            public void subscribe(ObservableEmitter<ShareContentPathParam> e) throws Exception {
                ShareContentPathParam param = new ShareContentPathParam();

                param.contentId = contentId;
                // matchId is set only when it is non-empty; otherwise the param keeps its default.
                if (!TextUtils.isEmpty(matchId)) {
                    param.matchId = matchId;
                }
                // contentType arrives as a string and ContentConstants.toTypeIndex converts it for
                // this field. ShareEntityRequest fills the same field directly from an int.
                param.contentType = ContentConstants.toTypeIndex(contentType);

                e.onNext(param);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new Function<ShareContentPathParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(ShareContentPathParam shareContentPathParam) throws Exception {
                        return RxRequestHelper.fetchResultAsync(shareContentPathParam,true);
                    }
                });
    }
}
