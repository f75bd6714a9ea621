/*
 * Keeps a process-wide list of weak references to registered activities, so that every live one
 * whose simple class name matches one of three detail-page names can be finished in one call
 * without the list keeping any activity in memory.
 */
package com.mivaro.infoa.info_detail.support;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 用于跟踪所有活着的Activity的类
 */
public class ActivityTracker {
    private static ArrayList<WeakReference<Activity>> activityRefs = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityRefs.add(new WeakReference<>(activity));
    }

    public static void removeActivity(Activity activity) {
        // Scans from the end and stops at the first entry holding this exact instance, so an
        // activity added twice loses only one entry per call.
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityWeakReference = activityRefs.get(i);
            if (activityWeakReference.get() != null && activityWeakReference.get() == activity) {
                activityRefs.remove(i);
                break;
            }
        }
    }

    //销毁信息详情页
    public static void finishDetailActivities() {
        // Matching is by simple name only, and finished activities stay in the list; only
        // removeActivity takes entries out.
        for (int j = activityRefs.size() - 1; j >= 0; j--) {
            WeakReference<Activity> activityWeakReference = activityRefs.get(j);
            if (activityWeakReference.get() != null) {
                String className = activityWeakReference.get().getClass().getSimpleName();
                if (TextUtils.equals(className, "InfoVideoDetailActivity")
                        || TextUtils.equals(className, "InfoWithPictureActivity")
                        || TextUtils.equals(className, "InfoOfDailyActivity")) {
                    activityRefs.get(j).get().finish();
                }
            }
        }
    }
}
