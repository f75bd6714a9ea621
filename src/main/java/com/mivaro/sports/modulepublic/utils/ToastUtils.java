package com.mivaro.sports.modulepublic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pp.sports.utils.AppUtils;

/**
 * Short and long toasts on the application context (an empty text shows nothing), and the
 * user-task reports (read "1", like "4", comment "5", share "7"), which this module only logs: the
 * task server is part of the larger app.
 */
public class ToastUtils {

    private static final String TAG = "ToastUtils";

    /**
     * Uses the application context, so callers need no activity; Toast.makeText must run on a
     * thread with a Looper.
     */
    private static void toast(CharSequence text, int duration) {
        // Null and "" both show nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(AppUtils.getContext(), text, duration).show();
    }

    public static void showToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showRes(resId);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    /**
     * getString throws Resources.NotFoundException for an id that is not a string resource.
     */
    public static void showRes(int resId) {
        showToast(AppUtils.getContext().getString(resId));
    }

    /** A failed request shows the page's own error text. */
    public static void showRequestError(VolleyError error, String text) {
        showToast(text);
    }

    /** Logs a user-task report: who or what ({@code targetId}), which task, and the device detail sent with it. */
    public static void reportTask(Context context, String targetId, String taskType, Object device) {
        Log.d(TAG, "task " + taskType + " target=" + targetId + " device=" + device);
    }

    /**
     * The user id is folded into the device detail, e.g. user "42" and device "android" log
     * device=42/android.
     */
    public static void reportShareTask(String userId, String targetId, String taskType, String device) {
        // A null context is enough, since reportTask only writes to the log.
        reportTask(null, targetId, taskType, userId + "/" + device);
    }

    /** Opens the column page of a category with its name as title. */
    public static void jumpToPage(Activity activity, String categoryId, String name, int width) {
        // Without an activity there is nothing to start from, so nothing opens.
        if (activity == null) {
            return;
        }
        // The target is named by a string, so renaming that activity only fails at run time, when
        // startActivity throws.
        Intent intent = new Intent().setClassName(activity, "com.mivaro.infoa.logic.activity.ColumnActivity");
        intent.putExtra("id", categoryId);
        intent.putExtra("title", name);
        activity.startActivity(intent);
    }
}
