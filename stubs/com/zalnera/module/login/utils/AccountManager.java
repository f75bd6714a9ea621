// Stand-in for the sign-in module's account manager (also imported as com.mivaro.infoa.common.AccountManager): answers from PPUserAccessManager, with a visitor id made once per process.
package com.zalnera.module.login.utils;

import com.zalnera.module.login.Invocation.PPUserAccessManager;

import java.util.UUID;

public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private final String visitId = UUID.randomUUID().toString();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return PPUserAccessManager.isLogin();
    }

    public String getToken() {
        return PPUserAccessManager.getAccess().getToken();
    }

    public String getUsername() {
        return PPUserAccessManager.getUser().getName();
    }

    public String getVisitId() {
        return visitId;
    }
}
