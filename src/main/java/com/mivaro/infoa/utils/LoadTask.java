/*
 * Holds a value for a two-step job that RxRequestHelper.runLoadTask drives: it calls
 * doInBackground on a computation thread, then onPostExecute on the Android main thread.
 */
package com.mivaro.infoa.utils;

@Deprecated
public abstract class LoadTask<T> {
    private T value;

    public LoadTask(T t) {
        this.value = t;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * 该方法运行在 io.reactivex.schedulers.Schedulers.computation() 调度器下
     */
    public abstract void onPostExecute();

    /**
     * 该方法运行在 io.reactivex.android.schedulers.AndroidSchedulers.mainThread() 调度器下
     */
    public abstract void doInBackground();
}
