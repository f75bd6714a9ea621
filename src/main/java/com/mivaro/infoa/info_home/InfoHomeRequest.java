/*
 * Turns a DataLoader request into an RxJava Observable that emits one IResult and then completes,
 * or fails. The URL is built once, when the method is called. Each subscription then creates its
 * own DataLoader with a callback that forwards success or error to the emitter. Null params give
 * an observable that fails on subscribe instead of throwing at call time.
 */
package com.mivaro.infoa.info_home;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.request.DataLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

/**
 * Its constructors only pass the callback and flags up to DataLoader. The static method makes a
 * plain DataLoader of its own for each subscription.
 */
public class InfoHomeRequest extends DataLoader {
    private static final String TAG = InfoHomeRequest.class.getSimpleName() + "_NET_WORK";

    public InfoHomeRequest(ICallBackData callBackData) {
        super(callBackData);
    }

    public InfoHomeRequest(ICallBackData callBackData, boolean isNet) {
        super(callBackData, isNet);
    }

    public InfoHomeRequest(ICallBackData callBackData, boolean isNet, boolean isRxjava) {
        super(callBackData, isNet, isRxjava);
    }

    /**
     * 返回一个包含被订阅者数据的Observable
     * @param asParams 被订阅者的请求Params
     * @param hashMap   请求参数
     * @param isNet     是否走网络
     */
    public static Observable<IResult> requestObservable(final IParams asParams, final HashMap<String, String> hashMap, final boolean isNet) {
        if (asParams == null) {
            return Observable.create(new ObservableOnSubscribe<IResult>() {
                @Override
                public void subscribe(ObservableEmitter<IResult> emitter) throws Exception {
                    // The failure is reported through onError when subscribed, so callers handle
                    // it like any other request error.
                    emitter.onError(new Throwable("asParams can't be null!!"));
                }
            });
        }
        // URL is the host and action followed by the encoded query map; a null map leaves only
        // the host and action.
        StringBuilder sb = new StringBuilder();
        sb.append(asParams.getHost()).append(asParams.getAction());
        if (hashMap != null) {
            sb.append(getParamString(hashMap));
        }
        final String stringBuilder = sb.toString();
        // Nothing is sent until subscription, and each new subscription sends a new request with
        // the same URL.
        return Observable.create(new ObservableOnSubscribe<IResult>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<IResult> emitter) throws Exception {
                LogUtils.info(TAG,"=====> subscribe \n------------------->  " + Thread.currentThread().getName());
                DataLoader dataLoader = new DataLoader(new ICallBackData() {
                    @Override
                    public void resolveResultData(IResult result) {
                        LogUtils.d(TAG,"=====> resolveResultData *******\n------------------->  " + Thread.currentThread().getName());
                        // Success emits exactly one result and completes the stream.
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public Context getContext() {
                        // The callback supplies no context to the loader.
                        return null;
                    }

                    @Override
                    public void onRequestError(VolleyError error) {
                        LogUtils.d(TAG,"=====> onRequestError *******\n------------------->  " + Thread.currentThread().getName());
                        // Errors that arrive after the subscriber has disposed are dropped.
                        // Otherwise only the VolleyError message is kept, wrapped in a plain
                        // Throwable.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Throwable(error.getMessage()));
                        }
                    }
                });
                dataLoader.setUrl(stringBuilder);
                dataLoader.execute(asParams, !isNet);
            }
        });
    }
}
