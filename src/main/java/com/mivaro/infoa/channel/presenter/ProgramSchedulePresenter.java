/*
 * Loads a program schedule for an optional time and hands it to a ChannelView. load builds
 * ProgramScheduleParams on an io thread, turns them into a request through RxRequestHelper, maps
 * the result to its data part and delivers it on the main thread. Each subscription joins the
 * CompositeDisposable that detachView disposes.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.channel.contract.ChannelContract;
import com.mivaro.infoa.entity.InfoProgramScheduleEntity;
import com.mivaro.infoa.info_detail.entity.param.ProgramScheduleParams;
import com.mivaro.infoa.ui.base.view.PresenterView;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 节目单的presenter
 *
 */
public class ProgramSchedulePresenter implements ChannelContract.ChannelPresenter {

    public ChannelContract.ChannelView view;
    public CompositeDisposable disposables;
    /**
     * Optional request time; when null the params keep their own default.
     */
    private Long time;

    public ProgramSchedulePresenter(ChannelContract.ChannelView view,Long time) {
        // attachView ignores views that are not a ChannelView, leaving view null, and both
        // callbacks check view before use.
        attachView(view);
        disposables = new CompositeDisposable();
        this.time = time;
    }

    /**
     * 加载数据
     */
    @Override
    public void load(){

        // Each call adds a new subscription, so repeated loads run side by side; once detachView
        // has disposed the composite, anything added is disposed at once.
        disposables.add(Observable.create(new ObservableOnSubscribe<ProgramScheduleParams>() {
            @Override
            public void subscribe(ObservableEmitter<ProgramScheduleParams> e) throws Exception {
                ProgramScheduleParams programScheduleParams = new ProgramScheduleParams();

                if (time != null){
                    programScheduleParams.time = time;
                }

                e.onNext(programScheduleParams);
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<ProgramScheduleParams, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(ProgramScheduleParams programScheduleParams) throws Exception {
                        return RxRequestHelper.fetchResult(programScheduleParams, false);
                    }
                })
                .map(new Function<IResult, InfoProgramScheduleEntity.Data>() {
                    @Override
                    public InfoProgramScheduleEntity.Data apply(IResult iResult) throws Exception {
                        // Any other result type, or an entity whose retCode does not match, maps
                        // to the data of a freshly built entity instead of the response's.
                        if (iResult instanceof InfoProgramScheduleEntity) {
                            InfoProgramScheduleEntity entity = (InfoProgramScheduleEntity) iResult;
                            if (TextUtils.equals(entity.retCode, "")) {
                                return entity.data;
                            }
                        }
                        return new InfoProgramScheduleEntity().data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoProgramScheduleEntity.Data>() {
                    @Override
                    public void accept(InfoProgramScheduleEntity.Data data) throws Exception {
                        if (view != null){
                            view.showItem(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach the view only when it already has data; otherwise nothing
                        // is shown.
                        if (view != null && view.hasData()) {
                            view.showMessage("");
                        }
                    }
                }));
    }

    @Override
    public void attachView(PresenterView view) {
        if (view instanceof ChannelContract.ChannelView){
            this.view = (ChannelContract.ChannelView) view;
        }
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            // dispose cancels every pending request; view is not cleared, but disposed
            // subscriptions deliver no further callbacks.
            disposables.dispose();
            disposables.clear();
        }
    }
}
