package com.mivaro.infoa;

import android.content.Context;
import android.content.Intent;

/**
 * The sign-in and user-page entries of the detail pages, over ActivityLauncher.
 */
public class LoginLauncher {

    public static void startLogin(Context context) {
        ActivityLauncher.launchLogin(context);
    }

    public static void startLogin(Context context, int requestCode) {
        ActivityLauncher.launchLoginForResult(context, requestCode);
    }

    public static void startLoginForResult(Context context, int requestCode) {
        ActivityLauncher.launchLoginForResult(context, requestCode);
    }

    public static void launchLogin(Context context, int requestCode) {
        ActivityLauncher.launchLoginForResult(context, requestCode);
    }

    /**
     * The personal page of a user; the caller adds the user under "username".
     */
    public static Intent createIntent(Context context) {
        return ActivityLauncher.getPersonalCenterIntent(context);
    }

    public static Intent createUserPageIntent(Context context) {
        return ActivityLauncher.getPersonalCenterIntent(context);
    }

    /**
     * The daily-report detail page; the caller adds the content id.
     */
    public static Intent createContentDetailIntent(Context context) {
        return ActivityLauncher.getInfoOfDailyIntent(context);
    }
}
