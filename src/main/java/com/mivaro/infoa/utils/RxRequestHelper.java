/*
 * Wraps request loading and small jobs in RxJava 2 Observables. fetchResult and fetchResultAsync
 * return cold Observables that start one DataLoader request per subscription. RequestCallback
 * forwards the loader's outcome to the emitter as a result followed by completion, turning errors
 * into a BaseResult. runLoadTask, runTask and runAction subscribe immediately and move the work
 * onto the computation scheduler or the Android main thread, printing the stack trace of any
 * error.
 */
package com.mivaro.infoa.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.sports.modulepublic.request.DataLoader;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxRequestHelper {

    /**
     * The constructor throws, so creating an instance fails; all methods are static.
     */
    public RxRequestHelper() {
        throw new RuntimeException("");
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers its own request. Failures
     * reported by the loader arrive through onNext as a BaseResult whose retMsg holds the error
     * text, so subscribers should inspect the result rather than rely on onError.
     */
    public static Observable<IResult> fetchResult(final IParams params, final boolean isBlocking) {
        return Observable.create(new ObservableOnSubscribe<IResult>() {
            @Override
            public void subscribe(final ObservableEmitter<IResult> emitter) throws Exception {
                DataLoader loader = new DataLoader(new RequestCallback(emitter));
                loader.setBlocking(isBlocking);
                loader.execute(params);
            }
        });
    }

    /**
     * Builds the Observable with the same steps as fetchResult, including the isBlocking flag. No
     * scheduler is applied here, so threading is left to the subscriber.
     */
    public static Observable<IResult> fetchResultAsync(final IParams params, final boolean isBlocking) {
        return Observable.create(new ObservableOnSubscribe<IResult>() {
            @Override
            public void subscribe(final ObservableEmitter<IResult> emitter) throws Exception {
                DataLoader loader = new DataLoader(new RequestCallback(emitter));
                loader.setBlocking(isBlocking);
                loader.execute(params);
            }
        });
    }

    /**
     * doInBackground runs on a computation thread inside subscribe; the task is then emitted and
     * onPostExecute runs on the Android main thread. An exception in either step is only printed,
     * and onPostExecute is skipped when doInBackground throws.
     */
    @Deprecated
    public static <T> void runLoadTask(final LoadTask<T> loadTask) {
        Observable.create(new ObservableOnSubscribe<LoadTask<T>>() {
            @Override
            public void subscribe(ObservableEmitter<LoadTask<T>> emitter) throws Exception {
                loadTask.doInBackground();
                emitter.onNext(loadTask);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new Consumer<LoadTask<T>>() {
              @Override
              public void accept(LoadTask<T> t) throws Exception {
                  loadTask.onPostExecute();
              }
          }, new Consumer<Throwable>() {
              public void onError(Throwable throwable) throws Exception {
                  throwable.printStackTrace();
              }

              @Override
              public void accept(Throwable throwable) throws Exception {
                  onError(throwable);
              }
          });
    }


    public interface TaskBody<T> {
        void execute();
    }

    /**
     * Observable.just emits on the calling thread, then observeOn moves execute() onto the Android
     * main thread, so it runs later on the main thread even when called from it.
     */
    public static <T> void runTask(final TaskBody<T> task) {
        Observable.just(task)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new Consumer<TaskBody<T>>() {
              public void onTask(TaskBody<T> task) throws Exception {
                  task.execute();
              }

              @Override
              public void accept(TaskBody<T> task) throws Exception {
                  onTask(task);
              }
          }, new Consumer<Throwable>() {
              public void onError(Throwable throwable) throws Exception {
                  throwable.printStackTrace();
              }

              @Override
              public void accept(Throwable throwable) throws Exception {
                  onError(throwable);
              }
          });
    }

    public interface TaskCallback<T> {
        void call();
    }

    /**
     * Follows the same pattern as runTask, except that call() runs on the computation scheduler.
     */
    public static <T> void runAction(final TaskCallback<T> callback) {
        Observable.just(callback)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(new Consumer<TaskCallback<T>>() {
                    public void onAction(TaskCallback<T> callback) throws Exception {
                        callback.call();
                    }

                    @Override
                    public void accept(TaskCallback<T> callback) throws Exception {
                        onAction(callback);
                    }
                }, new Consumer<Throwable>() {
                    public void onError(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });
    }

    /**
     * Adapts DataLoader's ICallBackData callbacks to an ObservableEmitter; getContext returns
     * null.
     */
    private static class RequestCallback implements ICallBackData {

        private ObservableEmitter emitter;

        public RequestCallback(ObservableEmitter e) {
            emitter = e;
        }

        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void onRequestError(VolleyError error) {
            if (emitter != null) {
                // The error becomes a plain BaseResult that carries only the message from
                // TextHelper.getErrorMessage, so a null error gives an empty retMsg.
                BaseResult result = new BaseResult();
                result.retMsg = TextHelper.getErrorMessage(error);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }

        @Override
        public void resolveResultData(IResult result) {
            if (emitter != null) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }
    }
}
