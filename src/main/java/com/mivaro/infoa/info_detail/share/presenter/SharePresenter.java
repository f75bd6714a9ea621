/*
 * Fetches share data for a piece of content and hands it to the ShareView given to the
 * constructor. requestShare builds a ShareContentPathParam on a computation thread, passes it to
 * RemoteDataSource.getShareContent, and switches to the Android main thread before calling back
 * into the view. attachView and detachView do nothing, so that same view is used for the
 * presenter's whole life.
 */
package com.mivaro.infoa.info_detail.share.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.entity.result.ShareContentPathResult;
import com.mivaro.infoa.info_detail.share.contract.ShareContract;
import com.mivaro.infoa.info_detail.share.model.RemoteDataSource;
import com.mivaro.infoa.ui.base.view.PresenterView;
import com.mivaro.infoa.utils.ContentConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * classname: SharePresenter
 */
public class SharePresenter implements ShareContract.ShareRequestPresenter {
    private final RemoteDataSource shareModel;
    private final ShareContract.ShareView view;

    public SharePresenter(ShareContract.ShareView view) {
        shareModel = new RemoteDataSource();
        this.view = view;
    }

    @Override
    public void requestShare(final String contentId, final String matchId, final String type) {
        Observable.create(new ObservableOnSubscribe<ShareContentPathParam>() {
            @Override
            public void subscribe(ObservableEmitter<ShareContentPathParam> emitter) throws Exception {
                ShareContentPathParam param = new ShareContentPathParam();
                param.contentId = contentId;
                // matchId is copied only when it is non-empty, so null and "" both leave the
                // param's matchId at its default.
                if (!TextUtils.isEmpty(matchId)) {
                    param.matchId = matchId;
                }
                param.contentType = parseContentType(type);
                emitter.onNext(param);
            }
        }).subscribeOn(Schedulers.computation()).flatMap(new Function<ShareContentPathParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(ShareContentPathParam param) throws Exception {
                return shareModel.getShareContent(param, true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IResult>() {
            @Override
            public void accept(IResult result) throws Exception {
                // The cast assumes a ShareContentPathResult. If it throws, RxJava 2 passes the
                // exception from this consumer to the error consumer below.
                ShareContentPathResult shareResult = (ShareContentPathResult) result;
                // Data reaches the view only when the view is active and the result carries data.
                // Otherwise the view still gets a null payload, even when inactive: an inactive
                // view with a result receives showShareData(null, retMsg), and a null result gives
                // showShareData(null, "").
                if (view.isActive() && shareResult != null && shareResult.data != null) {
                    view.showShareData(shareResult.data, shareResult.retMsg);
                } else if (shareResult != null) {
                    view.showShareData(null, shareResult.retMsg);
                } else {
                    view.showShareData(null, "");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike the success path, errors reach the view only while it is active.
                if (view.isActive()) {
                    view.showShareData(null, "");
                }
            }
        });
    }

    @Override
    public void attachView(PresenterView view) {
    }

    @Override
    public void detachView() {
    }

    /**
     * The mapping from type string to int index is done entirely by ContentConstants.toTypeIndex.
     */
    private int parseContentType(final String type) {
        return ContentConstants.toTypeIndex(type);
    }
}
