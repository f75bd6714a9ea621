package com.mivaro.sports.modulepublic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.sports.modulepublic.config.PageConfig;

/** Opens the sign-in page (for a result where a request code is given) and other pages by link. */
public class LoginJumpUtils {

    public static void toLogin(Context context) {
        SchemeRouter.toLogin(context);
    }

    /** From an activity the page answers to {@code onActivityResult} with {@code requestCode}. */
    public static void toLogin(Context context, int requestCode) {
        Intent intent = new Intent().setClassName(context, PageConfig.LOGIN_ACTIVITY);
        // Without an activity no result can come back. The page starts in a new task and the
        // request code is dropped.
        if (!(context instanceof Activity)) {
            SchemeRouter.start(context, intent, false);
        } else if (intent.resolveActivity(context.getPackageManager()) != null) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void jump(String link, Context context, String target, boolean newTask) {
        SchemeRouter.route(link, context, target, newTask);
    }

    public static void jump(Context context, String link) {
        // Web links open in the app's own web page here.
        SchemeRouter.route(link, context, SchemeRouter.TARGET_INNER_LINK, false);
    }
}
