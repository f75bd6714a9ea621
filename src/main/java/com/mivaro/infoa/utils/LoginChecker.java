/*
 * Checks the shared login state: when no user is logged in it starts the login flow and returns
 * false, so the caller should stop; otherwise it returns true.
 */
package com.mivaro.infoa.utils;

import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.sports.modulepublic.base.LoginHook;

/**
 * <p>
 * 登录检测
 */
public class LoginChecker {

    /**
     * 检测登录状态，未登录时返回 false
     */
    public static boolean ensureLogin(Object toFragment, int requestCode, String... msgs) {
        if (!PPUserAccessManager.isLogin()) {   // 未登录时启动登录
            LoginHook.startLogin();
            return false;
        }
        return true;
    }
}
