/*
 * Loads match information for one match id as an Observable. Subscribing builds an InfoMatchParam
 * on a computation thread, with the id passed through StringUtil.format and the current user's PPI
 * read from the login access manager, then flatMap sends it through RxRequestHelper and emits its
 * result.
 */
package com.mivaro.infoa.info_matches.service;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.StringUtil;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.info_detail.entity.param.InfoMatchParam;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MatchInfoRepository implements MatchInfoService {

    @Override
    public Observable<IResult> loadMatchInfo(final String matchId) {
        return Observable.create(new ObservableOnSubscribe<InfoMatchParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoMatchParam> e) throws Exception {
                InfoMatchParam param = new InfoMatchParam();
                // The match id goes through StringUtil.format before it is put in the request
                // rather than being used as given.
                param.matchId = StringUtil.format(matchId);
                // The PPI is read at subscription time, so each new subscription picks up the
                // current login state.
                param.ppi = PPUserAccessManager.getAccess().getPPI();
                e.onNext(param);
            }
        }).subscribeOn(Schedulers.computation())
                .flatMap(new Function<InfoMatchParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoMatchParam param) throws Exception {
                        return RxRequestHelper.fetchResult(param, false);
                    }
                });
    }
}
