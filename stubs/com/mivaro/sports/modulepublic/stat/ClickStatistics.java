// Stand-in for the base module's click statistics: logged, never sent.
package com.mivaro.sports.modulepublic.stat;

import android.content.Context;
import android.util.Log;

public class ClickStatistics {
    public static void onClick(Context context, String eventId, String pageName) {
        Log.d("ClickStatistics", "click " + eventId + " " + pageName);
    }
}
