/*
 * Keeps a global, newest-last list of weak references to activities, so that particular detail
 * screens can later be finished without the list keeping them alive. Activities enter through push
 * and leave through remove. finishDetailActivities finishes, by simple class name, every live
 * instance of three detail activity classes, but leaves their entries in the list.
 */
package com.mivaro.infoa.info_utils;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack {

    private static ArrayList<WeakReference<Activity>> activityRefs = new ArrayList<> ();

    public static void push ( Activity activity ) {
        activityRefs.add ( new WeakReference<Activity> ( activity ) );
    }

    public static void remove ( Activity activity ) {

        // Scanning from the newest end removes only the latest entry for this activity. Entries
        // whose activity has been collected are skipped, not removed.
        for ( int i = activityRefs.size () - 1; i >= 0; i-- ) {
            WeakReference<Activity> activityWeakReference = activityRefs.get ( i );
            Activity activityFromRef = activityWeakReference.get ();
            if ( activityFromRef != null && activityFromRef == activity ) {
                activityRefs.remove ( i );
                break;
            }
        }
    }

    public static void finishDetailActivities () {
        for ( int i = activityRefs.size () - 1; i >= 0; i-- ) {
            WeakReference<Activity> activityWeakReference = activityRefs.get ( i );
            Activity activityFromRef = activityWeakReference.get ();
            if ( activityFromRef != null ) {
                String simpleName = activityFromRef.getClass ().getSimpleName ();
                if ( TextUtils.equals ( simpleName, "InfoVideoDetailActivity" ) || TextUtils.equals ( simpleName, "InfoWithPictureActivity" ) || TextUtils.equals ( simpleName,
                        "InfoOfDailyActivity" ) ) {
                    activityRefs.get ( i ).get ().finish ();
                }
            }
        }
    }
}
