/*
 * Wraps the DataLoader callback API, and simple background or main-thread work, in RxJava 1
 * Observables. requestData and requestDataCached build the same cold Observable: each subscription
 * creates a new DataLoader whose callback forwards the single result, or an error turned into a
 * BaseResult, as one onNext followed by onCompleted. The task helpers subscribe immediately and
 * move work onto the computation scheduler or the Android main thread. Any thrown error is printed
 * there instead of being passed on.
 */
package com.mivaro.infoa.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.sports.modulepublic.request.DataLoader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * rxJava Adapter
 */
@Deprecated
public class RxRequests {

    /**
     * All members are static; constructing an instance always throws.
     */
    public RxRequests() {
        throw new RuntimeException("");
    }

    public static Observable<IResult> requestData(final IParams params,
                                                  final boolean needForceRefresh) {
        return Observable.create(new Observable.OnSubscribe<IResult>() {
            @Override
            public void call(final Subscriber<? super IResult> subscriber) {
                // Nothing runs until subscribe is called, and each subscriber triggers its own
                // separate request.
                DataLoader dataLoader = new DataLoader(new SubscriberCallback(subscriber));
                dataLoader.setNeedForceRefresh(needForceRefresh);
                dataLoader.execute(params);
            }
        });
    }

    /**
     * The body is identical to requestData, so any difference in caching depends only on
     * DataLoader and needForceRefresh.
     */
    public static Observable<IResult> requestDataCached(final IParams params,
                                                        final boolean needForceRefresh) {
        return Observable.create(new Observable.OnSubscribe<IResult>() {
            @Override
            public void call(Subscriber<? super IResult> subscriber) {
                DataLoader dataLoader = new DataLoader(new SubscriberCallback(subscriber));
                dataLoader.setNeedForceRefresh(needForceRefresh);
                dataLoader.execute(params);
            }
        });
    }

    private static class SubscriberCallback implements ICallBackData {
        private Subscriber subscriber;

        public SubscriberCallback(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void onRequestError(VolleyError error) {
            // Request failures arrive through onNext as a BaseResult carrying only retMsg, never
            // through onError, so subscribers must inspect the result to tell success from
            // failure.
            if (subscriber != null) {
                BaseResult result = new BaseResult();
                result.retMsg = com.mivaro.infoa.utils.TextHelper.getErrorMessage(error);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }

        @Override
        public void resolveResultData(IResult result) {
            if (subscriber != null) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }
    }

    /**
     * @param task compute in background thread and callback in main thread
     * @param <T>  data type
     */
    @Deprecated
    public static <T> void executeTask(final LoadTask<T> task) {
        Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // doInBackground runs on the computation scheduler and getValue's result is then
                // emitted; the main-thread callback ignores that value and only calls
                // onPostExecute.
                task.doInBackground();
                subscriber.onNext(task.getValue());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T value) {
                        task.onPostExecute();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 改方法只是Android主线程池小任务
     */
    public static <T> void runOnMainThread(final MainThreadTask<T> task) {
        // just emits the task at once, and observeOn hops to the main looper, so run executes
        // later on the main thread even when this is called from it.
        Observable.just(task).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainThreadTask<T>>() {
            @Override
            public void call(MainThreadTask<T> tmainThreadTask) {
                task.run();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 该方法只是计算量较小的Rxjava线程池任务
     */
    public static <T> void runOnBackground(final BackgroundTask<T> task) {
        // Same pattern on the computation scheduler; unlike executeTask, nothing is posted back to
        // the main thread afterwards.
        Observable.just(task).observeOn(Schedulers.computation()).subscribe(new Action1<BackgroundTask<T>>() {
            @Override
            public void call(BackgroundTask<T> backgroundTask) {
                backgroundTask.run();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 提供该类型回调主线程UI
     */
    public interface MainThreadTask<T> {
        void run();
    }

    /**
     * 提供该类型回调计算线程池子线程，不提供子线程回调到主线程ui
     */
    public interface BackgroundTask<T> {
        void run();
    }
}
