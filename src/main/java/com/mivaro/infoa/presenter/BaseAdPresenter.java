/*
 * Abstract presenter for the channel-sort view that offers request helpers and a pipeline that
 * loads two ads. The constructor binds the view and creates an RxJava 2 CompositeDisposable, which
 * detachView disposes. Two helpers return RxJava 1 observables and one returns an RxJava 2
 * observable. loadAdDetails builds an ad request on the computation scheduler, sends it through
 * requestSingle, and reduces the reply with toAdDetailPair to a pair of ads picked by style.
 */
package com.mivaro.infoa.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.ui.base.view.PresenterView;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.utils.RxRequests;
import com.mivaro.sports.modulepublic.config.AppConfig;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Observable;

public abstract class BaseAdPresenter implements ChannelSortContract.ChannelSortPresenter {

    protected ChannelSortContract.ChannelSortView mView;
    protected io.reactivex.disposables.CompositeDisposable mDisposables;

    protected BaseAdPresenter(ChannelSortContract.ChannelSortView mView) {
        super();
        // Runs before mDisposables is created, so an overriding attachView that uses it would see
        // null. A view of any other type leaves mView null.
        attachView(mView);
        mDisposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void attachView(PresenterView iView) {
        if (iView instanceof ChannelSortContract.ChannelSortView) {
            this.mView = (ChannelSortContract.ChannelSortView) iView;
        }
    }

    @Override
    public void detachView() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable also disposes anything added to it later, so this
            // container cannot be reused after detaching.
            mDisposables.dispose();
            mDisposables.clear();
        }
    }

    public Observable<IResult> requestObservable(IParams params) {
        return RxRequests.requestData(params, false);
    }

    public Observable<IResult> requestObservableNoCache(IParams params) {
        return RxRequests.requestDataCached(params, false);
    }

    /**
     * Returns an RxJava 2 observable, which the flatMap in loadAdDetails needs; the two methods
     * above return RxJava 1 observables.
     */
    public io.reactivex.Observable<IResult> requestSingle(IParams params) {
        return RxRequestHelper.fetchResult(params, false);
    }

    protected io.reactivex.Observable<Pair<AdDetailEntity, AdDetailEntity>> loadAdDetails() {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<AdDetailParam>() {

            @Override
            public void subscribe(ObservableEmitter<AdDetailParam> emitter) throws Exception {
                // Built inside subscribe, so AppConfig.adTitle and the device id are read on each
                // subscription, not when loadAdDetails is called.
                AdDetailParam params = new AdDetailParam("510083_510087");
                // A null or empty title leaves whatever title the constructor set.
                if (!TextUtils.isEmpty(AppConfig.adTitle)) {
                    params.title = AppConfig.adTitle;
                }
                params.pos = "510117_510087";
                params.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
                params.imgflag = "1";
                emitter.onNext(params);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new Function<AdDetailParam, ObservableSource<IResult>>() {

            @Override
            public ObservableSource<IResult> apply(AdDetailParam adDetailParam) throws Exception {
                return requestSingle(adDetailParam);
            }
        }).map(new Function<IResult, Pair<AdDetailEntity, AdDetailEntity>>() {

            @Override
            public Pair<AdDetailEntity, AdDetailEntity> apply(IResult iResult) throws Exception {
                // Any other result type gives a pair of nulls, so subscribers must check both
                // members.
                if (iResult instanceof AdDetailResult) {
                    return toAdDetailPair((AdDetailResult) iResult);
                }
                return new Pair<>(null, null);
            }
        });
    }


    // 取最后一个 t_ad_0 和最后一个 t_ad_2 样式的广告
    protected Pair<AdDetailEntity, AdDetailEntity> toAdDetailPair(AdDetailResult result) {
        // Later matches overwrite earlier ones. For example, with styles t_ad_0 (A), t_ad_2 (B),
        // t_ad_0 (C), the pair is (C, B), and with no match a member stays null. Both result.data
        // and each entity's style must be non-null, because the loop and equals use them.
        AdDetailEntity one = null;
        AdDetailEntity two = null;
        for (AdDetailEntity entity : result.data) {
            if (entity.style.equals("t_ad_0")) {
                one = entity;
            }
            if (entity.style.equals("t_ad_2")) {
                two = entity;
            }
        }
        return new Pair<>(one, two);
    }

}
