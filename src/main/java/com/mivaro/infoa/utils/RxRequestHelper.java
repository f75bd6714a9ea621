package com.mivaro.infoa.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.sports.modulepublic.request.DataLoader;

import io.reactivex.b.g;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.y;

/**
 * Static helpers only. The public constructor always throws, which blocks instantiation.
 */
public class RxRequestHelper {

    public RxRequestHelper() {
        throw new RuntimeException("");
    }

    /**
     * Each subscription starts a new DataLoader request. Request errors are delivered as a
     * BaseResult through onNext, not as an onError signal. fetchResultAsync has the same body.
     */
    public static w<IResult> fetchResult(final IParams params, final boolean isBlocking) {
        return w.a(new y<IResult>() {
            @Override
            public void subscribe(final x<IResult> emitter) throws Exception {
                DataLoader loader = new DataLoader(new RequestCallback(emitter));
                loader.setBlocking(isBlocking);
                loader.execute(params);
            }
        });
    }

    public static w<IResult> fetchResultAsync(final IParams params, final boolean isBlocking) {
        return w.a(new y<IResult>() {
            @Override
            public void subscribe(final x<IResult> emitter) throws Exception {
                DataLoader loader = new DataLoader(new RequestCallback(emitter));
                loader.setBlocking(isBlocking);
                loader.execute(params);
            }
        });
    }

    @Deprecated
    public static <T> void runLoadTask(final LoadTask<T> loadTask) {
        w.a(new y<T>() {
            @Override
            public void subscribe(x<T> emitter) throws Exception {
                loadTask.doInBackground();
                emitter.onNext(loadTask.getValue());
                emitter.onComplete();
            }
        }).c(io.reactivex.e.a.a())
          .a(io.reactivex.android.b.a.a())
          .b(new g<T>() {
              @Override
              public void accept(T t) throws Exception {
                  loadTask.onPostExecute();
              }
          }, new g<Throwable>() {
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
     * Wraps the task and calls execute() in the success callback. Any throwable is only printed.
     */
    public static <T> void runTask(final TaskBody<T> task) {
        w.a(task)
          .a(io.reactivex.android.b.a.a())
          .b(new g<TaskBody<T>>() {
              public void onTask(TaskBody<T> task) throws Exception {
                  task.execute();
              }

              @Override
              public void accept(TaskBody<T> task) throws Exception {
                  onTask(task);
              }
          }, new g<Throwable>() {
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
     * Same pattern as runTask, but it uses a different call between the two. Exceptions thrown
     * from call() reach the printing error handler.
     */
    public static <T> void runAction(final TaskCallback<T> callback) {
        w.a(callback)
                .a(io.reactivex.e.a.a())
                .b(new g<TaskCallback<T>>() {
                    public void onAction(TaskCallback<T> callback) throws Exception {
                        callback.call();
                    }

                    @Override
                    public void accept(TaskCallback<T> callback) throws Exception {
                        onAction(callback);
                    }
                }, new g<Throwable>() {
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
     * Adapts the DataLoader callbacks to the emitter. Every path emits exactly one item and then
     * completes.
     */
    private static class RequestCallback implements ICallBackData {

        private x emitter;

        public RequestCallback(x e) {
            emitter = e;
        }

        @Override
        public Context getContext() {
            // Returns null, so DataLoader gets no Context from this callback.
            return null;
        }

        @Override
        public void onRequestError(VolleyError error) {
            if (emitter != null) {
                // An error is turned into a BaseResult that holds only the message text, so
                // subscribers must check retMsg or retCode.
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
