// Stand-in for the photoPicker library's lifecycle check (library not served): images load only into a context whose activity is still alive.
package com.gong.photoPicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class PhotoPickerUtils {

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity) && context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                context = base;
            }
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean canLoadImage(android.support.v4.app.Fragment fragment) {
        return fragment != null && fragment.isAdded() && canLoadImage(fragment.getActivity());
    }
}
