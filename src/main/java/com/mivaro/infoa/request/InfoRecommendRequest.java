/*
 * Builds an RxJava pipeline that fetches the news related to a given news item. A request param is
 * assembled on the computation scheduler and passed to RxRequestHelper.fetchResult, and the reply
 * is reduced to an InfoNewUserRelativeEntity. Nothing runs until a subscriber subscribes.
 */
package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.entity.param.InfoDetailRecommendParam;
import com.mivaro.infoa.info_detail.entity.InfoNewUserRelativeEntity;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class InfoRecommendRequest {

    /**
     * Sent as iversion on every request; it is separate from the app version, which comes from
     * AppUtils.
     */
    private static final String API_VERSION = "1.2";

    /**
     * 获取新闻对应的相关新闻
     *
     * @param strategyCode 推荐策略编码
     */
    public static Observable<InfoNewUserRelativeEntity> fetchRecommendations(final String newsId, final String sectionId, final String strategyCode) {

        // Because the param is built inside subscribe, the login state and the
        // DeviceUtils.getDeviceImei value are read at subscribe time, not when
        // fetchRecommendations is called.
        return Observable.create(new ObservableOnSubscribe<InfoDetailRecommendParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoDetailRecommendParam> emitter) {
                InfoDetailRecommendParam param = new InfoDetailRecommendParam();
                if (PPUserAccessManager.isLogin()) { //非登录不推username
                    param.username = PPUserAccessManager.getUser().getName();
                }
                param.apptype = "android";
                param.appversion = AppUtils.getVersionName();
                param.iversion = API_VERSION;
                param.newsId = newsId;
                param.newsType = sectionId;
                param.pptvVisitId = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
                // When strategyCode is null or empty, the field is left unset and keeps the
                // param's default.
                if (!TextUtils.isEmpty(strategyCode)) {
                    param.strategyCode = strategyCode;
                }
                emitter.onNext(param);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new Function<InfoDetailRecommendParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoDetailRecommendParam infoDetailRecommendParam) throws Exception {
                        return RxRequestHelper.fetchResult(infoDetailRecommendParam, false);
                    }
                })
                .map(new Function<IResult, InfoNewUserRelativeEntity>() {
                    @Override
                    public InfoNewUserRelativeEntity apply(IResult iResult) throws Exception {
                        // A result of the wrong type, or any retCode other than "0", yields a new
                        // empty entity instead of an error, so subscribers can't tell a failure
                        // from a reply with no recommendations. For example, retCode "1" gives an
                        // empty entity.
                        return (iResult instanceof InfoNewUserRelativeEntity) &&
                                (TextUtils.equals("0", ((InfoNewUserRelativeEntity) iResult).retCode)) ?
                                (InfoNewUserRelativeEntity) iResult :
                                new InfoNewUserRelativeEntity();
                    }
                });


    }
}
