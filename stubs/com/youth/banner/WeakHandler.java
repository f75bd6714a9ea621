// Stand-in for com.youth.banner WeakHandler (library not served): posts runnables to the main thread and takes them back.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {

    /**
     * Uses the main looper; the library's uses the creating thread's.
     */
    private final Handler mExec = new Handler(Looper.getMainLooper());

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        mExec.removeCallbacks(r);
    }
}
