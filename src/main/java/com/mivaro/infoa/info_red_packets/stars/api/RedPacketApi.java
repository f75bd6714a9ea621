/*
 * Wraps the two red-packet network calls as RxJava Observables, one to fetch the activity detail
 * and one to report a claim. Each chain builds a request param inside Observable.create, sends it
 * through RxRequestHelper.fetchResult in flatMap, and then normalises the reply in map. After map,
 * callers always get a typed result with a non-null data object, even if the server returned some
 * other result type. The report chain may first wait for an asynchronous anti-fraud token before
 * it emits its param.
 */
package com.mivaro.infoa.info_red_packets.stars.api;

import com.android.volley.pojos.result.IResult;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.infoa.entity.param.InfoAwardReportParam;
import com.mivaro.infoa.entity.param.InfoGetAwardDetailParam;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;
import com.mivaro.infoa.entity.result.InfoRedPacketsReportResult;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RedPacketApi {

    /**
     * Emits the detail for activeId. If the reply is of another type, the result carries empty
     * data and setShowException(true), so callers check that flag rather than handle an error.
     */
    public static Observable<InfoRedPacketsDetailResult> getRedPacketDetail(final String activeId) {
        return Observable.create(new ObservableOnSubscribe<InfoGetAwardDetailParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoGetAwardDetailParam> emitter) throws Exception {
                // One param is emitted for each subscription, so each subscribe fires exactly one
                // request.
                emitter.onNext(new InfoGetAwardDetailParam(activeId));
            }
        }).flatMap(new Function<InfoGetAwardDetailParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoGetAwardDetailParam param) throws Exception {
                return RxRequestHelper.fetchResult(param, true);
            }
        }).map(new Function<IResult, InfoRedPacketsDetailResult>() {
            @Override
            public InfoRedPacketsDetailResult apply(IResult result) throws Exception {
                InfoRedPacketsDetailResult detailResult;
                if (result instanceof InfoRedPacketsDetailResult) {
                    // Replaces null data with an empty Data so that callers can read its fields
                    // without null checks.
                    if (((InfoRedPacketsDetailResult) result).data == null) {
                        ((InfoRedPacketsDetailResult) result).data = new InfoRedPacketsDetailResult.Data();
                    }
                    detailResult = (InfoRedPacketsDetailResult) result;
                } else {
                    // An unexpected result type is turned into a blank result here, not into an
                    // onError.
                    detailResult = new InfoRedPacketsDetailResult();
                    detailResult.data = new InfoRedPacketsDetailResult.Data();
                    detailResult.setShowException(true);
                }

                return detailResult;
            }
        });
    }

    /**
     * Reports a claim for activeId. When a token service is registered, it waits for the token and
     * then attaches the token and the detect string. A failed reply is turned into a result with
     * retCode "-1".
     */
    public static Observable<InfoRedPacketsReportResult> reportRedPacket(final String activeId,
            final String detect) {
        return Observable.create(new ObservableOnSubscribe<InfoAwardReportParam>() {
            @Override
            public void subscribe(final ObservableEmitter<InfoAwardReportParam> emitter) throws Exception {
                final InfoAwardReportParam param = new InfoAwardReportParam(activeId);
                // With no service registered, the param is sent with neither a token nor detect.
                // Only the two callback paths set detect.
                if (FpTokenProvider.fpTokenService != null) {
                    FpTokenProvider.fpTokenService.getToken(new FpTokenCallback() {
                        @Override
                        public void onSuccess(String fpToken) {
                            // The token and detect are filled in before onNext, because the
                            // flatMap below sends the param as soon as it is emitted.
                            param.dfpToken = fpToken;
                            param.detect = detect;
                            emitter.onNext(param);
                        }

                        @Override
                        public void onFail(String s) {
                            // 反欺诈失败时直接发请求
                            param.detect = detect;
                            emitter.onNext(param);
                        }
                    });
                } else {
                    emitter.onNext(param);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new Function<InfoAwardReportParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoAwardReportParam param) throws Exception {
                return RxRequestHelper.fetchResult(param, true);
            }
        }).map(new Function<IResult, InfoRedPacketsReportResult>() {
            @Override
            public InfoRedPacketsReportResult apply(IResult result) throws Exception {
                InfoRedPacketsReportResult reportResult;
                if (result instanceof InfoRedPacketsReportResult) {
                    if (((InfoRedPacketsReportResult) result).data == null) {
                        ((InfoRedPacketsReportResult) result).data = new InfoRedPacketsReportResult.Data();
                    }
                    reportResult = (InfoRedPacketsReportResult) result;
                } else {
                    reportResult = new InfoRedPacketsReportResult();
                    reportResult.data = new InfoRedPacketsReportResult.Data();
                    // retCode "-1" marks a reply that was not a report result, so callers can tell
                    // it apart from a server answer.
                    reportResult.retCode = "-1";
                }

                return reportResult;
            }
        });
    }
}
