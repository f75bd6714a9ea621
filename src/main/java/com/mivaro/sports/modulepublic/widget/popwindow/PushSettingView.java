/*
 * Returns at once when no activity is given or when NotificationManagerCompat reports that the app
 * may post notifications. Otherwise it shows an alert asking the user to turn notifications on.
 * Its positive button builds a settings Intent for this app's package and starts it from the same
 * activity, and its negative button only closes the dialog.
 */
package com.mivaro.sports.modulepublic.widget.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Asks the user to turn notifications on when they are off for the app, and opens the
 * system's notification settings of the app on consent.
 */
public class PushSettingView {

    public static void show(final Activity activity) {
        if (activity == null || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("打开通知，第一时间获取赛事和资讯推送")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // API 26 and above has a notification settings screen for each app,
                        // addressed by the package extra. Older versions open the app's details
                        // page through a "package:" URI instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        // When no activity on the device handles the intent, the start throws
                        // ActivityNotFoundException. It is caught here, so the dialog just closes.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no settings screen for it: nothing opens
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
