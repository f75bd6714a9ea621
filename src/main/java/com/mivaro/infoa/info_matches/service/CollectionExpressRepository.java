/*
 * Fetches the collection-express result for a subject id as an Observable. Subscribing builds the
 * request parameter on a computation thread, then flatMap hands it to RxRequestHelper, which
 * performs the request and emits the result; no scheduler for observing is set, so callers choose
 * their own.
 */
package com.mivaro.infoa.info_matches.service;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.param.InfoCollectionExpressParam;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CollectionExpressRepository implements CollectionExpressService {

    @Override
    public Observable<IResult> loadCollectionExpress(final String subjectId) {
        // The parameter is built lazily inside create, so nothing happens until someone
        // subscribes, and each subscription builds a fresh one.
        return Observable.create(new ObservableOnSubscribe<InfoCollectionExpressParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoCollectionExpressParam> e) throws Exception {
                InfoCollectionExpressParam param = new InfoCollectionExpressParam();
                param.subjectId = subjectId;
                e.onNext(param);
            }
        }).subscribeOn(Schedulers.computation())
                .flatMap(new Function<InfoCollectionExpressParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoCollectionExpressParam param) throws Exception {
                        return RxRequestHelper.fetchResult(param, false);
                    }
                });
    }
}
