package com.mivaro.sports.modulepublic.base;

import android.content.Intent;

import com.mivaro.sports.modulepublic.config.PageConfig;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;

/**
 * Runs an action that needs a signed-in user: at once when someone is signed in, otherwise after the
 * sign-in page reports a successful sign-in. When the sign-in page can't be opened the callback
 * hears {@link LoginCallback#onFail()}.
 */
public class LoginHook {

    /** Callers override what they need, calling super as they like. */
    public abstract static class LoginCallback {
        public void onSuccess() {
        }

        public void onFail() {
        }
    }

    /** The hook waiting for a sign-in; nothing tells of a sign-in page left unsigned, so the next hook ends it. */
    private static PPUserAccessSubscriber waiting;

    public static void login(final LoginCallback callback) {
        if (PPUserAccessManager.isLogin()) {
            callback.onSuccess();
            return;
        }
        PPUserAccessSubscriber subscriber = new PPUserAccessSubscriber() {
            @Override
            public void onLoginSuccess() {
                PPUserAccessObserver.unSubscribe(this);
                waiting = null;
                callback.onSuccess();
            }
        };
        PPUserAccessObserver.unSubscribe(waiting);
        waiting = subscriber;
        PPUserAccessObserver.subscribe(subscriber);
        if (!startLogin()) {
            PPUserAccessObserver.unSubscribe(subscriber);
            waiting = null;
            callback.onFail();
        }
    }

    /** Opens the sign-in page; false when there is none to open. */
    public static boolean startLogin() {
        Intent intent = new Intent().setClassName(AppUtils.getContext(), PageConfig.LOGIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(AppUtils.getContext().getPackageManager()) == null) {
            return false;
        }
        AppUtils.getContext().startActivity(intent);
        return true;
    }
}
