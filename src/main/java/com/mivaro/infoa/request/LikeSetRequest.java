/*
 * Fetches the like state of a set of comments as an Observable. The id string is wrapped in an
 * InfoLikeRelParam and sent through RxRequestHelper.fetchResult, and the reply is reduced to its
 * likeSet list.
 */
package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.LikeSetEntity;
import com.mivaro.infoa.entity.param.InfoLikeRelParam;
import com.mivaro.infoa.entity.result.InfoLikeRelResult;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LikeSetRequest {

    /**
     * Empty ids give Observable.empty(), which emits nothing, so subscribers get neither a list nor an error.
     */
    public static Observable<List<LikeSetEntity>> fetchLikeSets(String commentIds) {
        if (TextUtils.isEmpty(commentIds)) {
            return Observable.empty();
        }
        // just() emits on the subscribing thread, and observeOn then moves the param building, the
        // request call and the result mapping onto the computation scheduler.
        return Observable.just(commentIds)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<String, InfoLikeRelParam>() {
                    @Override
                    public InfoLikeRelParam apply(String commentIds) throws Exception {
                        InfoLikeRelParam param = new InfoLikeRelParam();
                        // The whole commentIds string goes into commIds unchanged; it is not split
                        // or checked here.
                        param.commIds = commentIds;
                        param.setTag("/client/comment/queryLikeRel.do");
                        return param;
                    }
                })
                .flatMap(new Function<InfoLikeRelParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoLikeRelParam infoLikeRelParam) throws Exception {
                        return RxRequestHelper.fetchResult(infoLikeRelParam, false);
                    }
                })
                .map(new Function<IResult, List<LikeSetEntity>>() {
                    @Override
                    public List<LikeSetEntity> apply(IResult result) throws Exception {
                        // Any other result type, a null data or a null likeSet maps to a new empty
                        // list, so subscribers get an empty list rather than null or an error.
                        if (result instanceof InfoLikeRelResult) {
                            InfoLikeRelResult likeRelResult = (InfoLikeRelResult) result;
                            if (likeRelResult.data != null &&
                                    likeRelResult.data.likeSet != null) {
                                return likeRelResult.data.likeSet;
                            }
                        }
                        return new ArrayList<LikeSetEntity>();
                    }
                });
    }
}
