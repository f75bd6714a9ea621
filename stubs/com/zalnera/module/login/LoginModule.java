// Stand-in for the sign-in module's entry: holds the application context it is initialised with.
package com.zalnera.module.login;

import android.content.Context;

public class LoginModule {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
