/*
 * Loads the room list for a match and offers it three ways. fetchSectionData returns the Data as
 * an Observable. loadSectionData subscribes to it and reports to a LiveSectionCallback on the main
 * thread. fetchSectionStatus reduces it to the first entry's status. All three go through
 * fetchSectionData, which sends a LiveSectionDataParam through RxRequestHelper.fetchResultAsync on
 * the computation scheduler.
 */
package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.callback.LiveSectionCallback;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 直播间列表数据
 */
public class LiveSectionRequest {

    public static Observable<LiveSectionData.Data> fetchSectionData(final String matchId) {

        // A null or empty matchId skips the request and emits one empty Data right away.
        if (TextUtils.isEmpty(matchId)) {
            return Observable.just(new LiveSectionData.Data());
        }
        return Observable.create(new ObservableOnSubscribe<LiveSectionDataParam>() {
            @Override
            public void subscribe(ObservableEmitter<LiveSectionDataParam> e) throws Exception {
                LiveSectionDataParam param = new LiveSectionDataParam();
                param.matchId = matchId;
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new Function<LiveSectionDataParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(LiveSectionDataParam param) throws Exception {
                        return RxRequestHelper.fetchResultAsync(param,false);
                    }
                })
                .map(new Function<IResult, LiveSectionData.Data>() {
                    @Override
                    public LiveSectionData.Data apply(IResult iResult) throws Exception {
                        // Data is returned only for a LiveSectionData whose retCode is "0". Any
                        // other type or code gives an empty Data, so a failed code looks the same
                        // as an empty list.
                        if (iResult instanceof LiveSectionData) {
                            LiveSectionData liveSectionData = (LiveSectionData) iResult;
                            if (liveSectionData.retCode.equals("0")) {
                                return liveSectionData.data;
                            }
                        }
                        return new LiveSectionData.Data();
                    }
                });

    }

    /**
     * A null or empty matchId returns without ever calling the callback. Otherwise a success goes
     * to onSectionLoaded, including the empty Data given for a failed code, and a stream error
     * goes to onEmpty. Both callbacks run on the main thread and only when callback is non-null.
     */
    public static void loadSectionData(String matchId, final LiveSectionCallback callback) {
        if (!TextUtils.isEmpty(matchId)) {

            fetchSectionData(matchId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LiveSectionData.Data>() {
                        @Override
                        public void accept(LiveSectionData.Data data) throws Exception {
                            if (callback != null) {
                                callback.onSectionLoaded(data);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (callback != null) {
                                callback.onEmpty();
                            }
                        }
                    });
        }
    }

    /**
     * Returns null instead of an Observable for an empty matchId, so callers must null-check
     * before subscribing. Otherwise it emits the first list entry's status, or "" when data is
     * null or its list is empty; for example, a first entry with status "1" gives "1".
     */
    public static Observable<String> fetchSectionStatus(String matchId) {
        if (TextUtils.isEmpty(matchId)) {
            return null;
        }

        return fetchSectionData(matchId)
                .map(new Function<LiveSectionData.Data, String>() {
                    @Override
                    public String apply(LiveSectionData.Data data) throws Exception {
                        return data != null && !ListUtils.isEmpty(data.list)
                                ? data.list.get(0).status
                                : "";
                    }
                });
    }

}
